/*
 * Sets the fragment's speech engine to English when it reports any status other than ERROR; it
 * serves as the listener for the first engine built in onViewCreated.
 */
package com.cynonex.hompathbase.search;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final UtilityDataFragment fragment;

    TtsInitListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            fragment.tts.setLanguage(Locale.ENGLISH);
        }
    }
}
