/*
 * Asks the page to run its getText function and pass the result to MyHandler.getText; this click
 * does not start speech itself.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class VolumeOnClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    VolumeOnClickListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.webView.loadUrl("javascript:MyHandler.getText(getText());");
    }
}
