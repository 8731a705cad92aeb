// Stand-in for the native HompathModule library (not here): the patient and physician forms'
// columns and pick lists.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Columns the patient and physician forms read back (CoreTables declares the tables and their
 * record IDs), and the forms' pick lists. A pick list answers rows {id, text}; the user's own
 * entries are saved with "name" (with "text" for diagnosis and designation) and isUser "1". States
 * belong to countries and cities to states through link rows (countryState, stateCity).
 */
public final class PatientTables {
  private static final String[] LISTS = {"bloodGroup", "diet", "prognosis", "occupation",
      "maritalStatus", "religion", "currency"};

  private PatientTables() {
  }

  public static void register(Statements s) {
    s.table("patient", "title", "diet", "prognosis", "occupation", "maritalStatus", "religion",
        "currency", "currentAddressLine1", "currentAddressLine2", "currentCountry", "currentState",
        "currentCity", "currentZip", "permanentAddressLine1", "permanentAddressLine2",
        "permanentCountry", "permanentState", "permanentCity", "permanentZip", "currentCountryId",
        "currentStateId", "currentCityId", "permanentCountryId", "permanentStateId",
        "permanentCityId");
    s.table("physician", "title", "firstName", "lastName", "gender", "dob", "designation", "email",
        "mobile", "password", "residenceAddress", "residenceStreet", "residenceTelephone",
        "residenceFax", "residenceCountry", "residenceState", "residenceCity", "residenceZip",
        "clinicName", "clinicAddress", "clinicStreet", "clinicTelephone", "clinicFax",
        "clinicCountry", "clinicState", "clinicCity", "clinicZip", "residenceCountryId",
        "residenceStateId", "residenceCityId", "clinicCountryId", "clinicStateId", "clinicCityId");

    // 191000 blood group ... 197000 currency, saved by 291001 ... 297001
    for (int i = 0; i < LISTS.length; i++) {
      s.table(LISTS[i] + "List", "name", "isUser");
      s.query(191000 + 1000 * i, "select id, name as text from " + LISTS[i] + "List order by id");
      s.save(291001 + 1000 * i, LISTS[i] + "List");
    }
    // invented sample rows: the blood groups, and the four titles that set the gender
    s.sample("bloodGroupList", new String[] {"name"}, new String[] {"A+"}, new String[] {"A-"},
        new String[] {"B+"}, new String[] {"B-"}, new String[] {"AB+"}, new String[] {"AB-"},
        new String[] {"O+"}, new String[] {"O-"});
    s.table("diagnosis", "text", "isUser");
    s.query(198000, "select id, text from diagnosis order by text");
    s.save(298001, "diagnosis");
    s.table("designation", "text", "isUser");
    s.query(181000, "select id, text from designation order by id");
    s.save(281001, "designation");

    s.table("title", "name", "isUser");
    s.query(200010, "select id, name as text from title order by id");
    s.save(301001, "title");
    s.sample("title", new String[] {"name"}, new String[] {"Mr."}, new String[] {"Mrs."},
        new String[] {"Miss"}, new String[] {"Master"});
    s.table("country", "name", "isUser");
    s.query(200020, "select id, name as text from country order by name");
    s.save(302001, "country");
    s.table("state", "name", "isUser");
    s.table("countryState", "countryId", "stateId", "isUser");
    // [countryId]
    s.query(200030, "select state.id, state.name as text from state join countryState"
        + " on countryState.stateId = state.id where countryState.countryId = ? order by name");
    s.save(303001, "state");
    s.save(305001, "countryState");
    s.table("city", "name", "isUser");
    s.table("stateCity", "stateId", "cityId", "isUser");
    // [stateId]
    s.query(200040, "select city.id, city.name as text from city join stateCity"
        + " on stateCity.cityId = city.id where stateCity.stateId = ? order by name");
    s.save(304001, "city");
    s.save(306001, "stateCity");
  }
}
