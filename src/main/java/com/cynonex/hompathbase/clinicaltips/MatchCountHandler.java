/*
 * Sets the match label whenever a message arrives, from the fragment's result and pageIndex. For
 * example, result 5 with pageIndex 2 shows " 2 of 5 Matches", while a result of zero or less shows
 * "No match found".
 */
package com.cynonex.hompathbase.clinicaltips;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class MatchCountHandler extends Handler {
    final UtilityDataFragment fragment;

    MatchCountHandler(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (fragment.result > 0) {
            fragment.matchesView.setText(String.format(" %d of %d Matches", fragment.pageIndex, fragment.result));
        } else {
            fragment.matchesView.setText(String.format("No match found", fragment.pageIndex, fragment.result));
        }
    }
}
