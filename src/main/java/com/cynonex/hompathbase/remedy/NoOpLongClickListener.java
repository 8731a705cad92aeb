/*
 * Returns false for every long press, so the press stays unhandled and the view's default
 * long-click handling still runs.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
    final RemedyFragment fragment;

    NoOpLongClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
