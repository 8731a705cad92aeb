/*
 * Opens a choice dialog from PotencyDialogFactory when a DrugRemedyFragment field gains focus;
 * losing focus does nothing. The view id selects the PotencyOptions array: source, nature, type
 * and provings map to remedySources, activityStates, diseaseStages and provingStatuses. Each is
 * passed with 2, the same number the disease form uses for stage type.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Dialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyDialogFactory;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

class ListFieldFocusListener implements View.OnFocusChangeListener {
    /**
     * Supplies the activity that each dialog is built on.
     */
    final DrugRemedyFragment fragment;
    ListFieldFocusListener(DrugRemedyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            Dialog dialog = null;
            switch (view.getId()) {
                case R.id.txt_source:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 2, PotencyOptions.remedySources, (MaterialEditText) view);
                    break;
                case R.id.txt_nature:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 2, PotencyOptions.activityStates, (MaterialEditText) view);
                    break;
                case R.id.txt_type:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 2, PotencyOptions.diseaseStages, (MaterialEditText) view);
                    break;
                case R.id.txt_provings:
                    dialog = PotencyDialogFactory.createDialog(fragment.getActivity(), 2, PotencyOptions.provingStatuses, (MaterialEditText) view);
                    break;
            }
            dialog.show();
        }
    }
}
