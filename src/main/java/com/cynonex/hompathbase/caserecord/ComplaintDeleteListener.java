/*
 * Confirms a complaint delete: when the dialog's OK button is pressed, it removes the chosen row
 * and redraws the list in its deletable form through the owning fragment.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.DialogInterface;

import java.util.HashMap;

class ComplaintDeleteListener implements DialogInterface.OnClickListener {

  final ComplaintsFragment complaintsFragment;
  final HashMap values;

  ComplaintDeleteListener(ComplaintsFragment complaintsFragment, HashMap values) {
    this.complaintsFragment = complaintsFragment;
    this.values = values;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();

    // The fragment's complaintType picks which deleteRecord code is used; for any other type the
    // dialog just closes and nothing is removed.
    switch (complaintsFragment.complaintType) {
      // associated complaints
      case 160040:

        // The condition is built from the row map's id, e.g. id "7" gives "id = 7";
        // showComplaintsList then reloads, so the deleted row disappears.
        complaintsFragment.database.deleteRecord(260023, "id = "
                                                         + (String) values.get(
                                                                 "id"));
        complaintsFragment.showComplaintsList();

        break;

      // episodes (chief complaint)
      case 160030:

        complaintsFragment.database.deleteRecord(260013, "id = "
                                                         + (String) values.get("id"));
        complaintsFragment.showComplaintsList();

        break;
    }
  }
}
