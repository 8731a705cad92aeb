/*
 * Click listener that starts reading aloud by asking the page's JavaScript to return its text
 * through the MyHandler bridge. It then swaps the volume buttons to show stop.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

/**
 * Executes speak on web page content
 */
class SpeakButtonListener implements
        View.OnClickListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    SpeakButtonListener(RemedyFragment2 panel) {this.panel = panel;}

    @Override
    public void onClick(View view) {
        panel.webView.loadUrl("javascript:MyHandler.getText(getText());");
        panel.volumeOnButton.setVisibility(View.GONE);
        panel.volumeOffButton.setVisibility(View.VISIBLE);
    }
}
