/*
 * Handler that refreshes the match counter label from the host's matchIndex and resultCode when
 * any message arrives; index 2 with count 5 shows ' 2 of 5 Matches', while a count of 0 or less
 * shows 'No match found'.
 */
package com.cynonex.hompathbase.utilityNew;

import android.os.Handler;
import android.os.Message;

class MatchCountHandler extends Handler {
    final UtilityDataFragment host;

    MatchCountHandler(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (host.resultCode > 0)
            host.matchCountText.setText(String.format(" %d of %d Matches", host.matchIndex, host.resultCode));
        else
            host.matchCountText.setText(String.format("No match found", host.matchIndex, host.resultCode));
    }
}
