/*
 * Row-tap handler that passes the tapped complaint's map to the showDetail method of the owning
 * ComplaintsFragment.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final ComplaintsFragment listFragment;
    ItemClickListener(ComplaintsFragment frag) {
        listFragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the fragment's complaintsList at position, not from parent, and is
        // cast unchecked to a String-to-String map.
        HashMap<String, String> phy = (HashMap<String, String>) listFragment.complaintsList.getItemAtPosition(position);

        listFragment.showDetail(phy);
    }
}
