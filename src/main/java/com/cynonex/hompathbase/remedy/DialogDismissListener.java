/*
 * When the remedy dialog closes, resets the compared pair to list positions 0 and 1, rebuilds the
 * checkable list and reports that pair again.
 */
package com.cynonex.hompathbase.remedy;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final RemedyListFragment fragment;
    DialogDismissListener(RemedyListFragment rlf_) {
        fragment = rlf_;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.fromIndex = 0;
        fragment.toIndex = 1;
        fragment.loadRemedies(true);
        fragment.updateSelection();
    }
}
