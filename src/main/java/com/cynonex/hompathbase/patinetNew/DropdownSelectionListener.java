/*
 * A reduced form of DropdownItemClickListener. It closes the dialog and shows the picked item's
 * "text" in field. For list 200020 it stores the item's "id" as currentCountryCode, and for 200030
 * as currentStateCode, whichever field it is bound to. Nothing is cleared or locked.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;
import android.widget.AdapterView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

class DropdownSelectionListener implements AdapterView.OnItemClickListener {
  final NewPatient patient;
  
  final MaterialEditText field;
  
  final int listCode;
  
  DropdownSelectionListener(NewPatient patient, MaterialEditText field, int listCode) {
    this.patient = patient;
    this.field = field;
    this.listCode = listCode;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.patient.dialog.dismiss();
    HashMap item = (HashMap) parent.getItemAtPosition(position);
    this.field.setText((CharSequence) item.get("text"));
    if (this.listCode == 200020)
      this.patient.currentCountryCode = (String)item.get("id"); 
    if (this.listCode == 200030)
      this.patient.currentStateCode = (String)item.get("id"); 
  }
}
