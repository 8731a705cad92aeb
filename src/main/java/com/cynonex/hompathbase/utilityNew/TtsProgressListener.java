/*
 * Utterance progress listener that only writes verbose logs: start, done and error events each log
 * the utterance id under a tag ending in S, D or E. No host state changes.
 */
package com.cynonex.hompathbase.utilityNew;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

class TtsProgressListener extends UtteranceProgressListener {
    final UtilityDataFragment host;

    TtsProgressListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void onDone(String utteranceId) {
        Log.v("AndroidTextToy D",utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        Log.v("AndroidTextToy E",utteranceId);
    }

    @Override
    public void onStart(String utteranceId) {
        Log.v("AndroidTextToy S",utteranceId);
    }
}
