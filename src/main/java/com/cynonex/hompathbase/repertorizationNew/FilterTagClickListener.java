/*
 * Handles a click on an applied-filter tag of RepSheet. After closing the popup, it removes the
 * tag's FilterType from activeFilters and then does extra cleanup for three types. Property
 * filters also clear selectedProperties, and minerals call resetFilters. The clipboard filter
 * clears every filter, restores the default label and title, and stores the reset marker.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Removes a specific active filter of {@link RepSheet}, or resets all
 * filters when the clipboard filter is removed.
 */
class FilterTagClickListener implements
        View.OnClickListener {
        final RepSheet sheet;

    FilterTagClickListener(RepSheet rv) {
        this.sheet = rv;
    }

    @Override
    public void onClick(View v) {
        sheet.appliedFilterPopup.dismiss();
        RepertorizationSheet.FilterType type = (RepertorizationSheet.FilterType) v.getTag();
        if(sheet.activeFilters.containsKey(type)){
            sheet.activeFilters.remove(type);
        }
        // Types other than these three need nothing beyond the removal above.
        switch (type){

            case remedyPropertiesFilter:
                sheet.selectedProperties.clear();
                break;
            case remedyMinerals:
                sheet.resetFilters();
                break;
            case clipBoard:
                sheet.activeFilters.clear();
                sheet.clipboardLabel="Clipboard";
                sheet.setTitle("Repertorisation");
                sheet.activeFilters.put(RepertorizationSheet.FilterType.reset, null);
                break;
        }
    }

}
