/*
 * Handles Cancel on the delete-patient confirmation by doing nothing beyond the dialog's own
 * closing.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
  final DeleteClickListener holder;

  DeleteCancelListener(DeleteClickListener holder) {
    this.holder = holder;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {}
}
