/*
 * Refreshes the case list with true and an empty string, then shows the done button and hides
 * edit; HideCaseListClickListener reverses these steps.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ShowCaseListClickListener implements View.OnClickListener {
    final FullCaseViewList list;

    ShowCaseListClickListener(FullCaseViewList list){
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.refreshList(true, "");
        this.list.doneButton.setVisibility(View.VISIBLE);
        this.list.editButton.setVisibility(View.GONE);
    }

}
