/*
 * Forwards repertory queries, filters and sorts to the inherited engine object, converting between
 * Java arrays or lists and the StringArrayWrapper type it uses. Each add method copies its
 * String[] into a fresh StringArrayWrapper, writing "" for null or empty entries, and returns the
 * engine's boolean result. setRepertorisation converts the same way but returns nothing. Each list
 * getter copies the engine's StringArrayWrapper element by element into a new ArrayList. The
 * remove, sort and filter methods pass straight through, and the class keeps no fields of its own.
 */
package app.license;

import android.content.Context;
import android.text.TextUtils;

import com.cynonex.swig.StringArrayWrapper;

import java.util.ArrayList;

public class RepertoryBridge extends HompathDataStore{

	public RepertoryBridge(Context context) {
		super(context);
	}

    /**
     * Passes both indexes straight to the engine with no range check here.
     */
    public String getCell(int row, int column) {
        return engine.getDataAtRowAndColumn(row, column);
    }

    /**
     * A fresh list each call; changing it leaves the engine's wrapper untouched.
     */
    public ArrayList<String> getAppliedFilters() {
        ArrayList<String> appliedFilterList = new ArrayList<String>();
        StringArrayWrapper appliedFilters = engine.getAppliedFilter();
        for (int i = 0; i < appliedFilters.size(); i++) {
            appliedFilterList.add(appliedFilters.get(i));
        }
        return appliedFilterList;
    }

    /**
     * The sort direction is passed through as given; the sorting itself happens in the engine.
     */
    public void sortByKingdom(boolean ascending) {
        engine.sortByKingdom(ascending);
    }

    /**
     * queryParts must not be null, since the for-each dereferences it. Entries are copied in
     * order, one per position: {"Mind", null, ""} becomes ["Mind", "", ""], so the engine sees as
     * many parts as were passed.
     */
    public boolean addAuthorNames(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            // TextUtils.isEmpty is true for null and for "", so both become "" instead of being
            // skipped, keeping later entries at their indexes.
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }

        return engine.addAuthorNames(wrapper);
    }

    /**
     * Copies the engine's wrapper in index order; a wrapper of size zero yields an empty list.
     */
    public ArrayList<String> getAvailableAuthorNames() {
        ArrayList<String> authorNames = new ArrayList<String>();
        StringArrayWrapper availableNames = engine.getAvailableAuthorNames();
        for (int i = 0; i < availableNames.size(); i++) {
            authorNames.add(availableNames.get(i));
        }
        return authorNames;
    }

    /**
     * index is passed unchanged; the returned list holds the wrapper's strings in the engine's
     * order.
     */
    public ArrayList<String> getFullSymptomWithCountAndIntensity(int index) {
        ArrayList<String> counts = new ArrayList<String>();
        StringArrayWrapper countsWithIntensity = engine
                .getFullSymptomWithCountAndIntensityAtIndex(index);
        for (int i = 0; i < countsWithIntensity.size(); i++) {
            counts.add(countsWithIntensity.get(i));
        }
        return counts;
    }

    public void sortByRemedyName(boolean ascending) {
        engine.sortByRemedyName(ascending);
    }

    /**
     * Same array-to-wrapper conversion as addAuthorNames; only the engine method differs.
     */
    public boolean addClipboard(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }

        return engine.addClipboard(wrapper);
    }

    /**
     * Returns the engine's single string for index i without any copying step.
     */
    public String getFullSymptomWithCount(int i) {
        return engine.getFullSymptomWithCountAtIndex(i);
    }

    public ArrayList<String> getAvailableFullSymptoms() {
        ArrayList<String> fullSymptomList = new ArrayList<String>();
        StringArrayWrapper fullSymptoms = engine.getAvailableFullSymptoms();
        for (int i = 0; i < fullSymptoms.size(); i++) {
            fullSymptomList.add(fullSymptoms.get(i));
        }
        return fullSymptomList;
    }

    public void sortBySymptomsCovered(boolean ascending) {
        engine.sortBySymptomsCovered(ascending);
    }

    public boolean addCombine(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }

        return engine.addCombine(wrapper);
    }

    public ArrayList<String> getAvailableRemedyNames() {
        ArrayList<String> remedyNamesList = new ArrayList<String>();
        StringArrayWrapper remedyNames = engine.getAvailableRemedyNames();
        for (int i = 0; i < remedyNames.size(); i++) {
            remedyNamesList.add(remedyNames.get(i));
        }
        return remedyNamesList;
    }

    /**
     * Forwards to the engine method spelled sortyByTotality.
     */
    public void sortByTotality(boolean ascending) {
        engine.sortyByTotality(ascending);
    }

    public boolean addCross(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }

        return engine.addCross(wrapper);
    }

    /**
     * Remedy numbers come back as strings, copied in the engine's order.
     */
    public ArrayList<String> getAvailableRemedyNumbers() {
        ArrayList<String> remedyNumbersList = new ArrayList<String>();
        StringArrayWrapper remedyNumbers = engine.getAvailableRemedyNumbers();
        for (int i = 0; i < remedyNumbers.size(); i++) {
            remedyNumbersList.add(remedyNumbers.get(i));
        }
        return remedyNumbersList;
    }

    /**
     * Converts queryParts the same way, then returns the engine's addKingdom result.
     */
    public boolean addKingdom(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }

        return engine.addKingdom(wrapper);
    }

    /**
     * Queried from the engine on every call, with no caching here.
     */
    public int getNumberOfColumns() {
        return engine.getNumberOfColumns();
    }

    public boolean addMinerals(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }

        return engine.addMinerals(wrapper);
    }

    public int getNumberOfRows() {
        return engine.getNumberOfRows();
    }

    public boolean addRemedyMark(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }
        return engine.addRemedyMark(wrapper);
    }

    public void applyNormalFilter() {
        engine.normalFilter();
    }

    public boolean addRemedyProperty(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }

        // The engine method is spelled addRemedyPropertry.
        return engine.addRemedyPropertry(wrapper);
    }

    public void removeAuthorNames() {
        engine.removeAuthorNames();
    }

    public boolean addRemedySelect(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }

        return engine.addRemedySelect(wrapper);
    }

    public void removeClipboard() {
        engine.removeClipboard();
    }

    /**
     * Converts like the add methods, but the engine call returns nothing, so success can't be
     * checked here.
     */
    public void setRepertorisation(String[] queryParts) {
        StringArrayWrapper wrapper = new StringArrayWrapper();
        for (String part : queryParts) {
            if (TextUtils.isEmpty(part)) {
                wrapper.add("");
            } else {
                wrapper.add(part);
            }
        }
        engine.setRepertorisation(wrapper);
    }

    public void removeCombine() {
        engine.removeCombine();
    }

    public void removeCross() {
        engine.removeCross();
    }

    /**
     * Takes no arguments; what removeFilter clears is decided entirely by the engine.
     */
    public void removeFilter() {
        engine.removeFilter();
    }

    public void removeKingdom() {
        engine.removeKingdom();
    }

    public void removeMinerals() {
        engine.removeMinerals();
    }

    public void removeRemedyMark() {
        engine.removeRemedyMark();
    }

    /**
     * Calls removeRemedyPropertry, the same spelling the engine uses for addRemedyPropertry.
     */
    public void removeRemedyProperty() {
        engine.removeRemedyPropertry();
    }

    public void removeRemedySelect() {
        engine.removeRemedySelect();
    }
}
