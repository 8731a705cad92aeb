/*
 * Handles the older TextToSpeech utterance-completed callback by logging the utterance id at
 * verbose level, and does nothing else.
 */
package com.cynonex.hompathbase.remedy;

import android.speech.tts.TextToSpeech;
import android.util.Log;

class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
    final RemedyFragment fragment;
    UtteranceCompletedListener(RemedyFragment rf_) {
        fragment = rf_;
    }
    @Override
    public void onUtteranceCompleted(String s) {
        Log.v("AndroidTextToy", s);
    }
}
