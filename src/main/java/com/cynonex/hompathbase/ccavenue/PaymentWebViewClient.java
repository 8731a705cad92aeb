package com.cynonex.hompathbase.ccavenue;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the payment form: when the gateway lands on the app's redirect (or cancel) address, the
 * page's HTML is handed to the HTMLOUT bridge (PaymentJsInterface), which reads the outcome.
 */
class PaymentWebViewClient extends WebViewClient {
    final WebViewActivity.PaymentTask paymentTask;
    final WebView webView;

    PaymentWebViewClient(WebViewActivity.PaymentTask task, WebView view) {
        paymentTask = task;
        webView = view;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url.indexOf("/ccavResponseHandler") != -1) {
            webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
    }
}
