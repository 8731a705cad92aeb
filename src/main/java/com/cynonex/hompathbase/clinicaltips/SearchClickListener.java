/*
 * On click, only stops the fragment's speech output; no search starts from here.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    SearchClickListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stopSpeaking();
    }
}
