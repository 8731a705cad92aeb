package com.cynonex.hompathbase.Academics;

import android.content.Intent;
import android.view.View;

/**
 * Shares the question being edited with its answer as it stands in the field, as the question
 * bank's own share icon does.
 */
class EditShareClickListener implements View.OnClickListener {
    final EditQuestionFragment owner;

    EditShareClickListener(EditQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, owner.question + "\n\n " + owner.answerEdit.getText()
                + "\n\n To access similar questions and answers,  health tips,"
                + "  mcqs and homeopathic information,  download hompath mobile app at http://app-download.example/get");
        view.getContext().startActivity(Intent.createChooser(sendIntent, "Share using"));
    }
}
