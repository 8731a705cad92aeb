/*
 * Binds the twelve view fields of AddEventFragment to views found by id under a root view, and
 * clears them again on unbind. Binding happens in the constructor, so the fields are usable as
 * soon as it returns. findRequiredViewAsType fails at once when a view is missing or has the wrong
 * type, naming the field in the message. The binding owns its target reference only until unbind.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynonex.hompath.R;

public class AddEventFragment_ViewBinding implements Unbinder {
  private AddEventFragment target;

  public AddEventFragment_ViewBinding(AddEventFragment target, View source) {
    this.target = target;

    target.appointmentType = Utils.findRequiredViewAsType(source, R.id.appointmentType, "field 'appointmentType'", Spinner.class);
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patientName, "field 'patientName'", EditText.class);
    // The patientContact field binds to the id patientContactNo; the field name and the id differ.
    target.patientContact = Utils.findRequiredViewAsType(source, R.id.patientContactNo, "field 'patientContact'", EditText.class);
    target.patientEmail = Utils.findRequiredViewAsType(source, R.id.patientEmail, "field 'patientEmail'", EditText.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.changeStartDate = Utils.findRequiredViewAsType(source, R.id.changeStartDate, "field 'changeStartDate'", TextView.class);
    target.changeEndDate = Utils.findRequiredViewAsType(source, R.id.changeEndDate, "field 'changeEndDate'", TextView.class);
    target.changeStartTime = Utils.findRequiredViewAsType(source, R.id.changeStartTime, "field 'changeStartTime'", TextView.class);
    target.changeEndTime = Utils.findRequiredViewAsType(source, R.id.changeEndTime, "field 'changeEndTime'", TextView.class);
  }

  /**
   * Nulls the target reference before clearing the fields, so a second unbind throws instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    AddEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentType = null;
    target.patientName = null;
    target.patientContact = null;
    target.patientEmail = null;
    target.startDate = null;
    target.endDate = null;
    target.startTime = null;
    target.endTime = null;
    target.changeStartDate = null;
    target.changeEndDate = null;
    target.changeStartTime = null;
    target.changeEndTime = null;
  }
}
