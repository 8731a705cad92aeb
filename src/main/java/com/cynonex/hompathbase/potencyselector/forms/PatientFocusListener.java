/*
 * Opens the same per-field choice dialogs as PatientClickListener when a patient-information field
 * gains focus. PatientInformationFragment attaches both listeners to each of its eight fields, so
 * a dialog can open either from a click or from focus. Each focus gain passes the activity, the
 * argument 2, the field's option array and the field to PotencyDialogFactory, then shows the
 * result.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Dialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyDialogFactory;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

class PatientFocusListener implements View.OnFocusChangeListener{

    /**
     * Its only use is getActivity(), the Context for each dialog.
     */
    final PatientInformationFragment fragment;

    PatientFocusListener(PatientInformationFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus loss is ignored, and every focus gain creates and shows a new dialog.
        if (hasFocus) {
            Dialog dialog=null;
            // The eight ids and their arrays mirror PatientClickListener.onClick one for one. A
            // field added to the form needs a case in both listeners, plus a tag and a restore
            // step in PatientInformationFragment.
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
                // physical state goes to strengthLevels, sleep to vitalityStates and vitality to
                // responseLevels, as in the click listener and restoreFieldValues.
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
}
