/*
 * Each click calls the fragment's stopSpeech and does nothing else; the clicked view is not read.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final RemedyFragment fragment;

    ReloadClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public void onClick(View v) {
        fragment.stopSpeech();
    }
}
