/*
 * Fragment-side counterpart of AddDiagnosisClickListener. After the same duplicate check and
 * append, it writes the joined diagnosis list straight into the patient's record under the
 * fragment's patientId. It then reloads the patient and may notify the selection listener.
 */
package com.cynonex.hompathbase.patinetNew;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cynonex.hompath.R;

import app.session.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class DiagnosisSaveClickListener implements View.OnClickListener {
  final PatientDetailsFragment presenter;
  
  final EditText value;
  
  final ArrayList currentList;
  
  final com.cynonex.hompathbase.patinetNew.adapter.ListDialogAdapter diagnosisList;
  
  DiagnosisSaveClickListener(PatientDetailsFragment presenter, EditText value, ArrayList currentList, com.cynonex.hompathbase.patinetNew.adapter.ListDialogAdapter diagnosisList) {
    this.presenter = presenter;
    this.value = value;
    this.currentList = currentList;
    this.diagnosisList = diagnosisList;
  }
  
  @Override
  public void onClick(View view) {
    if (!TextUtils.isEmpty(this.value.getText().toString())) {
      this.presenter.dialog.dismiss();
      // A duplicate only shows a toast, but the list is still written below. So confirming with
      // blank or repeated text rewrites the stored diagnosis from the current items.
      if (!AppUtils.extractValues(this.currentList, "text", true).contains(this.value.getText().toString().toLowerCase())) {
        HashMap<String, String> hashMap1 = new HashMap<String, String>();
        hashMap1.put("text", this.value.getText().toString());
        hashMap1.put("isUser", "1");
        this.presenter.dataSource.saveRecord(298001, hashMap1);
        this.diagnosisList.items.add(this.value.getText().toString());
      } else {
        Toast.makeText(this.presenter.getActivity(), "This value is already in the list", Toast.LENGTH_SHORT).show();
      } 
    } else {
      this.presenter.dialog.dismiss();
    } 
    Iterator iterator = this.diagnosisList.items.iterator();
    String diagnoses = "";
    while (iterator.hasNext())
      diagnoses = diagnoses + (String) iterator.next() + ", "; 
    HashMap<String, String> hashMap = new HashMap<String, String>();
    if (!TextUtils.isEmpty(diagnoses.trim())) {
      // After trim, the joined text ends in a comma, which substring drops. For example, items
      // Fever and Cough build "Fever, Cough, " and are stored as "Fever, Cough". No items store an
      // empty string.
      hashMap.put("diagnosis", diagnoses.trim().substring(0, diagnoses.trim().length() - 1));
      this.presenter.dataSource.updateRecord(290002, hashMap, " where id = " + this.presenter.patientId);
    } else {
      hashMap.put("diagnosis", "");
      this.presenter.dataSource.updateRecord(290002, hashMap, " where id = " + this.presenter.patientId);
    } 
    // The fragment reloads from the updated record. The selection listener then hears false, but
    // only when the activity has no mobileView view and a listener is set.
    PatientDetailsFragment.reloadPatient(this.presenter, this.presenter.patientId);
    if (this.presenter.getActivity().findViewById(R.id.mobileView) == null && this.presenter.selectionListener != null)
      this.presenter.selectionListener.onSelectionChanged(false); 
  }
}
