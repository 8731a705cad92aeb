package com.cynonex.hompathbase.journals.catalog;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

import b.g.a.e_2;
import b.g.a.f_2;

import com.cynonex.hompath.R;

class ArrowClickListener implements e_2.c_2<ExpandableBookItem> {
    final ExpandableBookItem item;

    ArrowClickListener(ExpandableBookItem item) {
        this.item = item;
    }

    @Override
    public boolean a(View view, f_2 adapter, ExpandableBookItem expandableBookItem, int i) {
        // Items without a sub list are left alone, and false is returned.
        if(expandableBookItem.e()!=null) {
            // rotate the arrow icon to show the new state
            ViewPropertyAnimatorCompat anim;
            // Same angles as the bind in ExpandableBookItem: 180 while not expanded, 0 once
            // expanded.
            if (!expandableBookItem.i()) {
                anim = ViewCompat.a(view.findViewById(R.id.material_drawer_icon));
                anim.b(180);
                anim.c();
            } else {
                anim = ViewCompat.a(view.findViewById(R.id.material_drawer_icon));
                anim.b(0);
                anim.c();
            }
            return true;
        }
        return false;
    }
}
