/*
 * Handles a click by calling the list fragment's showDatePicker with a null argument; the clicked
 * view is not used.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ListCloseClickListener implements View.OnClickListener {
    final FullCaseViewList list;

    ListCloseClickListener(FullCaseViewList list){
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        this.list.showDatePicker(null);
    }

}
