/*
 * On click, runs page JavaScript that calls getText() and hands its result to the page's
 * MyHandler.getText.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;

class GetTextClickListener implements View.OnClickListener {
    final UtilityDataFragment host;

    GetTextClickListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        host.webView.loadUrl("javascript:MyHandler.getText(getText());");
    }
}
