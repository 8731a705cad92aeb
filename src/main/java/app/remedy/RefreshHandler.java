/*
 * Calls the host's speakText() each time a message is delivered, and ignores the message contents.
 */
package app.remedy;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final RemedyFragment host;
    RefreshHandler(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        host.speakText();
    }
}
