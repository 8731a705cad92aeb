/*
 * Refreshes the case list with false and an empty string, hides the done button and shows the edit
 * button, undoing what ShowCaseListClickListener sets.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class HideCaseListClickListener implements View.OnClickListener {
    final FullCaseViewList list;

    HideCaseListClickListener(FullCaseViewList list){
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        this.list.refreshList(false, "");
        this.list.doneButton.setVisibility(View.GONE);
        this.list.editButton.setVisibility(View.VISIBLE);
    }

}
