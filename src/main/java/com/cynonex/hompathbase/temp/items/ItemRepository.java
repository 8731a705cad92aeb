/*
 * Loads list rows from HompathDataStore and turns each returned string map into a list item for
 * remedies, patients, book categories or books. Each list is cached in a field of the repository;
 * getPatients and getCategories rebuild their list when refresh is true, while getRemedies and
 * getBooks build theirs only once. filterCategories works on the cached category list, so
 * getCategories must have run first. getInstance hands out one shared repository, and searchText
 * records the last filter keyword.
 */
package com.cynonex.hompathbase.temp.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.license.HompathDataStore;

import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.temp.items2.ExpandableItem;
import com.cynonex.hompathbase.temp.items2.PatientItem;
import com.cynonex.hompathbase.temp.items2.SwappedTwoLabelItem;
import com.cynonex.hompathbase.temp.items2.TwoLabelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ItemRepository {

    // query codes for the respective lists
    static final int SET_REMEDY_LIST_DATA = 120000;
    static final int SET_BOOK_LIST_DATA = 140000;

    static final int SET_PATIENT_LIST_DATA = 190000;

    /**
     * getCategories chooses between these two codes by whether its keyword is null.
     */
    static final int SET_ITEM_LIST_DATA_FP = 130001;
    static final int SET_ITEM_LIST_DATA_FP_SEARCH = 130002;

    static final int SET_SPECIAL_BOOK_LIST_DATA = 141000;
    /**
     * Created lazily by getInstance without synchronization; it keeps the Context from the first
     * call, and later contexts are ignored.
     */
    static ItemRepository instance;

    private HompathDataStore database;
    public Context context;
    private ArrayList<IItem> patients;
    private ArrayList<IItem> books;
    private ArrayList<IItem> remedies;
    private ArrayList<IItem> categories;
    public int sortOrder = 0;
    public int labelIndex = 0;
    public int selectedPosition = 0;
    public String title = "";
    public String subtitle = "";
    /**
     * Set by filterCategories to the last keyword it was given.
     */
    public String searchText = "";
    public String label = "";

    public ItemRepository(Context context) {
        this.context = context;
        database = new HompathDataStore(context);
    }

    public static ItemRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ItemRepository(context);
        }
        return instance;
    }

    /**
     * Built on first call and cached after that. Rows whose text starts with a digit go after all
     * other rows, and each group keeps query order: texts "abc", "9xy", "def" give abc, def, 9xy.
     */
    public ArrayList<IItem> getRemedies() {
        if (remedies == null) {
            remedies = new ArrayList<>();
            ArrayList<IItem> tempRemedies = new ArrayList<>();
            ArrayList<HashMap<String, String>> records = database.fetchList(SET_REMEDY_LIST_DATA);
            for (HashMap<String, String> record : records) {
                // The text must be non-empty, since its first character is read directly.
                if (Character.isDigit((record.get("text").charAt(0)))) {
                    SwappedTwoLabelItem item = new SwappedTwoLabelItem();
                    item.withName(record.get("text"));
                    item.withDescription(record.get("remedyFullName"));
                    item.withFooter(record.get("id"));
                    tempRemedies.add(item);
                } else {
                    SwappedTwoLabelItem item = new SwappedTwoLabelItem();
                    item.withName(record.get("text"));
                    item.withDescription(record.get("remedyFullName"));
                    item.withFooter(record.get("id"));
                    remedies.add(item);
                }
            }
            // Digit-led remedies are appended only after the loop so they end up last.
            remedies.addAll(tempRemedies);
        }
        return remedies;
    }

    /**
     * Builds new group items holding only the sub-items whose tag text contains the keyword,
     * ignoring case; groups with no match are dropped. A group with 5 sub-items of which 2 match
     * is returned as "<subtitle> (2)". The matched sub-items are the same objects as in the cached
     * groups, not copies.
     */
    public ArrayList<IItem> filterCategories(String keyword) {
        this.searchText = keyword;
        ArrayList<IItem> results = new ArrayList<>();
        // Requires categories to have been built by getCategories; a null list throws here.
        for (IItem listItem : categories) {
            if (listItem instanceof ExpandableItem) {
                ExpandableItem expandableItem = new ExpandableItem();
                List<SwappedTwoLabelItem> subItems = new LinkedList<>();
                ExpandableItem parentItem = ((ExpandableItem) listItem);
                List<SwappedTwoLabelItem> items = parentItem.getSubItems();
                for (SwappedTwoLabelItem item : items) {
                    // Both sides are lowercased so the match ignores case; a null keyword throws.
                    if (item.tagHolder.getText().toString().toLowerCase().contains(keyword.toLowerCase())) {
                        subItems.add(item);
                    }
                }
                if (!subItems.isEmpty()) {
                    // The heading is rebuilt from the parent's subtitle text with the filtered
                    // count, not the original count.
                    expandableItem.withName(parentItem.subtitleHolder.getText() + " (" + subItems.size() + ")");
                    expandableItem.withSubItems(subItems);
                    results.add(expandableItem);
                }
            }
        }
        return results;
    }

    /**
     * With refresh false, a cached list is returned as is, and regId and selectedId are ignored.
     * Rows whose id matches selectedId, ignoring case, are titled "Selected" and placed first; the
     * rest are titled "Others" and follow in query order. setPosition keeps each row's index in
     * the query, so with ids 7, 8, 9 and 8 selected the list is 8 (position 1), 7 (position 0), 9
     * (position 2).
     */
    public ArrayList<IItem> getPatients(String regId, String selectedId, boolean refresh) {
        if (refresh) {
            if (patients != null) {
                patients.clear();
                patients = null;
            }
        }
        if (patients == null) {
            patients = new ArrayList<>();

            int iteration = 0;
            ArrayList<IItem> tempPatient = new ArrayList<>();

            // The query is bound to regId and the literal "0".
            ArrayList<HashMap<String, String>> records = database.fetchRecords(SET_PATIENT_LIST_DATA, new String[]{regId, "0"});
            for (HashMap<String, String> record : records) {
                Bitmap decodedByte = null;
                // photoLocation holds Base64 image data; an empty value leaves the icon null, and
                // BitmapFactory also returns null for bytes it cannot decode.
                if (!record.get("photoLocation").isEmpty()) {
                    byte[] decodedString = Base64.decode(record.get("photoLocation"), Base64.DEFAULT);
                    decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                }
                // The name line has the form "first last (registrationId)".
                String description = record.get("firstName") + " " + record.get("lastName") + " (" + record.get("registrationId") + ")";
                if (record.get("id").equalsIgnoreCase(selectedId)) {
                    PatientItem item = new PatientItem();
                    item.withName(description);
                    item.withTitle("Selected");
                    item.setPosition(iteration);
                    item.withDescription(record.get("diagnosis"));
                    item.withIcon(decodedByte);
                    item.withSubtitle(record.get("id"));
                    item.withTag(record.get("registrationId"));
                    patients.add(item);
                } else {
                    PatientItem item = new PatientItem();
                    item.withName(description);
                    item.withTitle("Others");
                    item.setPosition(iteration);
                    item.withDescription(record.get("diagnosis"));
                    item.withIcon(decodedByte);
                    item.withSubtitle(record.get("id"));
                    item.withTag(record.get("registrationId"));
                    tempPatient.add(item);
                }
                iteration++;
            }
            // Unselected patients are appended after the loop so that selected ones come first.
            patients.addAll(tempPatient);
        }
        return patients;
    }

    /**
     * With refresh false, a cached list is returned and labels and keyword are ignored. Each label
     * is mapped to an index and then to a localized resource string, and that string is used as
     * the query argument and as each sub-item's tag. The heading shows the label as given plus the
     * row count, for example "Pharmacy (4)", and a label whose query returns no rows adds no
     * group.
     */
    public ArrayList<IItem> getCategories(String[] labels, String keyword, boolean refresh) {
        if (refresh) {
            if (categories != null) {
                categories.clear();
                categories = null;
            }
        }
        if (categories == null) {
            categories = new ArrayList<>();
            for (String label : labels) {

                int index = -1;
                String label_ = "";
                // A label that matches no case leaves index at -1, so label_ stays an empty string
                // and is still passed to the query; a null label throws in the string switch.
                switch (label) {
                    case "Materia Medica":
                        index = 0;
                        break;
                    case "Philosophy":
                        index = 1;
                        break;
                    case "Therapeutics":
                        index = 2;
                        break;
                    case "Pharmacy":
                        index = 3;
                        break;
                    case "Clinical":
                        index = 4;
                        break;
                    case "Regional Therapeutics":
                        index = 5;
                        break;
                    case "Remedy Picture":
                        index = 6;
                        break;
                    case "Experts Books":
                        index = 7;
                        break;
                    case "Veterinary":
                        index = 8;
                        break;
                    case "Acutes":
                        index = 9;
                        break;
                    case "Seigal":
                        index = 10;
                        break;
                }
                switch (index) {
                    case 0:
                        label_ = context.getString(R.string.cMateriaMedica);
                        break;
                    case 1:
                        label_ = context.getString(R.string.cPhilosophy);
                        break;
                    case 2:
                        label_ = context.getString(R.string.cTherapeutics);
                        break;
                    case 3:
                        label_ = context.getString(R.string.cPharmacy);
                        break;
                    case 4:
                        label_ = context.getString(R.string.cClinical);
                        break;
                    case 5:
                        label_ = context.getString(R.string.cRegionalTherapeutics);
                        break;
                    case 6:
                        label_ = context.getString(R.string.cRemedyPicture);
                        break;
                    case 7:
                        label_ = context.getString(R.string.cExpertBooks);
                        break;
                    case 8:
                        label_ = context.getString(R.string.cVeterinary);
                        break;
                    case 9:
                        label_ = context.getString(R.string.cAcutes);
                        break;
                    case 10:
                        label_ = context.getString(R.string.cSeigal);
                        break;
                }
                ExpandableItem expandableItem = new ExpandableItem();
                List<SwappedTwoLabelItem> subItems = new LinkedList<>();
                // A null keyword lists every row for the category; any other keyword uses the
                // search query with both the category and the keyword.
                ArrayList<HashMap<String, String>> records = keyword == null ?
                        database.fetchRecords(SET_ITEM_LIST_DATA_FP, new String[]{label_}) :
                        database.fetchRecords(SET_ITEM_LIST_DATA_FP_SEARCH, new String[]{label_, keyword});
                for (HashMap<String, String> record : records) {
                    SwappedTwoLabelItem item = new SwappedTwoLabelItem();
                    item.withName(record.get("text"));
                    item.withFooter(record.get("id"));
                    item.withTag(label_);
                    subItems.add(item);
                }
                if (!subItems.isEmpty()) {
                    expandableItem.withName(label + " (" + subItems.size() + ")");
                    expandableItem.withSubItems(subItems);
                    // The subtitle keeps the label as given and is what filterCategories reads
                    // when it renames a filtered group.
                    expandableItem.withSubtitle(label);
                    categories.add(expandableItem);
                }
            }
        }
        return categories;
    }

    /**
     * Built on first call and cached after that. Regular books come first, taking their id as tag
     * and an empty footer; rows whose id equals the ciSpecial string are skipped in that pass.
     */
    public ArrayList<IItem> getBooks() {
        if (books == null) {
            books = new ArrayList<>();
            ArrayList<HashMap<String, String>> records = database.fetchList(SET_BOOK_LIST_DATA);
            for (HashMap<String, String> record : records) {
                if (!record.get("id").equalsIgnoreCase(context.getString(R.string.ciSpecial))) {
                    String description = record.get("bookName") + " by " + record.get("authorName");
                    TwoLabelItem item = new TwoLabelItem();
                    item.withName(record.get("text"));
                    item.withDescription(description);
                    item.withSubtitle(record.get("id"));
                    item.withTag(record.get("id"));
                    item.withFooter("");
                    books.add(item);
                }
            }
            // Special books come from a separate query and are appended last, tagged with the
            // ciSpecial string and carrying their fileName as footer.
            records = database.fetchRecords(SET_SPECIAL_BOOK_LIST_DATA, new String[]{context.getString(R.string.ciSpecial)});
            for (HashMap<String, String> record : records) {
                String description = record.get("bookName") + " by " + record.get("authorName");
                TwoLabelItem item = new TwoLabelItem();
                item.withName(record.get("text"));
                item.withDescription(description);
                item.withSubtitle(record.get("id"));
                item.withTag(context.getString(R.string.ciSpecial));
                item.withFooter(record.get("fileName"));
                books.add(item);
            }
        }
        return books;
    }
}
