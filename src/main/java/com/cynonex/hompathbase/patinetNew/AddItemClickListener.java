/*
 * Confirms a new entry typed into an add-item dialog on the NewPatient screen. Blank input only
 * closes the dialog, and a duplicate only shows a toast. Otherwise the value is saved through the
 * patient's dataAccess under a record code chosen by listCode, and then copied into target. For
 * countries and states, the ids returned by saveRecord are kept on the patient, so that a state or
 * city added later can be linked to its parent through a separate link record.
 */
package com.cynonex.hompathbase.patinetNew;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.session.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

class AddItemClickListener implements View.OnClickListener {
  final NewPatient patient;
  
  final EditText value;
  
  final ArrayList currentList;
  
  final int listCode;
  
  final MaterialEditText target;
  
  AddItemClickListener(NewPatient patient, EditText value, ArrayList currentList, int listCode, MaterialEditText target) {
    this.patient = patient;
    this.value = value;
    this.currentList = currentList;
    this.listCode = listCode;
    this.target = target;
  }
  
  @Override
  public void onClick(View view) {
    if (!TextUtils.isEmpty(this.value.getText().toString())) {
      this.patient.dialog.dismiss();
      // The duplicate check always reads the "text" key of currentList, even for the lists whose
      // saved records use "name".
      if (!AppUtils.extractValues(this.currentList, "text", true).contains(this.value.getText().toString().toLowerCase())) {
        HashMap<String, String> hashMap;
        HashMap<String, String> linkMap;
        String cityId;
        // A listCode matched by no case saves nothing, but the value is still written into target
        // below.
        switch (this.listCode) {
          default:
            break;
          case 200010:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(301001, hashMap);
            // Saving a new title makes the gender radio group clickable again, since a gendered
            // title picked earlier may have locked it.
            this.patient.setGroupClickable(this.patient.genderGroup, true);
            break;
          case 200020:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            // The new country's id is stored on whichever address block target belongs to, current
            // or permanent, so a state added next can be linked to it.
            if (this.target.getId() == R.id.currentCountry)
              this.patient.currentCountryCode = this.patient.dataAccess.saveRecord(302001, hashMap); 
            if (this.target.getId() == R.id.permanentCountry)
              this.patient.permanentCountryCode = this.patient.dataAccess.saveRecord(302001, hashMap); 
            break;
          case 200030:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            linkMap = new HashMap<String, String>();
            // The state is saved first so that its returned id can go into the link record next to
            // the same block's country code. For example, a current state gets countryId set to
            // currentCountryCode and stateId set to the new id.
            if (this.target.getId() == R.id.currentState) {
              this.patient.currentStateCode = this.patient.dataAccess.saveRecord(303001, hashMap);
              linkMap.put("countryId", this.patient.currentCountryCode);
              linkMap.put("stateId", this.patient.currentStateCode);
              linkMap.put("isUser", "1");
            } else if (this.target.getId() == R.id.permanentState) {
              this.patient.permanentStateCode = this.patient.dataAccess.saveRecord(303001, hashMap);
              linkMap.put("countryId", this.patient.permanentCountryCode);
              linkMap.put("stateId", this.patient.permanentStateCode);
              linkMap.put("isUser", "1");
            } 
            // The link record is saved after the branch and holds whichever block's country and
            // state ids were filled in.
            this.patient.dataAccess.saveRecord(305001, linkMap);
            break;
          case 200040:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            // The new city id returned here is written only into the link record, alongside the
            // state code of the block target belongs to. It is not kept on the patient.
            cityId = this.patient.dataAccess.saveRecord(304001, hashMap);
            linkMap = new HashMap<String, String>();
            if (this.target.getId() == R.id.currentCity)
              linkMap.put("stateId", this.patient.currentStateCode); 
            if (this.target.getId() == R.id.permanentCity)
              linkMap.put("stateId", this.patient.permanentStateCode); 
            linkMap.put("cityId", cityId);
            linkMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(306001, linkMap);
            break;
          // Each of the remaining codes saves a plain user record under its own record code with
          // the same two keys. Only 198000 stores the value under "text" rather than "name".
          case 191000:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(291001, hashMap);
            break;
          case 192000:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(292001, hashMap);
            break;
          case 193000:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(293001, hashMap);
            break;
          case 194000:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(294001, hashMap);
            break;
          case 195000:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(295001, hashMap);
            break;
          case 196000:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(296001, hashMap);
            break;
          case 197000:
            hashMap = new HashMap<String, String>();
            hashMap.put("name", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(297001, hashMap);
            break;
          case 198000:
            hashMap = new HashMap<String, String>();
            hashMap.put("text", this.value.getText().toString());
            hashMap.put("isUser", "1");
            this.patient.dataAccess.saveRecord(298001, hashMap);
            break;
        } 
        // Target receives the typed text even when the switch matched no case and saved nothing.
        this.target.setText(this.value.getText());
      } else {
        Toast.makeText(this.patient.getApplicationContext(), "This value is already in the list", Toast.LENGTH_SHORT).show();
      } 
    } else {
      this.patient.dialog.dismiss();
    } 
  }
}
