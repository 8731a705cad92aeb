/*
 * Returns true for every long press, so the event is consumed and the view's default long-press
 * behaviour never runs.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;

class SuppressLongClickListener implements View.OnLongClickListener{
    final AcademicsDataFragment dataFragment;

    SuppressLongClickListener(AcademicsDataFragment dataFragment){
        this.dataFragment = dataFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
