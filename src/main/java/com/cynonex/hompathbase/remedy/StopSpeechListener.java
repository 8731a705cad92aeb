/*
 * Click listener that shows the play button, hides the stop button and stops the panel's speech
 * engine, which must not be null when clicked.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

/**
 * Stops speech narrating
 */
class StopSpeechListener implements
        View.OnClickListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    StopSpeechListener(RemedyFragment2 panel) {this.panel = panel;}

    @Override
    public void onClick(View view) {
        panel.volumeOnButton.setVisibility(View.VISIBLE);
        panel.volumeOffButton.setVisibility(View.GONE);
        panel.tts.stop();
    }
}
