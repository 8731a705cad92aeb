/*
 * Keeps SleepFragment's values map in step with its seven text fields, rebuilding the map from all
 * of them on every text change.
 */
package com.cynonex.hompathbase.caserecord;

import android.text.Editable;
import android.text.TextWatcher;

class SleepTextWatcher implements TextWatcher {

  final SleepFragment sleepFragment;

  SleepTextWatcher(SleepFragment sleepFragment) {
    this.sleepFragment = sleepFragment;
  }

  /**
   * Only onTextChanged does work; this callback and afterTextChanged are empty.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    // The whole form is reread rather than just s, so one watcher serves every field.
    String sleepDescription = sleepFragment.sleepDescriptionField.getText().toString();
    String sleepPosition = sleepFragment.positionField.getText().toString();
    String beforeSleep = sleepFragment.beforeField.getText().toString();
    String during = sleepFragment.duringField.getText().toString();
    String after = sleepFragment.afterField.getText().toString();
    String dreams = sleepFragment.dreamsField.getText().toString();
    String note = sleepFragment.noteField.getText().toString();

    // Example: typing "x" into dreams with the rest blank stores all seven keys, with dreams "x"
    // and six empty strings; deleting it again clears the map, which makes onPause delete the row.
    if (!sleepDescription.isEmpty() || !dreams.isEmpty() || !sleepPosition.isEmpty() || !beforeSleep.isEmpty() || !during.isEmpty() || !after.isEmpty() || !note.isEmpty()) {

      sleepFragment.values.put("sleep", sleepDescription);
      sleepFragment.values.put("position", sleepPosition);
      sleepFragment.values.put("before", beforeSleep);
      sleepFragment.values.put("during", during);
      sleepFragment.values.put("after", after);
      sleepFragment.values.put("dreams", dreams);
      sleepFragment.values.put("note", note);

    } else {
      // Clearing also removes ccrId and any other keys loaded from the store.
      sleepFragment.values.clear();
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
