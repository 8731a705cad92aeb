/*
 * Jumps to the picked section: closes the sections dialog, then calls the page scripts with an
 * anchor id built from the row position; position 2 gives "a2".
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;
import android.widget.AdapterView;

class SectionPickListener implements AdapterView.OnItemClickListener {
    final UtilityDataFragment fragment;

    SectionPickListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.gridDialog.dismiss();
        fragment.webView.loadUrl("javascript:changefocus('a"
                + position + "');");
        fragment.webView.loadUrl("javascript:focusSectionWithSpanId('a"
                + position + "');");
    }
}
