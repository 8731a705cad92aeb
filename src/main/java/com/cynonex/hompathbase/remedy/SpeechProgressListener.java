/*
 * Text-to-speech progress callbacks that only log each utterance id at verbose level, tagged by
 * event: S for start, E for error, D for done.
 */
package com.cynonex.hompathbase.remedy;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

class SpeechProgressListener extends UtteranceProgressListener {
    SpeechProgressListener(RemedyFragment rf_) {
        super();
        fragment = rf_;
    }

    final RemedyFragment fragment;

    @Override
    public void onStart(String utteranceId) {
        Log.v("AndroidTextToy S", utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        // Errors are only logged; nothing in the fragment is changed.
        Log.v("AndroidTextToy E", utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        Log.v("AndroidTextToy D", utteranceId);
    }
}
