/*
 * Opens a choice dialog for the disease-information field that was clicked. The view id selects
 * the PotencyOptions array and the number passed to PotencyDialogFactory.createDialog: 1 for
 * physical state, mental state, dominant and fundamental, which are stored as index lists, and 2
 * for stage type, which is stored as one index. The factory also gets the activity and the clicked
 * field itself.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Dialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyDialogFactory;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

class FieldClickDialogListener implements View.OnClickListener {
    final DiseaseInfoFragment fragment;
    FieldClickDialogListener(DiseaseInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        Dialog dialog = null;
        // FieldFocusDialogListener holds the same id-to-options table, so keep the two in step
        // when adding or changing a field.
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
