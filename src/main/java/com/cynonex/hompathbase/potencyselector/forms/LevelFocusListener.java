/*
 * Opens the same choice dialogs as LevelClickListener, but when one of SimilarityFragment's level
 * fields gains focus rather than when it is clicked. The ids, option arrays and the 1 or 2
 * argument match that listener case by case. Each focus gain builds and shows a new dialog from
 * PotencyDialogFactory.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Dialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyDialogFactory;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

 class LevelFocusListener implements View.OnFocusChangeListener {

    /**
     * Gives the dialogs their Context through getActivity().
     */
    final SimilarityFragment fragment;

    LevelFocusListener(SimilarityFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus){
        // Losing focus does nothing; only gaining focus opens a dialog.
        if (hasFocus) {
            Dialog dialog=null;
            // Keep these cases in step with LevelClickListener.onClick, which maps the same three
            // ids to the same arrays.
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


}
