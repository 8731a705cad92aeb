/*
 * Shows the search panel on click; ClearSearchListener hides it again and clears the query.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class ShowSearchBoxListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    ShowSearchBoxListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchPanel.setVisibility(View.VISIBLE);
    }
}
