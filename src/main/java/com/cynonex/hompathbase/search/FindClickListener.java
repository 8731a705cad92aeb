/*
 * Shows the fragment's search panel when clicked; nothing else changes, so earlier highlights and
 * the match count text stay as they were.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class FindClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    FindClickListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchPanel.setVisibility(View.VISIBLE);
    }
}
