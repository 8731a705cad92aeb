/*
 * Handles a tap in the organ or system selection dialog: it closes the dialog, shows the header
 * with the dialog title and the chosen entry's text, maps the dialog's list type to the matching
 * result type and reloads the main list filtered by the entry's id.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

import java.util.HashMap;

class DialogItemClickListener2 implements AdapterView.OnItemClickListener {
    private final int type;
    private final String title;
    private final TherapeuticsFragment parent;

    DialogItemClickListener2(TherapeuticsFragment parent, String title, int type) {
        this.parent = parent;
        this.title = title;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        parent.dialog.dismiss();
        @SuppressWarnings("unchecked")
        HashMap<String, String> item = (HashMap<String, String>) adapterView.getItemAtPosition(i);
        parent.getActivity().findViewById(R.id.lnl_pi_header).setVisibility(View.VISIBLE);
        // headerText is static and is read by loadItems below, so it must be set before that call.
        TherapeuticsFragment.headerText = title + " : " + item.get("text");
        int targetType = 0;
        // For example type 111003 maps to 111001 and 112004 to 112002; any other type falls back
        // to 0.
        switch (this.type) {
            case 111003:
                targetType = 111001;
                break;
            case 111004:
                targetType = 111002;
                break;

            case 112003:
                targetType = 112001;
                break;
            case 112004:
                targetType = 112002;
                break;
            default:
                targetType = 0;
        }

        parent.loadItems(targetType, new String[]{item.get("id")});
    }
}
