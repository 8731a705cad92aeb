/*
 * Shares a question and its answer as plain text through the system chooser. Both fields come from
 * the clicked view's tag map, and a fixed line inviting readers to get the app is appended.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class ShareClickListener2 implements View.OnClickListener{

    final QuestionBankAdapter.QuestionBankViewHolder holder;
    final QuestionBankAdapter adapter;
    ShareClickListener2(QuestionBankAdapter.QuestionBankViewHolder viewHolder, QuestionBankAdapter questionBankAdapter){
        holder=viewHolder;
        adapter=questionBankAdapter;
    }


    @Override
    public void onClick(View view) {
        HashMap<String, String> q = (HashMap<String, String>) view.getTag();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Question and answer are separated by blank lines. A null field appears as the text
        // "null" through string concatenation.
        sendIntent.putExtra(Intent.EXTRA_TEXT, q.get("question")+"\n\n "+
                q.get("answer")+"\n\n To access similar questions and answers,  health tips,"+
                "  mcqs and homeopathic information,  download hompath mobile app at http://app-download.example/get");

        // The chooser is started from the share image's context rather than from the clicked view.
        holder.shareImage.getContext().startActivity(Intent.createChooser(sendIntent, "Share using"));

    }

}
