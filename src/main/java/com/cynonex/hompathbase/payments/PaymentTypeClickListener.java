/*
 * Starts WebViewActivity for the chosen payment type, with the amount, part id and type in its
 * extras, then closes the type dialog.
 */
package com.cynonex.hompathbase.payments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cynonex.hompathbase.ccavenue.WebViewActivity;
import com.cynonex.hompathbase.network.Entity.PartPaymentData;

class PaymentTypeClickListener implements DialogInterface.OnClickListener {
    final PartPaymentData data;
    final PaymentDialogClickListener parent;
    final String[] payTypeArray;

    PaymentTypeClickListener(PaymentDialogClickListener paymentDialogClickListener, PartPaymentData partPaymentData, String[] strArr) {
        parent = paymentDialogClickListener;
        data = partPaymentData;
        payTypeArray = strArr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int SrNo = data.SrNo;
        int nextPartPaymentId = parent.chart.nextPartPaymentId;
        // Pay the earliest unpaid part first, with that part's amount
        int param = SrNo;
        PartPaymentData part = data;
        // A value of -1 or 0 keeps the clicked part. When the earliest unpaid part comes before
        // the clicked one, that part is sent instead: clicking SrNo 3 with nextPartPaymentId 2
        // sends id 2 and part 2's amount.
        if (nextPartPaymentId > 0) {
            param = SrNo;
            if (nextPartPaymentId < SrNo) {
                param = nextPartPaymentId;
                part = parent.chart.nextPartPayment;
            }
        }
        Intent intent = new Intent(parent.chart, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("amount", String.valueOf(part.Amount));
        bundle.putString("partpayment_id", String.valueOf(param));
        // The index i of the chosen dialog item picks the matching label from payTypeArray.
        bundle.putString("partpayment_type", payTypeArray[i]);
        intent.putExtras(bundle);
        // Request code 2001 is the one EmiChart.onActivityResult checks for.
        parent.chart.startActivityForResult(intent, 2001);
        parent.chart.dialog.dismiss();
    }
}
