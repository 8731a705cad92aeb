// Stand-in for the native HompathModule library (not here): the appointment calendar's table.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Appointments of a physician, each with the patient row AppointmentRepository saves for it.
 * startDayTime/endDayTime are "yyyy-MM-dd HH:mm:ss" text (month 1 to 12), as written.
 */
public final class AppointmentTables {
  private AppointmentTables() {
  }

  public static void register(Statements s) {
    s.table("appointment", "appointName", "patientId", "physicianId", "lastReminderDate",
        "startDayTime", "endDayTime");
    s.save(299002, "appointment").update(299003, "appointment").delete(299004, "appointment");
    // [physicianId, cutoff]: the calendar passes no cutoff ("" binds: every appointment)
    s.query(360000, "select appointment.*, patient.firstName, patient.lastName, patient.email,"
        + " patient.mobile from appointment join patient on patient.id = appointment.patientId"
        + " where appointment.physicianId = ? and appointment.startDayTime >= ?"
        + " order by appointment.startDayTime");
  }
}
