/*
 * Consumes every long click by returning true, so the view's default long-press handling, such as
 * a context menu, never runs.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
        final JournalsDataFragment fragment;

        NoOpLongClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }
