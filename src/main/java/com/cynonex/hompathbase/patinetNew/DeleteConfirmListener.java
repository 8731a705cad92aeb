/*
 * Carries out a confirmed delete of the fragment's current patient and then notifies the
 * fragment's selection listener.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.DialogInterface;

import java.util.HashMap;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final DeleteClickListener holder;

  DeleteConfirmListener(DeleteClickListener holder) {
    this.holder = holder;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // When the select button reads "Deselect", this patient is the selected one, so it is
    // deselected before being hidden.
    if (this.holder.fragment.selectButton.getText().toString().equalsIgnoreCase("Deselect"))
      this.holder.fragment.deselectPatient(); 
    // The patient is hidden rather than removed from the database
    HashMap<String, String> hashMap = new HashMap<String, String>();
    hashMap.put("isHidden", "1");
    // The update goes to record code 290002, limited to the row whose id is the fragment's
    // patientId.
    this.holder.fragment.dataSource.updateRecord(290002, hashMap, " where id = " + this.holder.fragment.patientId);
    // The listener is called with true here, whereas DiagnosisSaveClickListener passes false. It
    // is skipped when no listener is set.
    if (this.holder.fragment.selectionListener != null)
      this.holder.fragment.selectionListener.onSelectionChanged(true); 
  }
}
