/*
 * Calls the fragment's speakText for every message that reaches this handler, so speech starts on
 * the thread whose looper the handler was created on.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final UtilityDataFragment fragment;

    RefreshHandler(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.speakText();
    }
}
