/*
 * Stops speech and puts the volume-on button back in place of the volume-off one, through the
 * fragment's stopSpeaking.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class VolumeOffClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    VolumeOffClickListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stopSpeaking();
    }
}
