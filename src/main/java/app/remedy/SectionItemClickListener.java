/*
 * Dismisses the host's dialog and moves the page focus to the tapped section.
 */
package app.remedy;

import android.view.View;
import android.widget.AdapterView;

class SectionItemClickListener implements AdapterView.OnItemClickListener {

    final RemedyFragment host;

    SectionItemClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        host.dialog.dismiss();

        // Section anchors are "a" plus the list position, so position 3 targets 'a3' in both
        // scripts.
        host.webView.loadUrl("javascript:changefocus(" + "'" + "a" + position + "');");
        host.webView.loadUrl("javascript:focusSectionWithSpanId(" + "'" + "a" + position + "');");
    }
}
