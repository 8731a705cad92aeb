/*
 * Updates the host's match-count label when a message arrives. It reads the shared initialIndex
 * and resultValue fields, not the message.
 */
package app.remedy;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class MatchCountHandler extends Handler {

    final RemedyFragment host;

    MatchCountHandler(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        TextView view = host.matchCountView;
        // With initialIndex 2 and resultValue 5 the label reads " 2 of 5 Matches"; a count of 0
        // shows the no-match text.
        if (host.resultValue > 0)
            view.setText(String.format(" %d of %d Matches", host.initialIndex, host.resultValue));
        else
            view.setText(String.format("No match found", host.initialIndex, host.resultValue));
    }
}
