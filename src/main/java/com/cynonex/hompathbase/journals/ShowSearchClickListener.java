/*
 * Reveals the in-page search panel on click; ClearSearchClickListener hides it again. No search
 * state changes here.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
        final JournalsDataFragment fragment;

        ShowSearchClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.searchPanel.setVisibility(View.VISIBLE);
        }
    }
