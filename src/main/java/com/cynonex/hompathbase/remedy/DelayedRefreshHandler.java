/*
 * Handler bound to the thread that creates it; every message it receives, whatever its content,
 * makes the fragment call speakContent.
 */
package com.cynonex.hompathbase.remedy;

import android.os.Handler;
import android.os.Message;

class DelayedRefreshHandler extends Handler {
    final RemedyFragment fragment;
    DelayedRefreshHandler(RemedyFragment rf_) {
        super();
        fragment = rf_;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.speakContent();
    }
}
