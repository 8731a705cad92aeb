/*
 * Reacts to a change in the disease form's stage radio group. It enables the stage type field,
 * then stores the checked button's tag, 1 or 2, in PotencyOptions.selections under the group's
 * tag, "Stage".
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;

class StageCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DiseaseInfoFragment fragment;
    StageCheckedListener(DiseaseInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This runs before the checks below, so any change in the group unlocks the field.
        fragment.stageTypeText.setEnabled(true);

        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
        if (checkedButton.isChecked()) {

            if (checkedButton.getTag() != null)
                PotencyOptions.selections.put(fragment.stageGroup.getTag().toString(), checkedButton.getTag());
        }
    }
}
