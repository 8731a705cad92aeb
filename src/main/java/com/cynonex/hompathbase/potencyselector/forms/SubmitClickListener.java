/*
 * When the result dialog's submit button is pressed, a RemedyEditor is created for the hosting
 * activity with SimilarityFragment as its second argument. It is bound to the prescription drawer
 * with the intent's "remedyName" extra, or with an empty string when that extra is absent. The
 * drawer is then opened only if it is closed.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.view.View;

import com.cynonex.hompathbase.followups.forms.RemedyEditor;
import com.cynonex.hompathbase.potencyselector.PotencySelector;

/**
 * Closes the result dialog and binds a RemedyEditor into the prescription drawer. getActivity() must be a
 * PotencySelector, or the casts fail.
 */
class SubmitClickListener implements View.OnClickListener {

    final SimilarityFragment fragment;

    SubmitClickListener(SimilarityFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the editor is built and the drawer opened.
        fragment.resultDialog.dismiss();

        // Prints the extra to standard output; a missing extra prints "null" because of the string
        // concatenation.
        System.out.println(""+fragment.getActivity().getIntent().getStringExtra("remedyName"));
        RemedyEditor remedyEditor=new RemedyEditor(fragment.getActivity(),
                fragment,
                null);
        // hasExtra tells an absent extra apart from a present one, and the absent case binds an
        // empty name.
        if(fragment.getActivity().getIntent().hasExtra("remedyName")) {
            remedyEditor.bindForm(((PotencySelector)fragment.getActivity()).prescriptionDrawer,
                    fragment.getActivity().getIntent().getStringExtra("remedyName"));
        }else{
            remedyEditor.bindForm(((PotencySelector)fragment.getActivity()).prescriptionDrawer,"");
        }
        // Opening happens only when the drawer is closed, so a drawer that is already showing is
        // left as it is.
        if(!((PotencySelector) fragment.getActivity()).drawerLayout.isDrawerOpen(((PotencySelector) fragment.getActivity()).prescriptionDrawer)){
            ((PotencySelector) fragment.getActivity()).drawerLayout.openDrawer(((PotencySelector) fragment.getActivity()).prescriptionDrawer);
        }
    }
}
