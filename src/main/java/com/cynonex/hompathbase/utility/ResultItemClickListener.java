/*
 * Passes a tap on a main-list row to the host activity as a selection of type 211006, carrying a
 * category flag and the row's code, plus the row's label as the title.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private final TherapeuticsFragment parent;

    ResultItemClickListener(TherapeuticsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        @SuppressWarnings("unchecked")
        HashMap<String, String> selectedItem = (HashMap<String, String>)
                parent.getItemAtPosition(position);

        String type = "0";
        // Category 112000 gives flag "1"; 111000 and any other value give "0".
        switch (this.parent.categoryType) {
            case 111000:
                type="0";
                break;
            case 112000:
                type = "1";
                break;
            default:
                type = "0";
        }
        // titles[0] and titles[1] are the map keys for the row's code and its displayed label.
        this.parent.listener.onSelect(211006, new String[]{type, selectedItem.get(this.parent.titles[0])},
                selectedItem.get(this.parent.titles[1]));

    }
}
