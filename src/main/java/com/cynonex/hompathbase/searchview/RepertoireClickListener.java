/*
 * Gates the repertorisation screen on the recorded symptom count: with one or more it starts
 * RepSheetWithRV; with zero it only shows a short toast and the screen stays as it is.
 */
package com.cynonex.hompathbase.searchview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;

/**
 * Opens the repertorisation sheet once at least one rubric is recorded.
 */
class RepertoireClickListener implements View.OnClickListener {
    final SearchActivity activity;

    RepertoireClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.helper.countSymptoms() > 0) {
            activity.startActivity(new Intent(activity, RepSheetWithRV.class));
        } else {
            Toast.makeText(activity, "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
        }
    }
}
