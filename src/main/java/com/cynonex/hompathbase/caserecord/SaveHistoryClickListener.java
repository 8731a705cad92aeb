/*
 * Checks and stores the history form's values, then returns to the list. An entry is refused only
 * when all four fields are empty; otherwise the values and the case record id are written. The row
 * with historyId is updated when the form is editing, and a new row is inserted when it is not.
 */
package com.cynonex.hompathbase.caserecord;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class SaveHistoryClickListener implements View.OnClickListener {

    final HistoryFormFragment formFragment;

    SaveHistoryClickListener(HistoryFormFragment historyFormFragment) {
        this.formFragment = historyFormFragment;
    }

    @Override
    public void onClick(View v) {

        if (TextUtils.isEmpty(formFragment.complaintField.getText().toString()
        ) && TextUtils.isEmpty(formFragment.miasmField.getText().toString()
        ) && TextUtils.isEmpty(formFragment.treatmentField.getText().toString()
        ) && TextUtils.isEmpty(formFragment.responseField.getText().toString()
        ) ) {
            Toast.makeText(formFragment.getActivity(), "Please enter the fields.", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> valueSet = new HashMap<>();

            valueSet.put("complaint", "" + formFragment.complaintField.getText().toString());
            valueSet.put("miasm", "" + formFragment.miasmField.getText().toString());
            valueSet.put("treatmenttaken", "" + formFragment.treatmentField.getText().toString());
            valueSet.put("response", "" + formFragment.responseField.getText().toString());

            valueSet.put("ccrId", formFragment.caseRecordId);
            // Codes by category: 160050 updates with 260082 and inserts with 260081, and 160060
            // uses 260092 and 260091. For any other category recordType keeps its previous value,
            // which is 0 on a fresh form.
            if (formFragment.isEditing){
                if (formFragment.category == 160050){
                    formFragment.recordType = 260082;
                }else if(formFragment.category == 160060){
                    formFragment.recordType = 260092;
                }
                // Example: editing entry 42 produces the condition " where id = 42 ".
                formFragment.database.updateRecord(formFragment.recordType, valueSet, String.format(" where %s = %s ", "id", formFragment.historyId));
                Toast.makeText(formFragment.getActivity(), "History updated successfully.", Toast.LENGTH_SHORT).show();
            }else {
                if (formFragment.category == 160050){
                    formFragment.recordType = 260081;
                }else if(formFragment.category == 160060 ){
                    formFragment.recordType = 260091;
                }
                formFragment.database.saveRecord(formFragment.recordType,valueSet);
                Toast.makeText(formFragment.getActivity(), "History added successfully.", Toast.LENGTH_SHORT).show();
            }
            // Runs after both the update and the insert, so the list is rebuilt with the saved
            // entry.
            formFragment.returnToList();
        }
    }
}
