/*
 * Utterance-completed listener that only logs the id of each finished utterance under a fixed tag,
 * so speech flow does not depend on it.
 */
package com.cynonex.hompathbase.remedy;

import android.speech.tts.TextToSpeech;
import android.util.Log;

/**
 * Logs end of a utterance
 */
class UtteranceLogger implements TextToSpeech.OnUtteranceCompletedListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    UtteranceLogger(RemedyFragment2 panel) { this.panel = panel;}

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        Log.v("AndroidTextToy", utteranceId);
    }
}
