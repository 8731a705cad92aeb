/*
 * Saves the edited answer of the question shown in an EditQuestionFragment, then returns to the
 * question bank.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;

import java.util.HashMap;

class SaveAnswerClickListener implements View.OnClickListener {
    final EditQuestionFragment owner;

    SaveAnswerClickListener(EditQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> data = new HashMap<String, String>();
        // Only the answer is put in the map, so the favorite flag stays as stored.
        data.put("answer", owner.answerEdit.getText().toString());
        owner.database.updateRecord(400021, data, " where id = "
                + owner.id);
        owner.openQuestionBank();
    }
}
