/*
 * Dispatches a tap on the filter popup by the FilterType stored under filterKeys[1] in the entry's
 * tag map. Most types open their own selection dialog and first drop the reset marker from the
 * active filters. Reset instead clears every label, property selection and filter, stores itself
 * as the only active filter, and reloads the sheet.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import java.util.HashMap;

class FilterSelectClickListener implements View.OnClickListener {
    private final RepertorizationSheet sheet;

    FilterSelectClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.filterPopup.dismiss();
        HashMap itemData = (HashMap) v.getTag();
        // The tag must hold a FilterType; types not listed here only close the popup.
        switch ((RepertorizationSheet.FilterType) itemData.get(sheet.filterKeys[1])) {
            case crossFilter:
            // Both cross and combine open the same dialog, told which mode by the type.
            case combineFilter:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showCombineCrossDialog((RepertorizationSheet.FilterType) itemData.get(sheet.filterKeys[1]));
                break;
            case remedyKingdomFilter:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showKingdomDialog();
                break;
            case remedyPropertiesFilter:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showRemedyPropertyDialog();
                break;
            case remedyMinerals:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showMineralsDialog();
                break;
            case selectedRemedy:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showRemedySelectDialog();
                break;
            case remedyMark:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showRemedyMarkDialog();
                break;
            // Unlike the other dialog types, symptom weighting leaves any reset marker in place.
            case symptomWeightage:
                sheet.showSymptomsDialog();
                break;
            case authorFilter:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showAuthorDialog();
                break;
            case reset:
                sheet.sortLabel = "";
                sheet.filterSummary = "";
                sheet.remedyLabel = "";
                sheet.kingdomLabel = "";
                sheet.setTitle("Repertorisation");
                sheet.selectedPropertyNames.clear();
                sheet.activeFilters.clear();
                // Reset is kept as a key with a null value, acting as a marker rather than
                // carrying filter data.
                sheet.activeFilters.put(RepertorizationSheet.FilterType.reset, null);
                sheet.new LoadSheetTask().execute();
                break;
        }
    }
}
