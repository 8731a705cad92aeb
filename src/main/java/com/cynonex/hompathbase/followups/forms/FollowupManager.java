/*
 * Tracks the symptoms attached to the current patient's follow-up for today and keeps a static
 * in-memory symptom list in step with the stored rows. getFollowUpId finds, or creates, the
 * follow-up record keyed by patient id and today's date. The save, delete and sync methods use
 * that id when they write symptom-remedy rows. Symptoms are keyed by their text up to and
 * including the last colon. Save, delete and refresh update the shared static list, which every
 * instance sees. Rows stored under follow-up id 0 are moved into the real follow-up by
 * syncSymptoms or removed by discardFollowUp.
 */
package com.cynonex.hompathbase.followups.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FollowupManager {
    AppPreferences patientData;
    HompathDataStore dbHelper;

    public FollowupManager(Context context) {
        patientData = new AppPreferences(context);
        dbHelper = new HompathDataStore(context);
        // Reloads the shared symptom list from the stored rows each time an instance is built,
        // without creating a follow-up.
        refreshSymptoms(false);
    }

    /**
     * Returns "0" when no patient is selected. Otherwise it returns the id of the first record
     * matched by patient and today's date. If nothing matches and create is true, it saves a new
     * record and returns saveRecord's result; if create is false, it returns "0".
     */
    public String getFollowUpId(boolean create) {
        if (TextUtils.isEmpty(patientData.getPatientId()))
            return "0";

        String followupId = "0";

        // Keyed by day in yyyy-MM-dd form, so every call on the same day for the same patient
        // resolves to the same follow-up.
        String date = AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");

        ArrayList<HashMap<String, String>> followUp = dbHelper.fetchRecords(170000, new String[]{patientData.getPatientId(), date});

        if (followUp.isEmpty() && create) {
            HashMap<String, String> map = new HashMap<>();
            map.put("patientId", patientData.getPatientId());
            map.put("visitDate", date);

            followupId = dbHelper.saveRecord(270000, map);
        } else if (!followUp.isEmpty() && !followUp.get(0).isEmpty() && followUp.get(0).containsKey("id")) {
            followupId = followUp.get(0).get("id");
        }

        return followupId;
    }

    public void saveFollowUp() {
        String followupId = getFollowUpId(true);

        // Deletes the 272004 rows whose followUpId equals this follow-up's id, creating the
        // follow-up first if needed, then reloads the symptom list.
        dbHelper.deleteRecord(272004, "followUpId = " + followupId);

        refreshSymptoms(false);
    }

    public void discardFollowUp() {
        // Deletes the 272004 rows stored under follow-up id 0, the ones not attached to a
        // follow-up.
        dbHelper.deleteRecord(272004, "followUpId = 0 ");

        refreshSymptoms(false);
    }

    /**
     * Static, so one list is shared by all FollowupManager instances; it holds symptom keys rather
     * than full symptom text.
     */
    public static ArrayList<String> symptoms = new ArrayList<>();

    public void addSymptom(String symptom) {
        // Keeps the text through the last colon, so 'Head: pain: left' becomes 'Head: pain:'.
        symptom = symptom.substring(0, symptom.lastIndexOf(":") + 1);
        if (!symptoms.contains(symptom)) {
            symptoms.add(symptom.trim());
        }
    }

    public boolean isSymptomAdded(String symptom) {
        // Uses the same colon-truncated key as addSymptom, so symptoms differing only after their
        // last colon count as the same entry.
        symptom = symptom.substring(0, symptom.lastIndexOf(":") + 1);

        if (!symptoms.isEmpty()) {
            return symptoms.contains(symptom);
        }

        return false;
    }

    public void removeSymptom(String symptom) {
        symptom = symptom.substring(0, symptom.lastIndexOf(":") + 1);
        if (symptoms.contains(symptom)) {
            // Removes the trimmed key, matching the form that addSymptom stores.
            symptoms.remove(symptom.trim());
        }
    }

    /**
     * Fetches the rows for the caption (code 152000 when verbose, otherwise 352000) and uses only
     * the first one. If its 'text' symptom is not listed yet, it loads the remedy data by that
     * row's lineNumber (250002 or 550002) and saves the row. Returns true only in that case.
     */
    public boolean applyRemedy(String caption, boolean verbose) {
        int count = 352000;
        if (verbose) {
            count = 152000;
        }

        ArrayList<HashMap<String, String>> remedy = dbHelper.fetchRecords(count, new String[]{caption});
        if (!remedy.isEmpty()) {
            HashMap<String, String> map = remedy.get(0);
            String symptom = map.get("text");
            if (!isSymptomAdded(symptom)) {
                int rCount = 550002;
                if (verbose) {
                    rCount = 250002;
                }
                map.put("remedy", dbHelper.fetchRecord(rCount, new String[]{map.get("lineNumber")}).get("data"));

                saveRemedy(map);

                return true;
            }
        }

        return false;
    }

    /**
     * Builds a new row for today's follow-up, creating the follow-up if needed. 'text' overrides
     * 'fullSymptom' when the map has both. The row is written only if the symptom key is not yet
     * listed; the key is then added either way, and the method always returns false.
     */
    public boolean saveRemedy(HashMap<String, String> map) {
        String followupId = getFollowUpId(true);

        HashMap<String, String> remedyMap = new HashMap<>();
        remedyMap.put("repertoryName", map.get("repertoryName"));
        remedyMap.put("remedyCount", map.get("remedyCount"));
        remedyMap.put("remedy", map.get("remedy"));
        String symptom = "";
        if (map.containsKey("fullSymptom"))
            symptom = map.get("fullSymptom");
        if (map.containsKey("text"))
            symptom = map.get("text");
        // Single quotes are doubled, the escaping for a quote inside an SQL string literal.
        remedyMap.put("fullSymptom", symptom.replaceAll("'", "''"));
        remedyMap.put("followUpId", followupId);

        if (!isSymptomAdded(symptom))
            Log.i("Nana ", dbHelper.saveRecord(272002, remedyMap));

        addSymptom(symptom);

        return false;
    }

    /**
     * Deletes this follow-up's rows whose fullSymptom equals the map's symptom, preferring 'text'
     * over 'fullSymptom', then drops the key from the list. The symptom is spliced into the where
     * clause with its quotes doubled. Always returns false.
     */
    public boolean deleteRemedy(HashMap<String, String> map) {
        String followupId = getFollowUpId(true);

        String symptom = "";
        if (map.containsKey("fullSymptom"))
            symptom = map.get("fullSymptom");

        if (map.containsKey("text"))
            symptom = map.get("text");

        Log.i("dsds", dbHelper.deleteRecord(272004, "fullSymptom = '" + symptom.replaceAll("'", "''") + "' AND followUpId = " + followupId));

        removeSymptom(symptom);

        return false;
    }

    /**
     * Deletes, one by one through deleteRemedy, every row fetched for the caption with the same
     * verbose-dependent code as applyRemedy.
     */
    public void removeRemedies(String caption, boolean verbose) {
        int count = 352000;
        if (verbose) {
            count = 152000;
        }

        ArrayList<HashMap<String, String>> remedy = dbHelper.fetchRecords(count, new String[]{caption});
        for (HashMap<String, String> map : remedy) {
            deleteRemedy(map);
        }
    }

    /**
     * Rebuilds the shared list from the follow-up's 175001 rows; passing true may create today's
     * follow-up.
     */
    public void refreshSymptoms(boolean create) {
        symptoms.clear();
        ArrayList<HashMap<String, String>> records = dbHelper.fetchRecords(175001, new String[]{getFollowUpId(create)});

        for (String stored : AppUtils.extractValues(records, "fullSymptom", false)) {
            addSymptom(stored);
        }

        // drop duplicate symptoms
        Set<String> products = new HashSet<String>();
        products.addAll(symptoms);

        symptoms.clear();
        // Copying through a HashSet removes repeated keys but loses the list's previous order.
        symptoms.addAll(products);
    }

    public int countSymptoms() {
        // Counts stored rows, not distinct keys. With no follow-up today the id is "0", so rows
        // not yet attached are counted.
        return dbHelper.fetchRecords(175001, new String[]{getFollowUpId(false)}).size();
    }

    /**
     * Returns -1 when no 352001 row matches the symptom, 1 when any matched row's fullSymptom key
     * is in the list, and 0 otherwise.
     */
    public int isSymptomListed(String symptom) {
        ArrayList<String> added = new ArrayList<>();
        ArrayList<HashMap<String, String>> repertory = dbHelper.fetchRecords(352001, new String[]{symptom});

        if (repertory.isEmpty())
            return -1;

        added.addAll(AppUtils.extractValues(repertory, "fullSymptom", false));

        for (String s : added) {
            if (isSymptomAdded(s)) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Same three-way result as isSymptomListed, using the 152001 rows matched for the remedy.
     */
    public int isRemedyListed(String remedy) {
        ArrayList<String> added = new ArrayList<>();
        ArrayList<HashMap<String, String>> remedies = dbHelper.fetchRecords(152001, new String[]{remedy});

        if (remedies.isEmpty())
            return -1;

        added.addAll(AppUtils.extractValues(remedies, "fullSymptom", false));

        for (String s : added) {
            if (isSymptomAdded(s)) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Moves rows stored under follow-up id 0 into today's follow-up, creating it if needed. A row
     * whose fullSymptom already appears in the follow-up is only dropped from the fetched list;
     * its stored row keeps id 0. Every other such row gets its followUpId updated, and the list is
     * then reloaded.
     */
    public void syncSymptoms() {
        String followUpId = getFollowUpId(true);
        ArrayList<HashMap<String, String>> followUp = dbHelper.fetchRecords(175001, new String[]{followUpId});
        ArrayList<HashMap<String, String>> others = dbHelper.fetchRecords(175001, new String[]{"0"});
        ArrayList<String> hashKeys = new ArrayList<>();

        if (followUp != null && !followUp.isEmpty())
            hashKeys.addAll(AppUtils.extractValues(followUp, "fullSymptom", false));

        if (others != null && !others.isEmpty()) {
            Iterator<HashMap<String, String>> iterator = others.iterator();
            while (iterator.hasNext()) {
                HashMap<String, String> other = iterator.next();
                if (hashKeys.contains(other.get("fullSymptom"))) {
                    iterator.remove();
                } else {
                    HashMap map = new HashMap<>();
                    map.put("followUpId", followUpId);
                    // The where clause matches on the quote-doubled fullSymptom and id 0, so every
                    // id-0 row with that symptom is moved at once.
                    dbHelper.updateRecord(272003, map, " where fullSymptom = '" + other.get("fullSymptom").replaceAll("'", "''") + "' AND followUpId = 0");
                }
            }
        }

        refreshSymptoms(false);
    }
}
