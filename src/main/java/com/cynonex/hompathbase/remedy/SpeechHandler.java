/*
 * Handler that speaks the panel's pageText with QUEUE_FLUSH, dropping anything already queued. It
 * runs on the handler's thread once the page text has been stored.
 */
package com.cynonex.hompathbase.remedy;

import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;

/**
 * Completes executing speak after html extracted
 */
class SpeechHandler extends Handler
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    SpeechHandler(RemedyFragment2 panel) {this.panel = panel;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        panel.tts.speak(panel.pageText, TextToSpeech.QUEUE_FLUSH, null);
    }
}
