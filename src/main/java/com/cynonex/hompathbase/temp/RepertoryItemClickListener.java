/*
 * FastAdapter click handler for the repertory list. It reads the clicked row's id and name from
 * the text shown in its two labels and opens RepertoryDetails with them as "reportoryID" and
 * "reportoryName".
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynonex.hompathbase.repertoryNew.RepertoryDetails;
import com.cynonex.hompathbase.temp.items2.TwoLabelItem;

class RepertoryItemClickListener implements com.mikepenz.fastadapter.FastAdapter.OnClickListener<com.mikepenz.fastadapter.IItem> {
    final RepertoryListFragment fragment;

    RepertoryItemClickListener(RepertoryListFragment repertoryListFragment) {
        this.fragment = repertoryListFragment;
    }

    @Override
    public boolean onClick(View view, com.mikepenz.fastadapter.IAdapter<com.mikepenz.fastadapter.IItem> adapter, com.mikepenz.fastadapter.IItem item, int i) {
        // Every item in this adapter must be a TwoLabelItem, or this cast throws
        // ClassCastException.
        TwoLabelItem twoLabelItem = (TwoLabelItem) item;
        Intent intent = new Intent(this.fragment.getActivity(), RepertoryDetails.class);
        Bundle bundle = new Bundle();
        // The id travels as the displayed text of tagHolder, so it arrives as a String even if it
        // looks numeric.
        bundle.putString("reportoryID", twoLabelItem.tagHolder.getText().toString());
        bundle.putString("reportoryName", twoLabelItem.nameHolder.getText().toString());
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
        // Returning false reports the click as not consumed, leaving FastAdapter free to continue
        // its own click handling.
        return false;
    }
}
