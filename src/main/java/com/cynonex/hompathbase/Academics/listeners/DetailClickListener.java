/*
 * Opens the question editor for a tapped question-bank row by passing the row's stored question
 * fields to the adapter's listener.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.view.View;

import java.util.HashMap;

class DetailClickListener implements View.OnClickListener{

    final QuestionBankAdapter.QuestionBankViewHolder holder;
    final QuestionBankAdapter adapter;
    DetailClickListener(QuestionBankAdapter.QuestionBankViewHolder viewHolder, QuestionBankAdapter questionBankAdapter){
        holder=viewHolder;
        adapter=questionBankAdapter;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be the HashMap<String,String> for this row; a missing key passes
        // null into showEditor.
        HashMap<String,String> q = (HashMap<String,String>)view.getTag();
        adapter.listener.showEditor(q.get("sequenceId"), q.get("id"), q.get("question"), q.get("answer"), q.get("favorite"));
    }

}
