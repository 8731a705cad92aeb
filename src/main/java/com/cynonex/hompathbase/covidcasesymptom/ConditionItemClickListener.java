package com.cynonex.hompathbase.covidcasesymptom;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Responds to click on items of disease ListView
 */
class ConditionItemClickListener implements AdapterView.OnItemClickListener
{
    final DiseaseListFragment fragment;

    ConditionItemClickListener(DiseaseListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
        // The row's "id" is sent as the only argument with type 151000. This relies on
        // itemSelectedListener having been set in DiseaseListFragment.onAttach(Activity).
        fragment.itemSelectedListener.onConditionSelected(151000, new String[]{map.get("id")});
    }
}
