/*
 * OK action of the "select patient first" alert: it closes the activity that hosts the case list,
 * reached through the date listener's owner fragment.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {

    final FullCaseViewList.CaseDateSetListener dateListener;

    FinishActivityClickListener(FullCaseViewList.CaseDateSetListener caseListener) {
        this.dateListener = caseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dateListener.owner.getActivity().finish();
    }
}
