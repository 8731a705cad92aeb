/*
 * Opens the activity's "Remedies" picker dialog; its rows come from the activity's remedy list,
 * not from the null item array.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class OpenRemediesClickListener implements View.OnClickListener {
    final ClinicalTipActivity activity;

    OpenRemediesClickListener(ClinicalTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.showSelectionDialog("Remedies", null);
    }
}
