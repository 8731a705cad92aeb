/*
 * Applies a pick from a list dialog on the NewPatient screen. It closes the dialog and writes the
 * item's "text" into field. For address lists it also stores the item's "id" as the code of the
 * block that field belongs to. The list code chooses the branch, and the field's view id chooses
 * the current or permanent block. For titles, it decides whether the gender group stays locked.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
  final NewPatient patient;
  
  final MaterialEditText field;
  
  final int listCode;
  
  DropdownItemClickListener(NewPatient patient, MaterialEditText field, int listCode) {
    this.patient = patient;
    this.field = field;
    this.listCode = listCode;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.patient.dialog.dismiss();
    // Each adapter item must be a HashMap with a "text" entry, and address lists also need an "id"
    // entry; the casts fail on anything else.
    HashMap item = (HashMap) parent.getItemAtPosition(position);
    this.field.setText((CharSequence) item.get("text"));
    // 200020, 200030 and 200040 are the country, state and city codes that AddItemClickListener
    // also uses for these fields.
    if (this.listCode == 200020) {
      if (this.field.getId() == R.id.currentCountry) {
        this.patient.currentCountryCode = (String)item.get("id");
        // A new country blanks the state and city of the same address block, text and codes.
        this.patient.currentStateField.setText("");
        this.patient.currentCityField.setText("");
        this.patient.currentStateCode = "";
        this.patient.currentCityCode = "";
      } 
      if (this.field.getId() == R.id.permanentCountry) {
        this.patient.permanentCountryCode = (String)item.get("id");
        this.patient.permanentStateField.setText("");
        this.patient.permanentCityField.setText("");
        this.patient.permanentStateCode = "";
        this.patient.permanentCityCode = "";
      } 
    } 
    if (this.listCode == 200030) {
      if (this.field.getId() == R.id.currentState) {
        this.patient.currentStateCode = (String)item.get("id");
        // A new state blanks the city text and code of the same address block.
        this.patient.currentCityField.setText("");
        this.patient.currentCityCode = "";
      } 
      if (this.field.getId() == R.id.permanentState) {
        this.patient.permanentStateCode = (String)item.get("id");
        this.patient.permanentCityField.setText("");
        this.patient.permanentCityCode = "";
      } 
    } 
    // A city pick only records its code, since nothing further down the address depends on it.
    if (this.listCode == 200040) {
      if (this.field.getId() == R.id.currentCity)
        this.patient.currentCityCode = (String)item.get("id"); 
      if (this.field.getId() == R.id.permanentCity)
        this.patient.permanentCityCode = (String)item.get("id"); 
    } 
    // The comparison ignores case and reads the field's newly set text.
    if (this.listCode == 200010) {
      // A gendered title fixes the gender and locks the choice
      if (this.patient.titleField.getText().toString().equalsIgnoreCase("Miss") || this.patient.titleField.getText().toString().equalsIgnoreCase("Mrs.")) {
        ((RadioButton)this.patient.genderGroup.findViewById(R.id.rbtn_female)).setChecked(true);
        this.patient.setGroupClickable(this.patient.genderGroup, false);
        // Returning here keeps the group locked after a gendered title is picked.
        return;
      } 
      if (this.patient.titleField.getText().toString().equalsIgnoreCase("Master") || this.patient.titleField.getText().toString().equalsIgnoreCase("Mr.")) {
        ((RadioButton)this.patient.genderGroup.findViewById(R.id.rbtn_male)).setChecked(true);
        this.patient.setGroupClickable(this.patient.genderGroup, false);
        return;
      } 
      // Any other title, including one the user added, unlocks the gender group.
      this.patient.setGroupClickable(this.patient.genderGroup, true);
    } 
  }
}
