/*
 * Closes the popup when an entry is picked and asks the web page to focus the section whose id is
 * "a" plus the entry's position, e.g. position 3 targets "a3".
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RemedyFragment fragment;
    final PopupWindow popupWindow;

    PopupItemClickListener(RemedyFragment rf_, PopupWindow pw_) {
        fragment = rf_;
        popupWindow = pw_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        // Both JavaScript calls receive the same id and are issued one after the other.
        fragment.webView.loadUrl("javascript:changefocus('a"+position+"');");
        fragment.webView.loadUrl("javascript:focusSectionWithSpanId('a" + position + "');");
    }
}
