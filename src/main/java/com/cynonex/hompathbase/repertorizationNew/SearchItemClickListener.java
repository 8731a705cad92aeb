/*
 * Reads the tapped row of a search list as a String map from the adapter; the handler changes no
 * sheet state and starts no load.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final RepertorizationSheet sheet;

    SearchItemClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
    }
}
