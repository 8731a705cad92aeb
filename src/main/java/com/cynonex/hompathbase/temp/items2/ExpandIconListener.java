package com.cynonex.hompathbase.temp.items2;

import android.support.v4.view.J;
import android.support.v4.view.x;
import android.view.View;

import com.cynonex.hompath.R;

/**
 * Rotates the expand arrow of an {@link ExpandableItem} that has sub items when it is clicked.
 */
class ExpandIconListener implements b.g.a.e_2.c_2<ExpandableItem> {
    /**
     * Kept from the constructor; the click handler reads the item passed to it instead.
     */
    final ExpandableItem item;

    ExpandIconListener(ExpandableItem expandableItem) {
        this.item = expandableItem;
    }

    /**
     * Only items with a sub item list react; without one this returns false and nothing rotates.
     */
    @Override // b.g.a.e_2.c_2
    public boolean a(View view, b.g.a.f_2 adapter, ExpandableItem item, int position) {
        if (item.e() == null) {
            return false;
        }
        J animator;
        float rotation;
        // Collapsed gives 180 and expanded gives 0, matching the values ExpandableItem binds.
        if (!item.i()) {
            animator = x.a(view.findViewById(R.id.material_drawer_icon));
            rotation = 180.0f;
        } else {
            animator = x.a(view.findViewById(R.id.material_drawer_icon));
            rotation = 0.0f;
        }
        animator.b(rotation);
        animator.c();
        return true;
    }
}
