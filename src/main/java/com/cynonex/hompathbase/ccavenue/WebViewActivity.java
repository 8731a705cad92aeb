/*
 * Runs a payment in a web view. onCreate asks NetworkAdapter for an order id, and OrderIdListener
 * passes that id to PaymentTask. The background step fetches an RSA public key and encrypts the
 * amount, currency and billing country into encryptedData. The post-execute step posts a form to
 * the payment page and registers PaymentJsInterface, which ends the activity with the result.
 */
package com.cynonex.hompathbase.ccavenue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.ccavenue.crypto.RequestParamUtils;
import com.cynonex.hompathbase.ccavenue.crypto.RsaEncryptor;
import com.cynonex.hompathbase.ccavenue.crypto.ServerRequester;
import com.cynonex.hompathbase.ccavenue.request.PaymentRequest;
import com.cynonex.hompathbase.network.NetworkAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cz.msebera.android.httpclient.util.EncodingUtils;

public class WebViewActivity extends Activity {

    ProgressDialog progressDialog;

    /**
     * If the key fetch fails this stays empty, so "enc_val=&" is still sent in the form.
     */
    String encryptedData = "";
    String orderId;

    private String accessCode = "YOUR_ACCESS_CODE";
    private String merchantId = "YOUR_MERCHANT_ID";
    private String currency = "INR";

    /**
     * Each URL is the hompath.payment.url property, or the default base when it is absent, plus an
     * endpoint name. Redirect and cancel use the same endpoint.
     */
    private String redirectUrl = System.getProperty("hompath.payment.url", "http://payments.example/Service/MobileAppService.svc/") + "ccavResponseHandler";
    private String cancelUrl = System.getProperty("hompath.payment.url", "http://payments.example/Service/MobileAppService.svc/") + "ccavResponseHandler";
    private String rsaUrl = System.getProperty("hompath.payment.url", "http://payments.example/Service/MobileAppService.svc/") + "GetRSA";
    private String billingCountry = "India";
    private String amount = "1";
    String partPaymentId = null;

    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        amount = "1";

        partPaymentId = getIntent().getStringExtra("partpayment_id");
        NetworkAdapter networkAdapter = new NetworkAdapter(this, new OrderIdListener(this));
        networkAdapter.generateOrderIdForPartEMIUser(partPaymentId, "CCAVENUE");
    }

    class PaymentTask extends AsyncTask<String, Void, Void> {

        // enclosing activity, used by PaymentJsInterface
        final WebViewActivity activity = WebViewActivity.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(WebViewActivity.this);
        }

        @Override
        protected Void doInBackground(String... params) {
            ServerRequester requester = new ServerRequester();
            orderId = params[0];
            PaymentRequest paymentRequest = new PaymentRequest();
            paymentRequest.accessCode = accessCode;
            paymentRequest.orderId = orderId;
            paymentRequest.billingCountry = billingCountry;

            String encRequest = "";
            // Sends access code, order id and billing country as JSON. An IO failure gives an
            // empty string.
            String rsaKey = requester.postRequest(rsaUrl, 2, paymentRequest);

            // Removes literal backslash-n pairs, not real newlines, so the text can be decoded as
            // Base64.
            rsaKey = rsaKey.replaceAll("\\\\n", "");
            System.out.println(rsaKey);

            // Encryption runs only when the key text is not empty and holds no "ERROR". Otherwise
            // encryptedData keeps its earlier value.
            if (!RequestParamUtils.nullToEmpty(rsaKey).equals("") && RequestParamUtils.nullToEmpty(rsaKey).toString().indexOf("ERROR") == -1) {
                StringBuffer sb = new StringBuffer("");
                sb.append(RequestParamUtils.buildParam("amount", amount));
                sb.append(RequestParamUtils.buildParam("currency", currency));
                sb.append(RequestParamUtils.buildParam("billing_country", billingCountry));
                // buildParam ends each pair with '&', so the last character is cut. For example,
                // "amount=1&currency=INR&billing_country=India&" is encrypted as "...=India".
                encRequest = RsaEncryptor.encryptRsa(sb.substring(0, sb.length() - 1), rsaKey);

                encryptedData = encRequest;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            WebView privatewebView = (WebView) findViewById(R.id.webview);
            privatewebView.getSettings().setJavaScriptEnabled(true);
            // Registered as HTMLOUT, so the page script can call HTMLOUT.processHTML to report the
            // result.
            privatewebView.addJavascriptInterface(new PaymentJsInterface(this), "HTMLOUT");
            privatewebView.setWebViewClient(new PaymentWebViewClient(this, privatewebView));
            StringBuffer sb = new StringBuffer();
            sb.append(RequestParamUtils.buildParam("access_code", accessCode));
            sb.append(RequestParamUtils.buildParam("merchant_id", merchantId));
            sb.append(RequestParamUtils.buildParam("order_id", orderId));
            sb.append(RequestParamUtils.buildParam("redirect_url", redirectUrl));
            sb.append(RequestParamUtils.buildParam("cancel_url", cancelUrl));

            try {
                // DEFAULT Base64 can hold '+', '/', '=' and line breaks, so the value is
                // URL-encoded before it goes into the form body.
                sb.append(RequestParamUtils.buildParam("enc_val",URLEncoder.encode(encryptedData,"UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Drops the '&' left by the last buildParam.
            final String postData = sb.substring(0, sb.length() - 1);

            try {
                // The page comes from the hompath.payment.page property, or a default; the body is
                // sent as UTF-8 bytes.
                privatewebView.postUrl(System.getProperty("hompath.payment.page", "https://secure.ccavenue.com/transaction/initTrans"),EncodingUtils.getBytes(postData, "UTF-8"));
            } catch (Exception e) {
                showToast("Exception occured while opening webview.");
            }
        }
    }
}
