/*
 * Opens a choice dialog when one of SimilarityFragment's three level fields (mental level,
 * physical level, response desired) is tapped. The view id picks the PotencyOptions array:
 * mentalLevelsWithSpiritual and scopeTypes are passed with the argument 1, and treatmentAims with
 * 2. The tapped view, cast to MaterialEditText, also goes to PotencyDialogFactory.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Dialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyDialogFactory;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

 class LevelClickListener implements View.OnClickListener{

    /**
     * Used only for getActivity(), the Context of each dialog.
     */
    final SimilarityFragment fragment;

    LevelClickListener(SimilarityFragment fragment){
        this.fragment=fragment;
    }

     @Override
     public void onClick(View v) {
         Dialog dialog=null;
         // LevelFocusListener repeats this id-to-array mapping for focus events, so a case changed
         // here should be changed there too.
         switch (v.getId()) {
             case R.id.txt_mental_level:
                 dialog=PotencyDialogFactory.createDialog(
                         fragment.getActivity()
                         ,1
                         ,PotencyOptions.mentalLevelsWithSpiritual
                         ,(MaterialEditText)v);
                 break;
             case R.id.txt_physical_level:
                 dialog=PotencyDialogFactory.createDialog(
                         fragment.getActivity()
                         ,1
                         ,PotencyOptions.scopeTypes
                         ,(MaterialEditText)v);
                 break;
             case R.id.txt_response_desired:
                 dialog= PotencyDialogFactory.createDialog(
                         fragment.getActivity()
                         ,2
                         ,PotencyOptions.treatmentAims
                         ,(MaterialEditText)v);
                 break;
         }
         dialog.show();
     }
 }
