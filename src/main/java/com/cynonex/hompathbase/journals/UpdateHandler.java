/*
 * Every message, whatever its content, makes the fragment call speakText() on the thread whose
 * Looper was current when this handler was created.
 */
package com.cynonex.hompathbase.journals;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
        final JournalsDataFragment fragment;

        UpdateHandler(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fragment.speakText();
        }
    }
