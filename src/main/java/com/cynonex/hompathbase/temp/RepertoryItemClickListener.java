package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynonex.hompathbase.repertoryNew.RepertoryDetails;

/**
 * Opens details for a tapped repertory row, passing the id from tagHolder and the name from
 * nameHolder.
 */
class RepertoryItemClickListener implements b.g.a.e_2.c_2<b.g.a.j> {
    final RepertoryListFragment fragment;

    RepertoryItemClickListener(RepertoryListFragment repertoryListFragment) {
        this.fragment = repertoryListFragment;
    }

    @Override // b.g.a.e_2.c_2
    public boolean a(View view, b.g.a.f_2<b.g.a.j> adapter, b.g.a.j item, int i) {
        // The cast assumes every item in this list is a TwoLabelItem.
        TwoLabelItem twoLabelItem = (TwoLabelItem) item;
        Intent intent = new Intent(this.fragment.getActivity(), RepertoryDetails.class);
        Bundle bundle = new Bundle();
        bundle.putString("reportoryID", twoLabelItem.tagHolder.a());
        bundle.putString("reportoryName", twoLabelItem.nameHolder.a());
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
        return false;
    }
}
