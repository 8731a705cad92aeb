/*
 * Empties the four complaint text fields of a NewComplaintFragment on click by setting each to
 * empty text. Nothing is saved or deleted here; the fields simply become blank.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ClearFieldsClickListener2 implements View.OnClickListener {

    final NewComplaintFragment fragment;

    ClearFieldsClickListener2(NewComplaintFragment newComplaintFragment){
        fragment = newComplaintFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.concomitantEdit.setText("");
        fragment.locationEdit.setText("");
        fragment.modalityEdit.setText("");
        fragment.sensationEdit.setText("");
    }
}
