package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Resets all filters of {@link RepSheetWithRV} and reloads the repertorization
 * data sorted by totality descending.
 */
class RefreshClickListener implements
        View.OnClickListener {
        final  RepSheetWithRV sheet;

        RefreshClickListener(
            RepSheetWithRV rv) {
        this.sheet = rv;

    }

    @Override
    public void onClick(View v) {
        // Filters are reset and cached results cleared before LoadTask runs with only a
        // sort type.
        sheet.resetFilters();
        sheet.repertoryData.removeFilter();
        sheet.new LoadTask().execute(RepertorizationSheet.SortType.totalityDesc);

    }
    }
