/*
 * Opens the fragment's grid dialog titled "Sections" on click, but only when authorNames holds at
 * least one entry; otherwise the click does nothing.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class SectionsClickListener implements View.OnClickListener {
        final JournalsDataFragment fragment;

        SectionsClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (fragment.authorNames != null && !fragment.authorNames.isEmpty()) {
                fragment.showGridDialog("Sections");
            }
        }
    }
