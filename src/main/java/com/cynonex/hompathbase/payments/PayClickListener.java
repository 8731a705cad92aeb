package com.cynonex.hompathbase.payments;

import android.view.View;

/**
* Submits the registration form when the pay button is clicked
*/
class PayClickListener implements View.OnClickListener {
    final BuyProductActivity activity;

    PayClickListener(BuyProductActivity buyProductActivity) {
        activity = buyProductActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPayment();
    }
}
