/*
 * Forwards a tap on a case list row to the list's case listener, passing the row map's "id" value
 * and the row position; every adapter item must be a HashMap of strings.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CaseItemClickListener implements AdapterView.OnItemClickListener {
    final FullCaseViewList list;
    CaseItemClickListener(FullCaseViewList list){
        this.list = list;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> caseMap = (HashMap<String, String>) parent.getItemAtPosition(position);
        this.list.caseListener.onCaseSelected(caseMap.get("id"), position);
    }
}
