package com.cynonex.hompathbase.utilityNew;

import android.view.View;

/**
 * Attaching this to a view turns off its long-press handling entirely.
 */
class ConsumeLongClickListener implements View.OnLongClickListener {
    final UtilityDataFragment host;

    ConsumeLongClickListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes every long click so no default long-click handling follows.
        return true;
    }
}
