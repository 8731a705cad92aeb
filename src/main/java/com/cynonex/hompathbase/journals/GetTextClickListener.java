/*
 * On click, runs a script in the fragment's WebView that calls the page's getText() and hands its
 * result to MyHandler.getText.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class GetTextClickListener implements View.OnClickListener {
        final JournalsDataFragment fragment;

        GetTextClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.webView.loadUrl("javascript:MyHandler.getText(getText());");
        }
    }
