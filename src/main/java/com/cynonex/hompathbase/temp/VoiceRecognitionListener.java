/*
 * Of all the RecognitionListener callbacks, only onResults acts. It takes the first entry of the
 * recognition result list and passes it to activity.handleVoiceCommand. Every other callback is
 * left empty.
 */
package com.cynonex.hompathbase.temp;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Hands the recogniser's best phrase to the home screen's voice command handling.
 */
class VoiceRecognitionListener implements RecognitionListener {
    final MainActivity activity;

    VoiceRecognitionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> phrases = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A missing or empty result list is ignored, so no command runs.
        if (phrases != null && !phrases.isEmpty()) {
            activity.handleVoiceCommand(phrases.get(0));
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    /**
     * Errors are dropped without any feedback, so a failed recognition leaves the screen
     * unchanged.
     */
    @Override
    public void onError(int error) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
