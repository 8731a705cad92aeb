package com.cynonex.hompathbase.searchview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.HashMap;

/**
 * A picked section of the section popup narrows the results to that repertory ("All", id -1,
 * shows every hit again) and its title, with the hit count, becomes the counter.
 */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;
    final PopupWindow dialog;
    final ListView list;

    SuggestionItemClickListener(SearchActivity activity, PopupWindow dialog, ListView list) {
        this.activity = activity;
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> section = activity.sectionList.get(position);
        list.setItemChecked(position, true);
        dialog.dismiss();
        activity.resultAdapter.getFilter().filter("-1".equals(section.get("id")) ? "" : section.get("id"));
        activity.counterView.setText(section.get("Title"));
    }
}
