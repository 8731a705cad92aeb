/*
 * Handles the click by calling the host's stopSpeech() and nothing else.
 */
package app.remedy;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final RemedyFragment host;

    ReloadClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {
        host.stopSpeech();
    }
}
