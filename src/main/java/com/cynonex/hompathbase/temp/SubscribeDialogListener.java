/*
 * Dismisses the subscription-warning dialog and opens the shopping cart through the given
 * activity.
 */
package com.cynonex.hompathbase.temp;

import android.content.DialogInterface;

class SubscribeDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    SubscribeDialogListener(MainActivity activity){

        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog is dismissed first, so it is not left open behind the external viewer.
        dialog.dismiss();

        activity.openShoppingCart();
    }
}
