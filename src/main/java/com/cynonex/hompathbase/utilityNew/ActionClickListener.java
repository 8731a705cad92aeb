/*
 * Click listener that calls the host fragment's stopSpeaking on every click, whichever view was
 * clicked.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final UtilityDataFragment host;

    ActionClickListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        host.stopSpeaking();
    }
}
