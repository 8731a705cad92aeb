package com.cynonex.hompathbase.remedy;

import android.view.View;

/**
 * Consumes long presses so that no default long-press action runs.
 */
class RemedyLongClickListener implements View.OnLongClickListener {
    private final RemedyFragment2 itemHolder;

    RemedyLongClickListener(final RemedyFragment2 itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false would let the view run its default long-press handling.
        return true;
    }
}
