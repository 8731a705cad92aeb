/*
 * Logs the id of each finished utterance at verbose level; the fragment registers it through the
 * older completion callback, alongside the progress logger.
 */
package com.cynonex.hompathbase.search;

import android.speech.tts.TextToSpeech;
import android.util.Log;

class TtsUtteranceLogger implements TextToSpeech.OnUtteranceCompletedListener {
    final UtilityDataFragment fragment;

    TtsUtteranceLogger(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        Log.v("AndroidTextToy", utteranceId);
    }
}
