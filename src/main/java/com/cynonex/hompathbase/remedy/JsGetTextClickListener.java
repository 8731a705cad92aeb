/*
 * On click, runs JavaScript in the fragment's web view that passes the page's getText() result to
 * MyHandler.getText.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class JsGetTextClickListener implements View.OnClickListener {
    final RemedyFragment fragment;

    JsGetTextClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.loadUrl("javascript:MyHandler.getText(getText());");
    }
}
