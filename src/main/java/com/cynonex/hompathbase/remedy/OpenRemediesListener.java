/*
 * Click handler that opens the owner's remedy dialog under the title "Remedies"; the clicked view
 * is not used.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class OpenRemediesListener implements View.OnClickListener {
    final RemedyListFragment owner;

    OpenRemediesListener(RemedyListFragment remedyListFragment) {
        this.owner = remedyListFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.showRemedyDialog("Remedies");
    }
}
