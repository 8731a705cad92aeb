/*
 * Passes a tap on a row's delete icon to the owning adapter's delete listener, with the record map
 * that getView stored as the icon's tag.
 */
package com.cynonex.hompathbase.caserecord.adapter;

import android.view.View;

import java.util.HashMap;

class DeleteClickListener implements View.OnClickListener {
    final RecordAdapter recordAdapter;

    DeleteClickListener(RecordAdapter adapter) {
        recordAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> record = (HashMap<String, String>) v.getTag();
        // A null listener makes the tap do nothing.
        if(recordAdapter.deleteListener != null)
            recordAdapter.deleteListener.onRecordDelete(record);
    }
}
