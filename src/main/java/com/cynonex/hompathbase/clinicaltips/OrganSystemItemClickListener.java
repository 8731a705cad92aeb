/*
 * Applies an organ or system pick from the option dialog. It closes the dialog, shows the header
 * bar, stores a header such as "Organs : <organ>" and reloads the conditions filtered by that
 * pick.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

import java.util.HashMap;

class OrganSystemItemClickListener implements AdapterView.OnItemClickListener {
    final ConditionListFragment fragment;
    final int type;
    final String title;

    OrganSystemItemClickListener(ConditionListFragment fragment, int type, String title) {
        this.fragment = fragment;
        this.type = type;
        this.title = title;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

        // The dialog is reached through the fragment because showOptionDialog stores it there.
        fragment.dialog.dismiss();
        HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
        fragment.getActivity().findViewById(R.id.lnl_header).setVisibility(View.VISIBLE);
        if (type == 120010) {
            ConditionListFragment.headerText = title + " : " + item.get("organ");
            // The second argument selects the filter kind, "0" for organ here and "1" for system
            // below, followed by the picked row's id.
            fragment.loadConditions(120007, new String[]{fragment.remedyId, "0", item.get("id")});
        }
        if (type == 120020) {
            ConditionListFragment.headerText = title + " : " + item.get("system");
            fragment.loadConditions(120007, new String[]{fragment.remedyId, "1", item.get("id")});
        }
        fragment.headerView.setText(ConditionListFragment.headerText);
    }
}
