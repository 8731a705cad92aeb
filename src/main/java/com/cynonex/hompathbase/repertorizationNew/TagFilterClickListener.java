package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Removes a specific active filter of {@link RepertorizationSheet}, or resets
 * all filters when the clipboard filter is removed, then reloads data.
 */
class TagFilterClickListener implements View.OnClickListener {
    final RepertorizationSheet sheet;
    TagFilterClickListener(RepertorizationSheet rv) {
        this.sheet = rv;
    }
    @Override
    public void onClick(View view) {
        sheet.appliedFilterPopup.dismiss();
        RepertorizationSheet.FilterType type =(RepertorizationSheet.FilterType) view.getTag();
        if(sheet.activeFilters.containsKey(type)){
            sheet.activeFilters.remove(type);
        }
        switch (type){

            // This sheet clears selectedPropertyNames rather than selectedProperties.
            case remedyPropertiesFilter:
                sheet.selectedPropertyNames.clear();
                break;
            case remedyMinerals:
                sheet.resetData();
                break;
            // Removing the clipboard filter drops every other filter as well and stores the reset
            // marker.
            case clipBoard:
                sheet.activeFilters.clear();
                sheet.clipboardLabel="Clipboard";
                sheet.setTitle("Repertorisation");
                sheet.activeFilters.put(RepertorizationSheet.FilterType.reset, null);
                break;
        }


        // LoadSheetTask runs for every removed type, including types that have no case above.
        sheet.new LoadSheetTask().execute();
    }
}
