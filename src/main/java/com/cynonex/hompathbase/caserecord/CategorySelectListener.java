/*
 * Spinner listener that reads the category text of the selected item and shows the matching one of
 * PhysicalFragment's general, elimination and sexual-function layouts, hiding the other two.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cynonex.hompathbase.remedy.filter.FilterItem;

class CategorySelectListener implements AdapterView.OnItemSelectedListener {

    final PhysicalFragment sections;
    CategorySelectListener(PhysicalFragment physicalFragment) {
        sections = physicalFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FilterItem category = (FilterItem) parent.getItemAtPosition(position);

        String categoryName = category.category;
        // Matching ignores case, so "general" also matches; a name matching none of the three
        // branches leaves every layout as it was.
        if (categoryName.equalsIgnoreCase("General")) {
            sections.generalLayout.setVisibility(View.VISIBLE);
            sections.eliminationLayout.setVisibility(View.GONE);
            sections.sexualFunctionLayout.setVisibility(View.GONE);
        }
        else if (categoryName.equalsIgnoreCase("Elimination")) {
            sections.generalLayout.setVisibility(View.GONE);
            sections.eliminationLayout.setVisibility(View.VISIBLE);
            sections.sexualFunctionLayout.setVisibility(View.GONE);

            // Choosing Elimination also resets its sub-panels to urine, the same state
            // ShowFirstSectionListener sets, so the section opens on urine whichever sub-panel was
            // shown before.
            sections.urineLayout.setVisibility(View.VISIBLE);
            sections.stoolLayout.setVisibility(View.GONE);
            sections.perspirationLayout.setVisibility(View.GONE);
        }
        else if (categoryName.equalsIgnoreCase("Sexual Function")) {
            sections.generalLayout.setVisibility(View.GONE);
            sections.eliminationLayout.setVisibility(View.GONE);
            sections.sexualFunctionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing the selection changes no visibility.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
