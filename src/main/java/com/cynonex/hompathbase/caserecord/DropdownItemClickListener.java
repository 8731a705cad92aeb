/*
 * Handles a pick in a FemaleRecordFragment selection list: it closes that fragment's dialog and
 * copies the chosen row's "text" value into the field the list was opened for.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;
import android.widget.AdapterView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {

  final FemaleRecordFragment dialog;
  final MaterialEditText textField;

  DropdownItemClickListener(FemaleRecordFragment dialog, MaterialEditText currentField) {
    this.dialog = dialog;
    this.textField = currentField;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    dialog.dialog.dismiss();
    // Rows are maps, and only their "text" entry is used.
    HashMap item = (HashMap) parent.getItemAtPosition(position);

    textField.setText((CharSequence) item.get("text"));
  }
}
