/*
 * Routes a filter popup item of RepSheet by the FilterType stored in its tag map under
 * popupKeys[1], after closing the popup. Most types drop the reset marker from activeFilters and
 * open their own dialog. Symptom weightage opens its dialog and keeps the marker. The reset type
 * clears properties and filters and stores only the marker. Combine and cross share one dialog
 * that receives the chosen type.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import java.util.HashMap;

/**
 * Dispatches a filter menu item click of {@link RepSheet} to the matching action.
 *
 * <p>Dismisses the popup, then opens the dialog of the chosen filter,
 * applies a combine/cross filter, or resets all filters, depending on the
 * {@link RepertorizationSheet.FilterType} stored in the view's tag.</p>
 */
class FilterMenuClickListener2 implements
        View.OnClickListener {
    final RepSheet sheet;
    FilterMenuClickListener2(RepSheet rv) {
        this.sheet = rv;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        sheet.filterPopup.dismiss();
        HashMap<String, Object> menu = (HashMap<String, Object>) view.getTag();
        // The value is cast to FilterType. A type with no case below does nothing beyond the popup
        // dismissal.
        switch ((RepertorizationSheet.FilterType) menu.get(sheet.popupKeys[1])) {
            case remedyPropertiesFilter:
                // Each dialog case removes the reset marker first, so the marker a previous reset
                // left behind is gone once a real filter type is chosen.
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showRemedyPropertyDialog();
                break;

            case remedyKingdomFilter:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showKingdomDialog();
                break;
            case selectedRemedy:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showRemedySelectDialog();
                break;
            case authorFilter:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showAuthorDialog();
                break;
            // Unlike the other dialog cases, this one leaves any reset marker in activeFilters.
            case symptomWeightage:
                sheet.showSymptomDialog();
                break;
            case remedyMark:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showDrugMarkDialog();
                break;
            case remedyMinerals:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showPeriodicTableDialog();
                break;
            case reset:
                sheet.setTitle("Repertorisation");
                sheet.selectedProperties.clear();
                sheet.activeFilters.clear();
                // A null value is stored, so the key alone marks the reset state.
                sheet.activeFilters.put(RepertorizationSheet.FilterType.reset, null);
                break;
            case combineFilter:
            // Both types fall through to one branch, and the type itself is handed to the dialog
            // so it knows which filter to build.
            case crossFilter:
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.reset);
                sheet.showAdvancedFilterDialog((RepertorizationSheet.FilterType) menu.get(sheet.popupKeys[1]));
                break;
        }


    }
}
