/*
 * Opens the same choice dialogs as FieldClickDialogListener, but when a disease-information field
 * gains focus; losing focus does nothing. The view id selects both the PotencyOptions array and
 * the number given to PotencyDialogFactory.createDialog: 1 for the four fields stored as index
 * lists and 2 for stage type.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Dialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyDialogFactory;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

class FieldFocusDialogListener implements View.OnFocusChangeListener {
    final DiseaseInfoFragment fragment;
    FieldFocusDialogListener(DiseaseInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Dialog dialog = null;
            // This table mirrors the click listener's because a field can open its dialog either
            // way, so keep the two matching.
            switch (view.getId()) {
                case R.id.txt_disease_physical_state:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 1, PotencyOptions.scopes, (MaterialEditText) view);
                    break;
                case R.id.txt_disease_mental_state:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 1, PotencyOptions.mindLevels, (MaterialEditText) view);
                    break;
                case R.id.txt_dominant:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 1, PotencyOptions.miasmCategories, (MaterialEditText) view);
                    break;
                case R.id.txt_fundamental:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 1, PotencyOptions.miasmChoices, (MaterialEditText) view);
                    break;
                case R.id.txt_stage_type:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 2, PotencyOptions.severities, (MaterialEditText) view);
                    break;
            }
            dialog.show();
        }
    }
}
