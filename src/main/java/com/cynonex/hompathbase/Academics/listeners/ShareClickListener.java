/*
 * Shares a multiple-choice page's prepared text through the system chooser, adding a fixed
 * invitation to download the app.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.content.Intent;
import android.view.View;

/**
 * Handles click events on the share button and launches the share dialog.
 */
class ShareClickListener implements View.OnClickListener {
    final McqPagerAdapter adapter;

    ShareClickListener(McqPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the question, lettered options and any explanation, built in
        // McqPagerAdapter.instantiateItem.
        String shareBody = (String) view.getTag();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "\n\n To access similar questions and answers,  health tips,  mcqs and homeopathic information,  download hompath mobile app at http://download.example/app");
        // The view's own context starts the chooser, which lists the apps able to take plain text.
        view.getContext().startActivity(Intent.createChooser(share, "Share using"));
    }
}
