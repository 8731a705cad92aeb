/*
 * On a row tap, clears the owner's selected items and list choices and shifts the range: the old
 * toIndex becomes fromIndex and the tapped position becomes toIndex. updateSelection then applies
 * it. For example, toIndex 2 followed by a tap on row 5 gives the range 2 to 5.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;
import android.widget.AdapterView;

class SectionItemClickListener implements AdapterView.OnItemClickListener {
    final RemedyListFragment owner;

    SectionItemClickListener(RemedyListFragment remedyListFragment) {
        this.owner = remedyListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        this.owner.selectedItems.clear();
        this.owner.listView.clearChoices();
        this.owner.fromIndex = this.owner.toIndex;
        this.owner.toIndex = pos;
        this.owner.updateSelection();
    }
}
