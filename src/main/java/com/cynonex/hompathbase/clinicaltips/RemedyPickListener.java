/*
 * Handles a pick in the remedy dialog: it closes the dialog, shows the chosen "text" in the
 * activity's filter label, and replaces the condition list with a new fragment for the chosen
 * "id".
 */
package com.cynonex.hompathbase.clinicaltips;

import android.app.Dialog;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

import java.util.HashMap;

class RemedyPickListener implements AdapterView.OnItemClickListener {
    final ClinicalTipActivity activity;
    final Dialog dialog;

    RemedyPickListener(ClinicalTipActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        dialog.dismiss();
        HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
        activity.filterText.setText(item.get("text"));
        FragmentTransaction tr = activity.getSupportFragmentManager()
                .beginTransaction();
        ConditionListFragment listFragment = ConditionListFragment.newInstance(item.get("id"));
        // Uses the same container choice as onCreate, so the new list replaces the old one under
        // the same "conditionList" tag; no back-stack entry is added.
        int fragmentId = R.id.mobview;
        if (activity.findViewById(R.id.lv_clinical_condition_list) != null) {
            fragmentId = R.id.lv_clinical_condition_list;
        }
        tr.replace(fragmentId, listFragment, "conditionList");
        tr.commit();

    }
}
