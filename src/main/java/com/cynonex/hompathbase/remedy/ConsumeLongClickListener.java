/*
 * Marks every long press on its view as handled by returning true, so the view's own long-click
 * handling is skipped.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final RemedyFragment fragment;

    ConsumeLongClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
