/*
 * Keeps FeverRecordFragment.recordMap in step with that fragment's eight text fields. After any
 * text change it rereads all eight fields and either clears the map or rewrites all eight entries.
 */
package com.cynonex.hompathbase.caserecord;

import android.text.Editable;
import android.text.TextWatcher;

class FeverTextWatcher implements TextWatcher {
    final FeverRecordFragment fragment;

    FeverTextWatcher(FeverRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String stage1 = fragment.chillStageField.getText().toString();
        String stage2 = fragment.heatStageField.getText().toString();
        String stage3 = fragment.sweatStageField.getText().toString();
        String concomitants = fragment.concomitantsField.getText().toString();

        String thirst = fragment.thirstField.getText().toString();
        String periodicity = fragment.periodicityField.getText().toString();

        String causationValue = fragment.causationField.getText().toString();
        String complaintValue = fragment.noteField.getText().toString();
        // When every field is blank the map is emptied, which makes onPause() delete the stored row.
        if (stage1.isEmpty() && stage2.isEmpty() && stage3.isEmpty() && concomitants.isEmpty() &&
                thirst.isEmpty() && periodicity.isEmpty() &&
                complaintValue.isEmpty() && causationValue.isEmpty()) {
            fragment.recordMap.clear();

        } else {
            fragment.recordMap.put("chillstate", stage1);
            fragment.recordMap.put("heatstage", stage2);
            fragment.recordMap.put("sweatstage", stage3);
            fragment.recordMap.put("concomitants", concomitants);
            fragment.recordMap.put("thirst", thirst);
            fragment.recordMap.put("periodicity", periodicity);
            fragment.recordMap.put("causation", causationValue);
            fragment.recordMap.put("complaint", complaintValue);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
