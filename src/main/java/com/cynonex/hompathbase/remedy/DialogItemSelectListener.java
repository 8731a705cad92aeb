/*
 * Click handler for a FastAdapter list that records the clicked position in the host's repository
 * and passes the clicked item's footer, tag and description texts, in that order, to the host's
 * listener.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompathbase.temp.items2.SwappedTwoLabelItem;

class DialogItemSelectListener implements FastAdapter.OnClickListener<IItem> {
    final RemedyListFragment2 host;
    DialogItemSelectListener(RemedyListFragment2 host_) {
        host = host_;
    }

    @Override
    public boolean onClick(View view, IAdapter<IItem> adapter, IItem item, int position) {
        host.repository.selectedPosition = position;
        // Every item in this adapter must be a SwappedTwoLabelItem; any other type throws
        // ClassCastException here.
        SwappedTwoLabelItem pair = (SwappedTwoLabelItem) item;
        host.listener.onRemedySelected(pair.footerHolder.getText().toString(),
                pair.tagHolder.getText().toString(), pair.descriptionHolder.getText().toString());
        // Returning false leaves the click unconsumed, so FastAdapter can go on with its own
        // handling.
        return false;
    }
}
