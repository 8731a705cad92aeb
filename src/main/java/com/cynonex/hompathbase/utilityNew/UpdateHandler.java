/*
 * Handler that calls the host fragment's speakAll on every message it receives, whatever the
 * message holds.
 */
package com.cynonex.hompathbase.utilityNew;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler{
    final UtilityDataFragment host;

    UpdateHandler(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        host.speakAll();
    }
}
