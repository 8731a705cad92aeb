/*
 * Text-to-speech completion callback that writes each finished utterance id to the verbose log and
 * changes no other state.
 */
package com.cynonex.hompathbase.utilityNew;

import android.speech.tts.TextToSpeech;
import android.util.Log;

class TtsCompletionListener implements TextToSpeech.OnUtteranceCompletedListener{
    final UtilityDataFragment host;

    TtsCompletionListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void onUtteranceCompleted(String uttId) {
        Log.v("AndroidTextToy",uttId);
    }
}
