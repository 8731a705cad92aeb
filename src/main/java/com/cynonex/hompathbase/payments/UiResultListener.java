/*
 * Receives the reply to the order-status update started by BuyProductActivity. Only status 200
 * leads to the body being printed, through PrintResultRunnable on the UI thread.
 */
package com.cynonex.hompathbase.payments;

import com.cynonex.hompathbase.network.NetworkAdapter;

class UiResultListener implements NetworkAdapter.RequestCompleteListener {
    final BuyProductActivity activity;

    UiResultListener(BuyProductActivity buyProductActivity) {
        activity = buyProductActivity;
    }

    @Override
    public void OnRequestComplete(int status, Object body) {
        if (200 == status) {
            activity.runOnUiThread(new PrintResultRunnable(this, body));
        }
    }

}
