/*
 * Writes the id of each completed text-to-speech utterance to the verbose log and has no other
 * effect on speech or on the fragment.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.speech.tts.TextToSpeech;
import android.util.Log;

/**
 * Logs when utterances are completed
 */
class UtteranceLogListener implements TextToSpeech.OnUtteranceCompletedListener {
    final UtilityDataFragment fragment;

    UtteranceLogListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        Log.v("AndroidTextToy", utteranceId);
    }
}
