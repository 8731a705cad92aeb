/*
 * Opens McqQuestionFragment's grid dialog titled "Question no.", sized from the current size of
 * the questions list.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;

class QuestionNumberListener implements View.OnClickListener {
    final McqQuestionFragment mcqFragment;

    QuestionNumberListener(McqQuestionFragment mcqFragment) {
        this.mcqFragment = mcqFragment;
    }

    @Override
    public void onClick(View v) {
        mcqFragment.showGridDialog("Question no.", mcqFragment.questions.size());
    }
}
