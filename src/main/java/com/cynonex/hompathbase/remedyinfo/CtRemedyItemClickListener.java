/*
 * Handles row taps in a CtRemedyListFragment list by building a RemedyEntity from the tapped row's
 * map and passing it to the fragment's activity callback, with the fixed value 120007 as the
 * listType argument.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import app.element.RemedyEntity;

class CtRemedyItemClickListener implements AdapterView.OnItemClickListener {
    final CtRemedyListFragment owner;

    CtRemedyItemClickListener(final CtRemedyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterViews, final View view, final int position,
                            final long id) {
        if (!this.owner.multiChoice) {
            @SuppressWarnings("unchecked") final HashMap<String, String> hashMap = (HashMap<String, String>) adapterViews.getItemAtPosition(position);
            final RemedyEntity remedyInfoEntity = new RemedyEntity();
            // searchKeys is filled by populateList: index 1 is the key of the shown name and index
            // 0 the key of the code.
            remedyInfoEntity.name = hashMap.get(this.owner.searchKeys[1]);
            remedyInfoEntity.code = hashMap.get(this.owner.searchKeys[0]);
            this.owner.clickListener.onRemedyClick(120007, remedyInfoEntity);
        }
    }

}
