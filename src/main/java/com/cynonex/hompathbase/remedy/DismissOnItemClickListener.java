/*
 * Item click handler that closes the owner's dialog when any row is tapped, without using the
 * tapped row, position or id.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;
import android.widget.AdapterView;

class DismissOnItemClickListener implements AdapterView.OnItemClickListener {
    final RemedyListFragment owner;

    DismissOnItemClickListener(RemedyListFragment remedyListFragment) {
        this.owner = remedyListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.owner.dialog.dismiss();
    }
}
