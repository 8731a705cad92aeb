/*
 * Moves the in-page search to the next highlighted match: it advances currentMatch, updates the
 * counter, and runs page scripts that recolour the current highlight span and scroll it into view.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class NextMatchClickListener implements View.OnClickListener {
        final JournalsDataFragment fragment;

        NextMatchClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // There is nothing to step through until a search has found matches.
            if (fragment.matchCount == 0) {
                return;
            }
            // Stops at matchCount without wrapping; for example, with 7 matches, pressing at 7
            // keeps 7 and restyles span 7 against span 6.
            if (fragment.currentMatch < fragment.matchCount) {
                fragment.currentMatch += 1;
            } else {
                fragment.currentMatch = fragment.matchCount;
            }
            fragment.matchCountView.setText(String.format(" %d of %d Matches", fragment.currentMatch, fragment.matchCount));
            // Spans are named uiWebviewHighlight_N with N counted from 1; the second argument is
            // the span that was current before the step.
            fragment.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + fragment.currentMatch + ",'uiWebviewHighlight_'+" + (fragment.currentMatch - 1) + ")");
            fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + fragment.currentMatch + ").scrollIntoView()");
        }
    }
