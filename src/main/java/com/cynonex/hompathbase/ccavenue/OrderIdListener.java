/*
 * On a 200 response, starts the activity's PaymentTask with the response, cast to String, as the
 * order id; other codes do nothing.
 */
package com.cynonex.hompathbase.ccavenue;

import com.cynonex.hompathbase.network.NetworkAdapter;

class OrderIdListener implements NetworkAdapter.RequestCompleteListener {
    final WebViewActivity activity;

    OrderIdListener(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void OnRequestComplete(int respCode, Object response) {
        if(respCode == 200) {
            activity.new PaymentTask().execute((String) response);
        }
    }
}
