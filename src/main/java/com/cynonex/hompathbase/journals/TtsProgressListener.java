/*
 * Logs text-to-speech progress for each utterance. Start, done and error each write the utterance
 * id at verbose level, under tags ending in S, D and E so the three can be told apart.
 * UtteranceProgressListener exists from API 15.
 */
package com.cynonex.hompathbase.journals;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

class TtsProgressListener extends UtteranceProgressListener {
        final JournalsDataFragment fragment;

        TtsProgressListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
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
