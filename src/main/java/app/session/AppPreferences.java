/*
 * Wraps one private SharedPreferences file that holds registration, licence key, download,
 * physician, patient and recent-word state, one key per value. Each setter writes through the
 * single Editor created in the constructor and commits synchronously, so the value is stored
 * before the setter returns, and any later getter reading the same file sees it. Getters return a
 * fixed default when a key is absent: "" for strings, false for flags, or 0, -1 or null as each
 * method states. The two recent-word lists are stored as JSON string arrays, and addRecentWord
 * reads, trims and rewrites them through getWords or getWordsLib, then clearWordList, then
 * saveWordList.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.license.HompathDataStore;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AppPreferences
{
    // Variable(s)
    private Context context;

    /**
     * One Editor is reused for every write, and each setter's own commit() call flushes what it
     * put.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * context must be non-null; it is also kept for buildRegistrationNumber, which opens a data
     * store with it.
     */
    public AppPreferences(Context context)
    {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("HompathProjectLog", Context.MODE_PRIVATE);
        // The editor is obtained only once; because every setter ends in commit(), no edit is left
        // pending between calls.
        this.editor = prefs.edit();
    }

    public boolean isRegistered()
    {
        // Returns false until setRegistered has stored a value.
        return this.prefs.getBoolean("com.hompath.PrefsRegistration", false);
    }

    public void setRegistered(boolean isRegistered)
    {
        this.editor.putBoolean("com.hompath.PrefsRegistration", isRegistered);
        this.editor.commit();
    }

    public String getName()
    {
        return this.prefs.getString("com.hompath.name", "");
    }

    public String getEmail()
    {
        return this.prefs.getString("com.hompath.email", "");
    }

    public String getEmiDate()
    {
        // The contains() test yields the same "" that getString's default would, so an absent key
        // and a stored empty string read alike.
        String lock = this.prefs.contains("com.hompath.emiDate") ? this.prefs.getString("com.hompath.emiDate", "") : "";
        return lock;
    }

    public void setEmiDate(String emiDate)
    {
        this.editor.putString("com.hompath.emiDate", emiDate);
        this.editor.commit();
    }

    public String getFullPay()
    {
        String pay = this.prefs.contains("com.hompath.isFullPay") ? this.prefs.getString("com.hompath.isFullPay", "") : "";
        return pay;
    }

    public void setFullPay(String isFullPay)
    {
        this.editor.putString("com.hompath.isFullPay", isFullPay);
        this.editor.commit();
    }

    public String getCode()
    {
        String code = this.prefs.contains("com.hompath.code") ? this.prefs.getString("com.hompath.code", "") : "";
        return code;
    }

    public void setCode(String code)
    {
        this.editor.putString("com.hompath.code", code);
        this.editor.commit();
    }

    public int getContactNumber()
    {
        // Returns 0 when no number was stored; the number is kept as an int, so leading zeros are
        // not kept.
        return this.prefs.getInt("com.hompath.contactNumber", 0);
    }

    public String getContactNumberString()
    {
        return this.prefs.getString("com.hompath.contactNumber", "");
    }

    public void setContactNumber(int contactNumber)
    {
        this.editor.putInt("com.hompath.contactNumber", contactNumber);
        this.editor.commit();
    }

    public int getDbDone()
    {
        // Returns -1 until setDbDone has stored a value.
        return this.prefs.getInt("com.hompath.isDbDone", -1);
    }

    public void setDbDone(int isDbDone)
    {
        this.editor.putInt("com.hompath.isDbDone", isDbDone);
        this.editor.commit();
    }

    public long getDownloadRef() {
        // Returns -1 when no download reference has been stored.
        return this.prefs.getLong("com.hompath.downloadRef", -1);
    }

    public void setDownloadRef(long ref) {
        this.editor.putLong("com.hompath.downloadRef", ref);
        this.editor.commit();
    }

    public String getDownloadPath() {
        return this.prefs.getString("com.hompath.downloadPath", "");
    }

    public void setDownloadPath(String path) {
        this.editor.putString("com.hompath.downloadPath", path);
        this.editor.commit();
    }

    public String getDate()
    {
        String date = this.prefs.contains("com.hompath.PrefsDate") ? this.prefs.getString("com.hompath.PrefsDate", "") : "";
        return date;
    }

    public void setDate(String date)
    {
        this.editor.putString("com.hompath.PrefsDate", date);
        this.editor.commit();
    }

    public String getRegistrationAlphaPattern() {
        return this.prefs.getString("com.hompath.PrefsRegistrationAlphaPattern", "");
    }

    public void setRegistrationAlphaPattern(String pattern) {
        this.editor.putString("com.hompath.PrefsRegistrationAlphaPattern", pattern);
        this.editor.commit();
    }

    public int getRegistrationNumberPattern() {
        return this.prefs.getInt("com.hompath.PrefsRegistrationNumberPattern", 0);
    }

    public void setRegistrationNumberPattern(int pattern) {
        this.editor.putInt("com.hompath.PrefsRegistrationNumberPattern", pattern);
        this.editor.commit();
    }

    /**
     * Builds the next registration number as the stored alpha prefix followed by the stored number
     * base plus a count. The count comes from data store record 290003 looked up with the current
     * physician id. For example, prefix "R", base 100 and count "7" give "R107", while no prefix,
     * base 0 and an empty count give "0".
     */
    public String buildRegistrationNumber() {
        HompathDataStore hompathDataStore = new HompathDataStore(context);
        HashMap<String, String> hashMap = hompathDataStore.fetchRecord(290003, new String[] {
                getPhysicianId()
        });
        String countString = hashMap.get("count");
        String alphaPattern = getRegistrationAlphaPattern();
        // An empty count is read as 0; any other count must be a decimal int string, or parseInt
        // throws NumberFormatException.
        countString = (countString.isEmpty()) ? "0" : countString;

        int number = Integer.parseInt(countString);

        number = getRegistrationNumberPattern() + number;

        String alphaString =  (TextUtils.isEmpty(alphaPattern)) ? "" : alphaPattern;

        // The empty-string concatenation turns the int into text after the prefix.
        return alphaString + "" + number;
    }

    public String getPhysicianId()
    {
        return this.prefs.getString("com.hompath.PrefsPhysicianID", "");
    }

    public void setPhysicianId(String physicianId)
    {
        this.editor.putString("com.hompath.PrefsPhysicianID", physicianId);
        this.editor.commit();
    }

    public String getPatientId() {
        return this.prefs.getString("com.hompath.PrefsPatientID", "");
    }

    public void setPatientId(String patientId)
    {
        this.editor.putString("com.hompath.PrefsPatientID", patientId);
        this.editor.commit();
    }

    public String getPatientName() {
        return this.prefs.getString("com.hompath.PrefsPatientName", "");
    }

    public void setPatientName(String patientName)
    {
        this.editor.putString("com.hompath.PrefsPatientName", patientName);
        this.editor.commit();
    }

    public String getPatientGender() {
        return this.prefs.contains("com.hompath.PrefsPatientGender") ? this.prefs.getString("com.hompath.PrefsPatientGender", "") : "";
    }

    public void setPatientGender(String patientGender)
    {
        this.editor.putString("com.hompath.PrefsPatientGender", patientGender);
        this.editor.commit();
    }

    public String getStatusText() {
        return this.prefs.contains("com.hompath.statusText") ? this.prefs.getString("com.hompath.statusText", "") : "";
    }

    public void setStatusText(String statusText)
    {
        this.editor.putString("com.hompath.statusText", statusText);
        this.editor.commit();
    }

    public boolean isLocked()
    {
        // A lock that was never set reads as false.
        boolean lock = this.prefs.contains("com.hompath.PrefsLock") ? this.prefs.getBoolean("com.hompath.PrefsLock", false) : false;
        return lock;
    }

    public void setLocked(boolean isLocked)
    {
        this.editor.putBoolean("com.hompath.PrefsLock", isLocked);
        this.editor.commit();
    }

    public String getProductKey()
    {
        String lock = this.prefs.contains("com.hompath.productKey") ? this.prefs.getString("com.hompath.productKey", "") : "";
        return lock;
    }

    public void setProductKey(String productKey)
    {
        this.editor.putString("com.hompath.productKey", productKey);
        this.editor.commit();
    }

    public String getCdKey() {
        return this.prefs.contains("com.hompath.cdKey") ? this.prefs.getString("com.hompath.cdKey", "") : "";
    }

    public void setCdKey(String cdKey)
    {
        this.editor.putString("com.hompath.cdKey", cdKey);
        this.editor.commit();
    }

    /**
     * Returns the library list (mode 2) as a new mutable ArrayList, or null if it was never saved
     * or was removed by clearWordList(2). Arrays.asList gives a fixed-size view, so it is copied
     * here, which lets callers such as addRecentWord remove and add entries.
     */
    public ArrayList<String> getWordsLib() {
        if(prefs.contains("com.hompath.PrefsWordsLib") ) {
            String json = prefs.getString("com.hompath.PrefsWordsLib", null);
            List words = Arrays.asList(new Gson().fromJson(json, String[].class));

            return new ArrayList<>(words);
        }

        return null;
    }

    /**
     * Returns the repertory list (mode 1) the same way: a mutable copy of the stored JSON array,
     * or null when the key is absent.
     */
    public ArrayList<String> getWords() {
        if(prefs.contains("com.hompath.PrefsWords") ) {
            String json = prefs.getString("com.hompath.PrefsWords", null);
            List words = Arrays.asList(new Gson().fromJson(json, String[].class));

            return new ArrayList<>(words);
        }

        return null;
    }

    /**
     * Mode 1 removes the repertory list and mode 2 the library list; for any other mode nothing is
     * removed and the commit writes no change.
     */
    public void clearWordList(int mode) {
        if(mode == 1) {
            this.editor.remove("com.hompath.PrefsWords");
        } else
        if(mode == 2){
            this.editor.remove("com.hompath.PrefsWordsLib");
        }

        this.editor.commit();
    }

    /**
     * Empties the three patient fields by storing "" rather than removing the keys; each setter
     * commits on its own, so this makes three writes.
     */
    public void clearPatientInfo()
    {
        this.setPatientId("");
        this.setPatientName("");
        this.setPatientGender("");
    }

    /**
     * Moves wordId to the end of the mode's recent list and keeps at most five entries. A list
     * longer than four first loses its oldest entry, then any earlier copy of wordId is removed,
     * then wordId is appended. For example, [a,b,c,d,e] plus f gives [b,c,d,e,f], and [a,b,c,d,e]
     * plus c gives [b,d,e,c].
     */
    public void addRecentWord(String wordId, int mode) {
        List<String> wordList = null;

        if(mode == 1) {
            wordList = getWords();
        } else if (mode == 2) {
            wordList = getWordsLib();
        }
        if( wordList == null ) {
            wordList = new ArrayList<>();
        }

        if(wordList.size() > 4) {
            wordList.remove(0);
        }

        if(wordList.contains(wordId) ) {
            wordList.remove(wordId);
        }

        wordList.add(wordId);
        // The old key is removed and committed before the new JSON is written.
        this.clearWordList(mode);

        saveWordList(wordList, mode);
    }

    /**
     * Writes the list of the given mode: 1 the repertory's words, 2 the library's.
     */
    public void saveWordList(List<String> wordList, int mode) {
        // Gson writes the list as a JSON string array, the form that getWords and getWordsLib
        // parse back; any mode other than 2 is written under the mode-1 key.
        String json = new Gson().toJson(wordList);

        this.editor.putString(mode == 2 ? "com.hompath.PrefsWordsLib" : "com.hompath.PrefsWords", json);
        this.editor.commit();
    }
}
