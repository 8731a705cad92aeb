/*
 * Called from the payment page's JavaScript. processHTML reads the page text and shows a status
 * toast. It then finishes WebViewActivity with a bundle holding the status text, a 1 or 0 success
 * code, the part-payment id and the order id.
 */
package com.cynonex.hompathbase.ccavenue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

class PaymentJsInterface {
    final WebViewActivity.PaymentTask paymentTask;

    PaymentJsInterface(WebViewActivity.PaymentTask task) {
        paymentTask = task;
    }

    @JavascriptInterface
    public void processHTML(String html) {
        String status = null;
        boolean successful = false;
        // The checks run in this order, so text that contains both "Failure" and "Success" counts
        // as declined. Only "Success" gives code 1.
        if (html.indexOf("Failure") != -1) {
            status = "Transaction Declined!";
        } else if (html.indexOf("Success") != -1) {
            status = "Transaction Successful!";
            successful = true;
        } else if (html.indexOf("Aborted") != -1) {
            status = "Transaction Cancelled!";
        } else {
            status = "Status Not Known!";
        }
        Toast.makeText(paymentTask.activity.getApplicationContext(), status, Toast.LENGTH_SHORT).show();

        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("transStatus", status);
        bundle.putInt("transStatusCode", successful ? 1 : 0);
        bundle.putString("partpayment_id", paymentTask.activity.partPaymentId);
        bundle.putString("order_id", paymentTask.activity.orderId);
        resultIntent.putExtras(bundle);

        // Every outcome finishes the activity; any result other than success returns
        // RESULT_CANCELED.
        paymentTask.activity.setResult(successful ? Activity.RESULT_OK : Activity.RESULT_CANCELED, resultIntent);
        paymentTask.activity.finish();
    }
}
