/*
 * Logs each text-to-speech utterance's start, completion and error at verbose level, with tag
 * suffixes S, D and E and the utterance id as the message.
 */
package app.remedy;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

class ProgressLogListener extends UtteranceProgressListener {

    final RemedyFragment host;

    ProgressLogListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onStart(String utteranceId) {
        Log.v("AndroidTextToy S", utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        Log.v("AndroidTextToy D", utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        // Errors are only logged; the utterance is not retried here.
        Log.v("AndroidTextToy E", utteranceId);
    }
}
