/*
 * Calls the fragment's speakContent on the handler's thread for every message delivered; no field
 * of the message is read.
 */
package com.cynonex.hompathbase.search;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final UtilityDataFragment resultFragment;

    RefreshHandler(UtilityDataFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.resultFragment.speakContent();
    }
}
