/*
 * Dismisses the trial-ended dialog and opens the shopping cart through the given activity.
 */
package com.cynonex.hompathbase.temp;

import android.content.DialogInterface;

class TrialEndDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    TrialEndDialogListener(MainActivity activity){

        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.openShoppingCart();
    }
}
