package com.cynonex.hompathbase.remedy;

import android.view.View;
import android.widget.AdapterView;

/**
 * Moves focus to the selected section in the web page
 */
class SectionClickListener implements
        AdapterView.OnItemClickListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    SectionClickListener(RemedyFragment2 panel) {this.panel = panel;}

    /**
     * Dismisses the sections dialog and scrolls the page to the chosen section.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        panel.gridDialog.dismiss();
        // Section spans carry ids "a" plus the list position, so position 2 targets 'a2'.
        panel.webView.loadUrl("javascript:changefocus('a" + position + "');");
        panel.webView.loadUrl("javascript:focusSectionWithSpanId('a" + position + "');");
    }
}
