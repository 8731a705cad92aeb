/*
 * OK action of the duplicate-date alert; the click does nothing beyond the dialog closing itself,
 * which leaves the user on the case list.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final FullCaseViewList.CaseDateSetListener dateListener;

    NoOpDialogListener(FullCaseViewList.CaseDateSetListener caseListener) {
        this.dateListener = caseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
