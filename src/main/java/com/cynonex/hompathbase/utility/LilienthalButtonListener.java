/*
 * Switches the therapeutics screen to category 112000: hides the header, stores that category with
 * its organ and system dialog types on the fragment, and reloads the category list without
 * arguments.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;

class LilienthalButtonListener implements View.OnClickListener {
    private final TherapeuticsFragment parent;

    LilienthalButtonListener(TherapeuticsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.headerLayout.setVisibility(View.GONE);
        parent.categoryType = 112000;
        parent.organType = 112003;
        parent.systemType = 112004;

        parent.loadItems(parent.categoryType, new String[0]);

    }
}
