/*
 * Refreshes the match counter of UtilityDataFragment on the handler's thread whenever a message
 * arrives. The message contents are not read, only the fragment's currentMatch and matchCount.
 */
package com.cynonex.hompathbase.search;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class MatchCountHandler extends Handler {
    final UtilityDataFragment resultFragment;

    MatchCountHandler(UtilityDataFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        TextView view;
        String format;
        Object[] args;
        // With currentMatch 2 and matchCount 5 the text becomes " 2 of 5 Matches". A count of zero
        // or less shows "No match found", and the arguments are ignored because that format has no
        // placeholders.
        if (this.resultFragment.matchCount > 0) {
            view = this.resultFragment.matchCountText;
            format = " %d of %d Matches";
            args = new Object[]{Integer.valueOf(this.resultFragment.currentMatch), Integer.valueOf(this.resultFragment.matchCount)};
        } else {
            view = this.resultFragment.matchCountText;
            format = "No match found";
            args = new Object[]{Integer.valueOf(this.resultFragment.currentMatch), Integer.valueOf(this.resultFragment.matchCount)};
        }

        view.setText(String.format(format, args));
    }
}
