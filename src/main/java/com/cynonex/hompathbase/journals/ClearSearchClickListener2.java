/*
 * Resets the list fragment's author filter: hides the search panel, empties the stored query and
 * reloads books with a null query, which yields the unfiltered list.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class ClearSearchClickListener2 implements View.OnClickListener {
    final JournalsListFragment fragment;
    ClearSearchClickListener2(JournalsListFragment f){ fragment = f;}

    @Override
    public void onClick(View v) {
        fragment.searchPanel.setVisibility(View.GONE);
        fragment.suggestions.query = "";
        fragment.searchView.clear();
        fragment.searchView.add(fragment.suggestions.loadBooks(null, true));
        fragment.searchView.notifyAdapterDataSetChanged();
    }
}
