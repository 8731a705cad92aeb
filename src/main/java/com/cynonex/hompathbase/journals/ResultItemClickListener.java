package com.cynonex.hompathbase.journals;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens the tapped hit: the record ResultAdapter looked up for the row is on its book name view.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final JournalsSearchResultFragment fragment;

    ResultItemClickListener(JournalsSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResultAdapter.ViewHolder holder = (ResultAdapter.ViewHolder) view.getTag();
        fragment.onResultSelected((HashMap<String, String>) holder.bookNameView.getTag());
    }
}
