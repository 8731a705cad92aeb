/*
 * Turns a tap in PiListFragment's list into a selection event with code 210000. The value under
 * the row's columns[1] key is sent both as the single id and as the title.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PiItemClickListener implements AdapterView.OnItemClickListener {

    final PiListFragment piFragment;
    PiItemClickListener(PiListFragment fragment) {
        this.piFragment = fragment;

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        HashMap<String, String> item = (HashMap<String, String>) parent
                .getItemAtPosition(position);
        piFragment.listener.onPiSelected(
                        210000,
                        new String[]{item.get(piFragment.columns[1])},
                        item.get(piFragment.columns[1]));

    }

}
