/*
 * Refreshes the fragment's match counter text from currentMatch and matchCount, for example " 2 of
 * 7 Matches", or "No match found" when the count is 0 or less. Message contents are not read, so
 * any message triggers a refresh.
 */
package com.cynonex.hompathbase.journals;

import android.os.Handler;
import android.os.Message;

class MatchCountHandler extends Handler {
        final JournalsDataFragment fragment;

        MatchCountHandler(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragment.matchCount > 0) {
                fragment.matchCountView.setText(String.format(" %d of %d Matches", fragment.currentMatch, fragment.matchCount));
            } else {
                fragment.matchCountView.setText(String.format("No match found", fragment.currentMatch, fragment.matchCount));
            }
        }
    }
