/*
 * Handler that rewrites the panel's match-count label from its currentMatch and matchTotal fields
 * each time a message arrives, so the label is set on the handler's thread rather than the
 * sender's.
 */
package com.cynonex.hompathbase.remedy;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

/**
 * Displays page search match count
 */
class MatchCountHandler2 extends Handler
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    MatchCountHandler2(RemedyFragment2 panel) {this.panel = panel;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        TextView view;
        String text;
        // With a positive total, currentMatch 2 and matchTotal 5 give " 2 of 5 Matches"; a total
        // of zero or less shows the fixed no-match text.
        if (panel.matchTotal > 0) {
            view = panel.matchCountText;
            text = String.format(" %d of %d Matches", panel.currentMatch, panel.matchTotal);
        } else {
            view = panel.matchCountText;
            text = String.format("No match found", panel.currentMatch, panel.matchTotal);
        }
        view.setText(text);
    }
}
