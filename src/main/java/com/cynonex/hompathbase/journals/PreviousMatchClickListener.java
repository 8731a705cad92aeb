/*
 * Moves the in-page search back one match: it lowers currentMatch but not below 1, refreshes the
 * counter, and runs page scripts that restyle the current span and scroll it into view.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class PreviousMatchClickListener implements View.OnClickListener {
        final JournalsDataFragment fragment;

        PreviousMatchClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (fragment.matchCount == 0) {
                return;
            }
            // For example, from 3 of 7 to 2 of 7; at 1 it stays at 1 and span 1 is restyled
            // against span 2.
            if (fragment.currentMatch > 1) {
                fragment.currentMatch -= 1;
            } else {
                fragment.currentMatch = 1;
            }
            fragment.matchCountView.setText(String.format(" %d of %d Matches", fragment.currentMatch, fragment.matchCount));
            // The second span passed is the one after the new current span, that is, the match
            // just left.
            fragment.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + fragment.currentMatch + ",'uiWebviewHighlight_'+" + (fragment.currentMatch + 1) + ")");
            fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + fragment.currentMatch + ").scrollIntoView()");
        }
    }
