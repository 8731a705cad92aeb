// Stand-in for the native HompathModule library (not here): physician, patient, licence IDs.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the app's start needs: physicians, patients and the (always refusing) licence checks. */
public final class CoreTables {
  private static final String PATIENT = "select *, trim(firstName || ' ' || lastName) as fullName"
      + " from patient";

  private CoreTables() {
  }

  public static void register(Statements s) {
    s.table("physician", "fullName", "qualification", "registrationNumeric", "registrationAlpha",
        "photoLocation", "cilLogoLocation");
    s.query(180000, "select * from physician order by id");
    // fullName is read, never written: the physician form's first and last name (else as stored)
    s.query(280000, "select *, coalesce(nullif(trim(firstName || ' ' || lastName), ''), fullName)"
        + " as fullName from physician where id = ?");
    s.save(280001, "physician").update(280002, "physician").delete(280003, "physician");

    s.table("patient", "physicianId", "registrationId", "registrationDate", "firstName",
        "lastName", "gender", "dob", "bloodGroup", "email", "mobile", "emergencyNo", "diagnosis",
        "photoLocation", "isHidden");
    // args [physicianId, isHidden]; a patient saved without isHidden counts as "0" (shown)
    s.query(190000, PATIENT + " where physicianId = ? and ifnull(nullif(isHidden, ''), '0') = ?"
        + " order by id");
    s.query(290000, PATIENT + " where id = ?");
    s.save(290001, "patient");
    s.update(290002, "patient");
    // AppPreferences.buildRegistrationNumber reads "count" for [physicianId]
    s.query(290003, "select count(*) as count from patient where physicianId = ?");

    // Licence checks always refuse: nothing here registers, unlocks or extends a trial.
    Map<String, String> refused = new LinkedHashMap<>();
    for (String key : new String[] {"isValid", "isFullPaid", "emiDate", "uniqueID",
        "remainingDays"}) {
      refused.put(key, "");
    }
    refused.put("isValid", "false");
    s.fixed(7010001, refused).fixed(7010002, refused).fixed(7010003, refused);
  }
}
