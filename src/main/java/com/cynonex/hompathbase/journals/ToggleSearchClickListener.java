/*
 * On click, calls the fragment's stopSpeech() and nothing else; no search state or view is changed
 * here.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class ToggleSearchClickListener implements View.OnClickListener {
        final JournalsDataFragment fragment;

        ToggleSearchClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.stopSpeech();
        }
    }
