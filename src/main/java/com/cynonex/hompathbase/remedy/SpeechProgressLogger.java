/*
 * Utterance progress listener that only writes start, done and error events to the verbose log.
 * Each event has its own tag and uses the utterance id as the message.
 */
package com.cynonex.hompathbase.remedy;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

/**
 * Logs the progress of speech
 */
class SpeechProgressLogger extends UtteranceProgressListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    SpeechProgressLogger(RemedyFragment2 panel) {this.panel = panel;}

    @Override
    public void onDone(String utteranceId)
    {
        Log.v("AndroidTextToy D", utteranceId);
    }

    @Override
    public void onError(String utteranceId)
    {
        Log.v("AndroidTextToy E", utteranceId);
    }

    @Override
    public void onStart(String utteranceId)
    {
        Log.v("AndroidTextToy S", utteranceId);
    }
}
