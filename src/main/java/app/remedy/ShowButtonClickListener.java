/*
 * Makes the host's search panel visible; ClearHighlightListener hides it again.
 */
package app.remedy;

import android.view.View;

class ShowButtonClickListener implements View.OnClickListener {

    final RemedyFragment host;

    ShowButtonClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {
        host.searchPanel.setVisibility(View.VISIBLE);

    }
}
