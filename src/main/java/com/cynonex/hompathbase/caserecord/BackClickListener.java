/*
 * Takes the user from the history form back to its list when the back control is pressed, by
 * calling the form fragment's returnToList.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final HistoryFormFragment formFragment;

    BackClickListener(HistoryFormFragment historyFormFragment) {
        this.formFragment = historyFormFragment;
    }

    @Override
    public void onClick(View v) {
        formFragment.returnToList();
    }
}
