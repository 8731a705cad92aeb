/*
 * Receives the id of a case record whose delete control was tapped in the deletable case list, and
 * asks for confirmation before anything is removed.
 */
package com.cynonex.hompathbase.caserecord;

import app.adapter.RemedyAdapter;

class CaseDeleteListener implements RemedyAdapter.RemedySelectionListener{

    final FullCaseViewList caseList;

    CaseDeleteListener(FullCaseViewList caseList) {
        this.caseList = caseList;
    }

    @Override
    public void onRemedySelected(String id) {
        // The dialog's OK button hands this listener and the case id to DeleteCaseConfirmListener;
        // Cancel only closes the dialog.
        caseList.showConfirmDialog("Are yor sure you want to delete this Classic Case Record?",new DeleteCaseConfirmListener(this,id));
    }
}
