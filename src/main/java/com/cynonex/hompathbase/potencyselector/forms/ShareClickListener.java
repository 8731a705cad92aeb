/*
 * Builds a plain-text ACTION_SEND intent from the title view's text and a result fixed at
 * construction, then launches it through the system chooser from the fragment. The title is read
 * at click time, so a later change to the title is what gets shared.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Shares the result dialog's title and result as plain text.
 */
class ShareClickListener implements View.OnClickListener {
    final SimilarityFragment fragment;
    final TextView titleView;
    final CharSequence result;

    ShareClickListener(SimilarityFragment fragment, TextView titleView, CharSequence result) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, titleView.getText().toString());
        // The title also leads the body, followed by a blank line, so targets that ignore
        // EXTRA_SUBJECT still show it.
        share.putExtra(Intent.EXTRA_TEXT, titleView.getText() + "\n\n" + result);
        fragment.startActivity(Intent.createChooser(share, "Share using"));
    }
}
