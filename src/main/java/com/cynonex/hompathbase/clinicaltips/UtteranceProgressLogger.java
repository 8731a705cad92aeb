package com.cynonex.hompathbase.clinicaltips;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

/**
 * Logs the progress through an utterance - when it starts, finishes, and when an error occurs
 */
class UtteranceProgressLogger extends UtteranceProgressListener {
    final UtilityDataFragment fragment;

    UtteranceProgressLogger(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The D, E and S endings on the tag tell done, error and start entries apart in the log.
     */
    @Override
    public void onDone(String utteranceId) {
        Log.v("AndroidTextToy D", utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        Log.v("AndroidTextToy E", utteranceId);
    }

    @Override
    public void onStart(String utteranceId) {
        Log.v("AndroidTextToy S", utteranceId);
    }
}
