/*
 * Each click makes the fragment's search panel visible; nothing here hides it again.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
    final RemedyFragment fragment;

    ShowSearchClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public void onClick(View v) {
        fragment.searchPanel.setVisibility(View.VISIBLE);
    }
}
