/*
 * Click handler that sends the owning EditQuestionFragment back to its question bank through
 * openQuestionBank, without writing anything.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final EditQuestionFragment owner;

    RefreshClickListener(EditQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openQuestionBank();
    }
}
