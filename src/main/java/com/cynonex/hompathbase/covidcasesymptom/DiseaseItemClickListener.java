/*
 * Opens QuickCaseActivity for a tapped disease row, passing the row's conditionId as extra
 * conditionid and its conditionName as titles. QuickCaseActivity.onCreate reads those two keys, so
 * they must change on both sides together.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Implement ClickListener for ListView items in this activity
 */
class DiseaseItemClickListener implements AdapterView.OnItemClickListener
{
    final DiseaseListActivity activity;

    DiseaseItemClickListener(DiseaseListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Row maps come from the SimpleAdapter built in DiseaseListActivity.setupList.
        HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, QuickCaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("conditionid", map.get("conditionId"));
        bundle.putString("titles", map.get("conditionName"));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
