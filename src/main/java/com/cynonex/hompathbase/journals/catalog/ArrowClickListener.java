/*
 * Animates the arrow icon of an expandable book row when the row is clicked. It rotates the icon
 * to 180 degrees when the clicked item is not expanded and back to 0 when it is. Only items with
 * sub items are handled.
 */
package com.cynonex.hompathbase.journals.catalog;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;

import com.cynonex.hompath.R;

class ArrowClickListener implements FastAdapter.OnClickListener<ExpandableBookItem> {
    final ExpandableBookItem item;

    ArrowClickListener(ExpandableBookItem item) {
        this.item = item;
    }

    @Override
    public boolean onClick(View view, IAdapter adapter, ExpandableBookItem expandableBookItem, int i) {
        if(expandableBookItem.getSubItems()!=null) {
            // rotate the arrow icon to show the new state
            ViewPropertyAnimatorCompat anim;
            // The expanded state is read from the item passed in by the adapter, not from the
            // stored field.
            if (!expandableBookItem.isExpanded()) {
                anim = ViewCompat.animate(view.findViewById(R.id.material_drawer_icon));
                anim.rotation(180);
                anim.start();
            } else {
                anim = ViewCompat.animate(view.findViewById(R.id.material_drawer_icon));
                anim.rotation(0);
                anim.start();
            }
            // True is returned only when the item has sub items; rows without them return false.
            return true;
        }
        return false;
    }
}
