/*
 * Switches the therapeutics screen to category 111000: hides the header, stores that category with
 * its organ and system dialog types on the fragment, and reloads the category list without
 * arguments.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;

class DewekButtonListener implements View.OnClickListener {

    private final TherapeuticsFragment parent;

    DewekButtonListener(TherapeuticsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.headerLayout.setVisibility(View.GONE);
        parent.categoryType = 111000;
        parent.organType = 111003;
        parent.systemType = 111004;
        parent.loadItems(parent.categoryType, new String[0]);
    }
}
