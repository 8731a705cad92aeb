/*
 * Forwards a tapped condition row to the host activity through the fragment's callback, sending
 * request code 151000 with the row's "id" as the only argument.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class DiseaseFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final DiseaseListFragment fragment;

    DiseaseFragmentItemClickListener(DiseaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> result = (HashMap<String, String>) parent.getItemAtPosition(position);
        fragment.callback.onDiseaseItemSelected(151000, new String[]{result.get("id")});
    }
}
