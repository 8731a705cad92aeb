// Stand-in for the native HompathModule library (not here): the case record list IDs.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Case records of a patient (one per visit date) and their sections. Every section row carries
 * ccrId (the case record's id): a one-row section is read by [ccrId] at xxxx0 and saved, updated and
 * deleted at xxxx1..3; a many-row section (complaints, histories, photos) is listed by [ccrId] at
 * 16xxx0. The notes row (caseNotes) is one per case record; the four list screens write their own
 * key into it.
 */
public final class CaseTables {
  private CaseTables() {
  }

  public static void register(Statements s) {
    s.table("caseRecord", "patientId", "visitDate");
    // [patientId]; 260000 saves, 260002 deletes (as the case list calls them)
    s.query(160000, "select id, visitDate from caseRecord where patientId = ? order by visitDate, id");
    s.save(260000, "caseRecord");
    s.delete(260002, "caseRecord");

    list(s, 160030, 260011, "chiefComplaint", "complaint", "sensation", "modality", "concomitant");
    list(s, 160040, 260021, "associatedComplaint", "complaint", "sensation", "modality",
        "concomitant");
    list(s, 160050, 260081, "pastHistory", "complaint", "miasm", "treatmenttaken", "response");
    list(s, 160060, 260091, "familyHistory", "complaint", "miasm", "treatmenttaken", "response");
    list(s, 160010, 260161, "casePhoto", "mediaLocation");
    section(s, 260110, "caseNotes", "chiefComplaint", "associatedComplaint", "pastHistory",
        "familyHistory");

    section(s, 260030, "mind", "emotional", "subConscious", "intellectual", "lifeSitualtion",
        "note");
    section(s, 260040, "physicalGeneral", "appetiteIndex", "appetiteDescription", "hungerIndex",
        "hungerDescription", "thirstIndex", "thirstDescription", "craving", "aversion",
        "aggravation", "amelioration", "urine", "stool", "perspiration", "sexualFunction", "note");
    section(s, 261040, "urine", "day", "night", "color", "odour", "urge", "difficulty", "control",
        "flow", "before", "during", "after", "note");
    section(s, 262040, "stool", "day", "night", "color", "odour", "urge", "consistency",
        "satisfactory", "before", "during", "after", "note");
    section(s, 263040, "perspiration", "type", "parts", "staining", "odour", "delible", "note");
    section(s, 264040, "sexualFunction", "libido", "before", "during", "after", "sexualFunction",
        "note");
    section(s, 260050, "sleep", "sleep", "position", "before", "during", "after", "dreams", "note");
    section(s, 260060, "thermal", "aggravation", "amelioration", "fanSummer", "fanRainy",
        "fanWinter", "coveringSummer", "coveringRainy", "coveringWinter", "acSummer", "acRainy",
        "acWinter", "bathSummer", "bathRainy", "bathWinter", "weather", "food", "drinks", "thermal",
        "note");
    section(s, 260070, "fever", "chillstate", "heatstage", "sweatstage", "concomitants", "thirst",
        "periodicity", "causation", "complaint");
    section(s, 260120, "gynaec", "fmp", "lmp", "frequency", "flow", "color", "clot", "type",
        "stainColor", "before", "during", "after", "leucorrhoea", "menopause", "details", "note");
    section(s, 260130, "obstetric", "gravida", "para", "abortions", "living", "deliveryType",
        "before", "during", "after", "note");
    section(s, 260140, "birthDetail", "birthType", "birthWeight", "neonatalProblems", "feeding",
        "note");
    section(s, 260150, "motherHistory", "physicalProblem", "mentalState", "dreams",
        "treatmentTaken", "complaintsDuringLabor", "note");

    // the gynaec form's flow pick list (no arguments): rows {id, text}; invented sample rows
    s.table("menstrualFlow", "text");
    s.query(160020, "select id, text from menstrualFlow order by id");
    s.sample("menstrualFlow", new String[] {"text"}, new String[] {"Scanty"},
        new String[] {"Moderate"}, new String[] {"Profuse"});
  }

  /** A one-row section: base [ccrId] reads it, base+1 saves, base+2 updates, base+3 deletes. */
  private static void section(Statements s, int base, String table, String... columns) {
    s.table(table, "ccrId").table(table, columns);
    s.query(base, "select * from " + table + " where ccrId = ? order by id");
    s.save(base + 1, table).update(base + 2, table).delete(base + 3, table);
  }

  /** A many-row section: listId [ccrId] lists it, save, save+1 updates, save+2 deletes. */
  private static void list(Statements s, int listId, int save, String table, String... columns) {
    s.table(table, "ccrId").table(table, columns);
    s.query(listId, "select * from " + table + " where ccrId = ? order by id");
    s.save(save, table).update(save + 1, table).delete(save + 2, table);
  }
}
