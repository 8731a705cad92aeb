/*
 * Closes the fragment's current dialog on click; the dismiss listener set on that dialog then does
 * the reload and report.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class DialogDoneClickListener implements View.OnClickListener {
    final RemedyListFragment fragment;
    DialogDoneClickListener(RemedyListFragment rlf_) {
        fragment = rlf_;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
