/*
 * Logs the start, end and failure of each spoken utterance at verbose level, under tags ending in
 * S, D or E. It logs the utterance id, which speakContent always sets to "done".
 */
package com.cynonex.hompathbase.search;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

class TtsProgressLogger extends UtteranceProgressListener {
    final UtilityDataFragment fragment;

    TtsProgressLogger(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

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
