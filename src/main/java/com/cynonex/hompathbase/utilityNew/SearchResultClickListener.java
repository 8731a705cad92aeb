/*
 * Closes the grid dialog when a result is tapped and has the page focus the section whose span id
 * is 'a' followed by the tapped position, so position 3 targets 'a3'.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener{
    final UtilityDataFragment host;

    SearchResultClickListener(UtilityDataFragment host)
    {
        this.host=host;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.gridDialog.dismiss();
        host.webView.loadUrl("javascript:changefocus('a" + position + "');");
        host.webView.loadUrl("javascript:focusSectionWithSpanId('a" + position + "');");
    }
}
