// Stand-in for the native HompathModule library (not here): the follow-up list IDs.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Visits of a patient, each visit's complaint, prescriptions and recorded symptoms (rubrics), and
 * the prescription form's pick lists. Rows of a visit are keyed by followUpId; symptoms recorded
 * with no patient selected sit under followUpId "0".
 */
public final class FollowupTables {
  private static final String[] PICK_LISTS = {"potency", "dosage", "repetition",
      "prescriptionDays", "prescriptionType"};

  private FollowupTables() {
  }

  public static void register(Statements s) {
    s.table("followUp", "patientId", "visitDate");
    // [patientId] every visit; [patientId, yyyy-MM-dd] that day's visit
    s.query(170000, "select * from followUp where patientId = ? and ? in ('', visitDate)"
        + " order by visitDate, id");
    s.save(270000, "followUp");
    s.delete(270001, "followUp");

    s.table("followUpComplaint", "followUpId", "complaint");
    s.query(271000, "select * from followUpComplaint where followUpId = ? order by id");
    s.save(271001, "followUpComplaint");
    s.update(271002, "followUpComplaint");
    s.delete(271003, "followUpComplaint");

    s.table("prescription", "followUpId", "remedy", "potency", "dosage", "repetition", "days",
        "pres_type");
    s.query(171000, "select * from prescription where followUpId = ? order by id");
    s.save(273000, "prescription");
    s.update(273001, "prescription");
    s.delete(273002, "prescription");
    s.delete(273003, "prescription");

    // The app doubles the quotes of the symptom text it sends (as for SQL text); stored as typed.
    s.table("followUpSymptom", "followUpId", "fullSymptom", "repertoryName", "remedyCount",
        "remedy", "symptomWeightage");
    s.query(175000, "select * from followUpSymptom where followUpId = ? order by id");
    s.query(175001, "select * from followUpSymptom where followUpId = ? order by id");
    // [followUpId, symptom cut after its last colon]
    s.query(272001, "select * from followUpSymptom where followUpId = ?"
        + " and instr(fullSymptom, replace(?, '''''', '''')) = 1 order by id");
    s.save(272002, "followUpSymptom").unquote(272002);
    s.update(272003, "followUpSymptom");
    s.delete(272004, "followUpSymptom");

    // Pick lists of the prescription form: 172000 potency, 173000 dosage, 174000 repetition,
    // 176000 days, 177000 prescription type; the user's own entries are saved by 2750000..2790000.
    int[] lists = {172000, 173000, 174000, 176000, 177000};
    for (int i = 0; i < lists.length; i++) {
      s.table(PICK_LISTS[i], "text", "isUser");
      s.query(lists[i], "select * from " + PICK_LISTS[i] + " order by id");
      s.save(2750000 + 10000 * i, PICK_LISTS[i]);
    }
    // invented sample rows
    s.sample("potency", new String[] {"text"}, new String[] {"6C"}, new String[] {"30C"},
        new String[] {"200C"}, new String[] {"1M"});
    s.sample("dosage", new String[] {"text"}, new String[] {"2 pills"}, new String[] {"4 pills"},
        new String[] {"10 drops"});

    // The remedy picker of the prescription form (120000, the remedy list) saves the user's own.
    s.table("remedy", "remedyName", "isUser");
    s.save(220001, "remedy");
  }
}
