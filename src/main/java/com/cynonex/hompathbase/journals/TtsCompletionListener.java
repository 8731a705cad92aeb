/*
 * Logs the id of each utterance the TextToSpeech engine reports as completed, at verbose level
 * under tag AndroidTextToy; no fragment state is read or changed.
 */
package com.cynonex.hompathbase.journals;

import android.speech.tts.TextToSpeech;
import android.util.Log;

class TtsCompletionListener implements TextToSpeech.OnUtteranceCompletedListener {
        final JournalsDataFragment fragment;

        TtsCompletionListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onUtteranceCompleted(String utteranceId) {
            Log.v("AndroidTextToy", utteranceId);
        }

    }
