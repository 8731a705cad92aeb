/*
 * Delete button of the prescription form: removes the editor's selected row, then calls the
 * editor's refresher with an empty id.
 */
package com.cynonex.hompathbase.followups.forms;

import android.view.View;

class DeleteRemedyListener implements View.OnClickListener {
    final RemedyEditor editor;

    DeleteRemedyListener(RemedyEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.deleteRemedy(editor.selectedRemedy);
        editor.refresher.refresh("");
    }
}
