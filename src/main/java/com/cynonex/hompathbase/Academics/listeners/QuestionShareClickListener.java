/*
 * Shares a question card's question and answer as plain text through the system chooser, followed
 * by a fixed invitation to download the app.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

/**
 * Launches a share intent with formatted question + answer text.
 */
class QuestionShareClickListener implements View.OnClickListener {
    final QuestionListAdapter.QuestionViewHolder holder;
    final QuestionListAdapter adapter;

    QuestionShareClickListener(QuestionListAdapter.QuestionViewHolder holder, QuestionListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the row map set in QuestionListAdapter.onBindViewHolder.
        HashMap<String, String> item = (HashMap<String, String>) view.getTag();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The body is the question, a blank line, the answer, another blank line, then the fixed
        // trailer.
        share.putExtra(Intent.EXTRA_TEXT, item.get("question") + "\n\n "
                + item.get("answer") + "\n\n To access similar questions and answers,  health tips,  mcqs and homeopathic information,  download hompath mobile app at http://download.example/app");
        // The holder's share view supplies the context used to start the chooser.
        holder.shareImage.getContext().startActivity(Intent.createChooser(share, "Share using"));
    }
}
