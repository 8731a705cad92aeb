/*
 * Handles a row picked in the fragment's section grid dialog. It dismisses the dialog, then calls
 * changefocus and focusSectionWithSpanId in the WebView page with the anchor "a" plus the row
 * position, so position 3 gives 'a3'.
 */
package com.cynonex.hompathbase.search;

import android.view.View;
import android.widget.AdapterView;

class SectionClickListener implements AdapterView.OnItemClickListener {
    final UtilityDataFragment resultFragment;

    SectionClickListener(UtilityDataFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.resultFragment.gridDialog.dismiss();
        this.resultFragment.webView.loadUrl("javascript:changefocus('a" + position + "');");
        this.resultFragment.webView.loadUrl("javascript:focusSectionWithSpanId('a" + position + "');");
    }
}
