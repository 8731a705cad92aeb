/*
 * Returns true for every long click, which consumes it, so the view it is set on does no further
 * long-press handling.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final UtilityDataFragment fragment;

    ConsumeLongClickListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
