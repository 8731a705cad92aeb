/*
 * Handles a pick in the sections list. It closes the fragment's grid dialog, then runs two page
 * scripts with the span id "a" plus the picked position, for example "a3" for the fourth row.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;
import android.widget.AdapterView;

class TocItemClickListener implements AdapterView.OnItemClickListener {
        final JournalsDataFragment fragment;

        TocItemClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            fragment.gridDialog.dismiss();
            fragment.webView.loadUrl("javascript:changefocus('a" + position + "');");
            fragment.webView.loadUrl("javascript:focusSectionWithSpanId('a" + position + "');");
        }
    }
