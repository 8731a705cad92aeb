package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Row taps of the intensity dialog; the row's number picker sets the intensity, the tap itself
 * only reads the row (as RepSheetItemClickListener does for RepSheet).
 */
class SymptomItemClickListener implements AdapterView.OnItemClickListener {
    final RepSheetWithRV sheet;

    SymptomItemClickListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View view, int pos, long id) {
        HashMap<String, String> mapRow = (HashMap<String, String>) l.getItemAtPosition(pos);
    }
}
