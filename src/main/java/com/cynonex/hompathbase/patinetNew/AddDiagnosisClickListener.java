/*
 * Handles the confirm button of an add-diagnosis dialog on the NewPatient screen. It closes the
 * dialog whatever the input. If the text is not blank and not already present, it saves the text
 * as a user record under code 298001 and appends it to the adapter's items. It then rebuilds
 * target's text from all the items, joined by commas.
 */
package com.cynonex.hompathbase.patinetNew;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.session.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class AddDiagnosisClickListener implements View.OnClickListener {
  final NewPatient patient;
  
  final EditText value;
  
  final ArrayList currentList;
  
  final com.cynonex.hompathbase.patinetNew.adapter.ListDialogAdapter diagnosisList;
  
  final MaterialEditText target;
  
  AddDiagnosisClickListener(NewPatient patient, EditText value, ArrayList currentList, com.cynonex.hompathbase.patinetNew.adapter.ListDialogAdapter diagnosisList, MaterialEditText target) {
    this.patient = patient;
    this.value = value;
    this.currentList = currentList;
    this.diagnosisList = diagnosisList;
    this.target = target;
  }
  
  @Override
  public void onClick(View view) {
    if (!TextUtils.isEmpty(this.value.getText().toString())) {
      this.patient.dialog.dismiss();
      // The input is lowercased before it is looked up among the "text" values that extractValues
      // pulls from currentList. A match only shows a toast, so nothing is saved or appended.
      if (!AppUtils.extractValues(this.currentList, "text", true).contains(this.value.getText().toString().toLowerCase())) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("text", this.value.getText().toString());
        hashMap.put("isUser", "1");
        this.patient.dataAccess.saveRecord(298001, hashMap);
        this.diagnosisList.items.add(this.value.getText().toString());
      } else {
        Toast.makeText(this.patient.getApplicationContext(), "This value is already in the list", Toast.LENGTH_SHORT).show();
      } 
    } else {
      this.patient.dialog.dismiss();
    } 
    // The join runs even when the dialog was closed on blank input, so target always ends up
    // showing the adapter's full list.
    Iterator iterator = this.diagnosisList.items.iterator();
    String diagnoses = "";
    while (iterator.hasNext())
      diagnoses = diagnoses + (String) iterator.next() + ", "; 
    if (!TextUtils.isEmpty(diagnoses.trim())) {
      // Each item is followed by ", ", so after trim the text ends in a comma, which substring
      // drops. For example, items A and B build "A, B, " and end as "A, B". With no items, target
      // is cleared.
      this.target.setText(diagnoses.trim().substring(0, diagnoses.trim().length() - 1));
    } else {
      this.target.setText("");
    } 
  }
}
