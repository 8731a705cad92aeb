/*
 * Animates the arrow icon of a clicked expandable row. For items with sub items, the icon with id
 * material_drawer_icon inside the clicked row turns to 180 degrees if the item is collapsed and to
 * 0 degrees if it is expanded. The click is then reported as consumed.
 */
package com.cynonex.hompathbase.temp.items2;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

import com.cynonex.hompath.R;

/**
 * Rotates the expand arrow of an {@link ExpandableItem} that has sub items when it is clicked.
 */
class ExpandIconListener implements com.mikepenz.fastadapter.FastAdapter.OnClickListener<ExpandableItem> {
    final ExpandableItem item;

    ExpandIconListener(ExpandableItem expandableItem) {
        this.item = expandableItem;
    }

    @Override
    public boolean onClick(View view, com.mikepenz.fastadapter.IAdapter<ExpandableItem> adapter, ExpandableItem item, int position) {
        // Items without sub items return false, so the click is not consumed and the arrow is left
        // where it is.
        if (item.getSubItems() == null) {
            return false;
        }
        ViewPropertyAnimatorCompat animator;
        float rotation;
        // The target angle comes from the item's expanded flag as it stands when this listener
        // runs.
        if (!item.isExpanded()) {
            animator = ViewCompat.animate(view.findViewById(R.id.material_drawer_icon));
            rotation = 180.0f;
        } else {
            animator = ViewCompat.animate(view.findViewById(R.id.material_drawer_icon));
            rotation = 0.0f;
        }
        // rotation sets an absolute angle, so the arrow animates from whatever angle it has now.
        animator.rotation(rotation);
        animator.start();
        return true;
    }
}
