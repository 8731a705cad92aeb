/*
 * Opens QuickCaseActivity for the tapped row of DiseaseListActivity's list, passing the row's "id"
 * as "conditionid" and its "text" as "titles", the two extras that QuickCaseActivity.onCreate
 * reads for its title and first sub-list request.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class DiseaseActivityItemClickListener implements AdapterView.OnItemClickListener {

    final DiseaseListActivity activity;

    DiseaseActivityItemClickListener(DiseaseListActivity fragment) {
        activity = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A key missing from the row map just yields a null extra.
        HashMap<String, String> result = (HashMap<String, String>) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, QuickCaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("conditionid", result.get("id"));
        bundle.putString("titles", result.get("text"));
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }
}
