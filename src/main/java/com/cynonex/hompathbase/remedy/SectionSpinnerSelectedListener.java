/*
 * Switches the fragment's displayed section when the filter spinner changes, matching the selected
 * FilterItem's category ignoring case. Keynote, Properties and Relations load stored HTML and a
 * list from remedyData, first hiding the optional panel unless keepListOpen is set. Clinical Tips
 * and Materia Medica call the fragment's own show methods and stop speech. Any other category
 * changes nothing.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompathbase.remedy.filter.FilterItem;

class SectionSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    final RemedyFragment fragment;
    SectionSpinnerSelectedListener(RemedyFragment rf_) {
        fragment = rf_;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FilterItem item = (FilterItem) parent.getItemAtPosition(position);
        String selectedText = item.category;
        String html;
        if (selectedText.equalsIgnoreCase("Clinical Tips")) {
            // Clinical Tips clears the search, shows the tips, then stops speech; Materia Medica
            // below stops speech before showing.
            fragment.clearSearch();
            fragment.showClinicalTips();
            fragment.stopSpeech();
        } else if (selectedText.equalsIgnoreCase("Keynote")) {
            if (!fragment.keepListOpen) {
                fragment.optionalPanel.setVisibility(View.GONE);
            }
            html = fragment.remedyData.primaryText;
            fragment.loadSection(html, fragment.remedyData.primaryList);
        } else if (selectedText.equalsIgnoreCase("Properties")) {
            if (!fragment.keepListOpen) {
                fragment.optionalPanel.setVisibility(View.GONE);
            }
            // Pairings differ by section: Keynote uses primaryText with primaryList, Properties
            // tertiaryText with quaternaryList, Relations secondaryText with tertiaryList.
            html = fragment.remedyData.tertiaryText;
            fragment.loadSection(html, fragment.remedyData.quaternaryList);
        } else if (selectedText.equalsIgnoreCase("Materia Medica")) {
            fragment.stopSpeech();
            fragment.showMateriaMedica();
        } else if (selectedText.equalsIgnoreCase("Relations")) {
            if (!fragment.keepListOpen) {
                fragment.optionalPanel.setVisibility(View.GONE);
            }
            html = fragment.remedyData.secondaryText;
            fragment.loadSection(html, fragment.remedyData.tertiaryList);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // An empty selection goes to handleEmpty, whose body is empty, so the shown section stays
        // as it was.
        handleEmpty("");
    }

    private void handleEmpty(String selectedText) {

    }
}
