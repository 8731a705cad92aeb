/*
 * Records each checkbox change in the shared PotencyOptions.selections map under the box's tag. A
 * checked box with a tag stores 1, and every other change stores null.
 * DiseaseInfoFragment.loadSavedValues treats a null entry like a missing key, so that box counts
 * as unchecked.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.widget.CompoundButton;

import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;

import java.util.HashMap;

class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DiseaseInfoFragment fragment;
    CheckBoxCheckedListener(DiseaseInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b && compoundButton.getTag() != null) {

            HashMap<String, Object> selections = PotencyOptions.selections;
            String tag = compoundButton.getTag().toString();
            Object value = 1;
            selections.put(tag, value);
        }else {
            HashMap<String, Object> selections = PotencyOptions.selections;
            String tag = compoundButton.getTag().toString();
            Object value = null;
            selections.put(tag, value);
        }
    }
}
