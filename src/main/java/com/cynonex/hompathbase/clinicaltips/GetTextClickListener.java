/*
 * On click, runs a script in the fragment's web view that passes the page's getText() result to
 * MyHandler.getText.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class GetTextClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    GetTextClickListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.webView.loadUrl("javascript:MyHandler.getText(" + "getText()" + ");");
    }
}
