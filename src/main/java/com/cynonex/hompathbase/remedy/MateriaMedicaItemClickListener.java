/*
 * Builds and shows a Materia Medica page for the tapped row: a new RemedyPageBuilder loads content
 * from the section heading string, the row's title under the first label key and the current
 * remedy name, in that order, and the HTML goes to loadSection with that builder's anchors.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;
import android.widget.AdapterView;

import app.license.RemedyPageBuilder;

import com.cynonex.hompath.R;

import java.util.HashMap;

class MateriaMedicaItemClickListener implements AdapterView.OnItemClickListener {
    final RemedyFragment fragment;
    MateriaMedicaItemClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
        RemedyPageBuilder builder = new RemedyPageBuilder(fragment.getActivity());
        String html = builder.loadContent(230000, new String[] {
                fragment.getString(R.string.cMateriaMedica),
                map.get(fragment.labels[0]),
                fragment.remedyQuery.remedyName});
        if (fragment.getResources().getBoolean(R.bool.portrait_only)) {
            fragment.optionalPanel.setVisibility(View.GONE);
            fragment.optionPanel.setVisibility(View.VISIBLE);
        }
        // Anchors are read from the same builder after loadContent has run; on portrait-only
        // layouts the panels were switched just before.
        fragment.loadSection(html, builder.getAnchors());
    }
}
