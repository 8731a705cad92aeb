/*
 * Logs the id of each completed text-to-speech utterance at verbose level through the
 * single-method completion callback.
 */
package app.remedy;

import android.speech.tts.TextToSpeech;
import android.util.Log;

class UtteranceLogListener implements TextToSpeech.OnUtteranceCompletedListener {

    final RemedyFragment host;

    UtteranceLogListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        Log.v("AndroidTextToy", utteranceId);
    }
}
