/*
 * Opens the list fragment's grid dialog with the title "Authors" whenever the bound view is
 * tapped.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class ListAuthorsClickListener implements View.OnClickListener {
     final JournalsListFragment fragment;
                ListAuthorsClickListener(JournalsListFragment f){ fragment = f;}

    @Override
    public void onClick(View v) {
        fragment.showGridDialog("Authors");
    }
}
