/*
 * Opens a choice dialog when one of the eight read-only fields of PatientInformationFragment is
 * tapped. The view id selects the PotencyOptions array of choices. Every case passes the
 * fragment's activity, the argument 2, that array and the tapped view cast to MaterialEditText to
 * PotencyDialogFactory. The returned dialog is then shown.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Dialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyDialogFactory;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

class PatientClickListener implements View.OnClickListener {

    /**
     * Used only through getActivity(), which supplies the Context for the dialogs.
     */
    final PatientInformationFragment fragment;

    PatientClickListener(PatientInformationFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog=null;
        // Each array here must be the one that PatientInformationFragment.restoreFieldValues
        // indexes for the same field. The stored value is read back as an index, so a mismatch
        // would show text from another list or fall outside it.
        switch (v.getId()) {
            case R.id.txt_age:
                dialog = PotencyDialogFactory.createDialog(
                        fragment.getActivity(),
                        2,
                        PotencyOptions.ageGroups,
                        (MaterialEditText) v);
                break;
            case R.id.txt_occupation:
                dialog = PotencyDialogFactory.createDialog(
                        fragment.getActivity(),
                        2,
                        PotencyOptions.occupations,
                        (MaterialEditText) v);
                break;
            case R.id.txt_mental_state:
                dialog = PotencyDialogFactory.createDialog(
                        fragment.getActivity(),
                        2,
                        PotencyOptions.mentalStates,
                        (MaterialEditText) v);
                break;
            case R.id.txt_sensitivity:
                dialog = PotencyDialogFactory.createDialog(
                        fragment.getActivity(),
                        2,
                        PotencyOptions.sensitivities,
                        (MaterialEditText) v);
                break;
            // The physical state field uses strengthLevels, sleep uses vitalityStates and vitality
            // uses responseLevels. The names differ, but these pairs agree with restoreFieldValues
            // and PatientFocusListener.
            case R.id.txt_physical_state:
                dialog = PotencyDialogFactory.createDialog(
                        fragment.getActivity(),
                        2,
                        PotencyOptions.strengthLevels,
                        (MaterialEditText) v);
                break;
            case R.id.txt_sleep:
                dialog = PotencyDialogFactory.createDialog(
                        fragment.getActivity(),
                        2,
                        PotencyOptions.vitalityStates,
                        (MaterialEditText) v);
                break;
            case R.id.txt_nutrition:
                dialog = PotencyDialogFactory.createDialog(
                        fragment.getActivity(),
                        2,
                        PotencyOptions.nutritionLevels,
                        (MaterialEditText) v);
                break;
            // This case and the two before it are the ones where the field id and the array name
            // do not line up. Check them first when changing the lists.
            case R.id.txt_vitality:
                dialog = PotencyDialogFactory.createDialog(
                        fragment.getActivity(),
                        2,
                        PotencyOptions.responseLevels,
                        (MaterialEditText) v);
                break;
        }
        dialog.show();
    }
}
