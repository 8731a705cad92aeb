/*
 * Builds HTML tables of a remedy's text sections, for one remedy or for two side by side.
 * loadRemedy calls loadContent or loadRemedies for tables 224000, 223000 and 222000 in turn and
 * copies sectionIds into its ResultHolder after each call, since each rendering replaces
 * sectionIds with the headings it produced. Records come from the inherited fetchRecord and
 * fetchRecords. Table 224000's "data" text is split by parseRecord into sections with comma-joined
 * "Keys", while other tables are laid out by key lists from ErrorCodeTable.lookupStrings.
 */
package app.license;

import android.content.Context;
import android.text.TextUtils;

import app.element.RemedyEntity;
import app.element.RowMap;

import app.session.FavoritesStore;

import com.google.gson.Gson;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

public class RemedyTableBuilder extends HompathDataStore {

    /**
     * Detail maps of the compared remedies, in the order given to loadRemedies; the comparison
     * headers read "text" and "remedyFullName" from the first two.
     */
    public ArrayList<HashMap<String, String>> remedies;
    Context context;
    /**
     * Headings of the last build call in row order; entry n matches id "a" + n except in
     * buildComparison. Each build replaces the list.
     */
    public ArrayList<String> sectionIds;
    /**
     * Set by loadRemedy; loadContent writes to it for table 225000, so that call expects
     * loadRemedy to have run first.
     */
    ResultHolder result;

    public RemedyTableBuilder(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Compares only the first two ids; fewer than two gives "" and leaves sectionIds unchanged.
     * Table 224000 uses the union of parsed section names, and other tables use their fixed key
     * list.
     */
    public String loadRemedies(int tableId, String[] remedies) {
        ArrayList<HashMap<String, String>> remedyRecords = new ArrayList<HashMap<String, String>>();
        this.remedies = new ArrayList<HashMap<String, String>>();
        if (remedies.length <= 1)
            return "";
        for (String remedy : remedies) {
            HashMap<String, String> record = fetchMap(tableId, new String[]{remedy});
            remedyRecords.add(record);
            HashMap<String, String> remedyMap = FavoritesStore.remedyDetails.get(remedy);

            this.remedies.add(remedyMap);

        }

        if (tableId != 224000)
            return buildComparisonWithKeys(remedyRecords.get(0),
                    remedyRecords.get(1), ErrorCodeTable.lookupStrings(tableId));
        else
            return buildComparison(remedyRecords.get(0), remedyRecords.get(1));
    }

    public String loadTable(int tableId, String[] remedyIds) {
        HashMap<String, String> record = fetchRecord(tableId, remedyIds);
        return buildKeyedTable(record, ErrorCodeTable.lookupStrings(tableId));

    }

    /**
     * Tables 222000, 223000 and 225000 are laid out by fixed key lists. For any other table the
     * "data" text is parsed into sections, and an empty or missing one is returned as it is, "" or
     * null.
     */
    @Override
    public String loadContent(int query, String[] remedyId) {
        HashMap<String, String> record = fetchRecord(query, remedyId);

        new Gson().toJson(record, RowMap.class);
        String section = "";
        if (query == 222000 || query == 223000 || query == 225000) {
            if (query == 222000) {
                // 222000 adds the fields of table 221000 for the same remedy; on a shared name the
                // 221000 value replaces the first.
                HashMap<String, String> modalities = fetchRecord(221000,
                        remedyId);
                record.putAll(modalities);
            }

            if (225000 == query) {
                section = buildKeyedTable(record,
                        ErrorCodeTable.lookupStrings(225000));
                // Reads the sectionIds that buildKeyedTable just set.
                result.secondaryList = sectionIds;

            } else
                section = buildKeyedTable(record,
                        ErrorCodeTable.lookupStrings(query));
        } else {
            section = record.get("data");
            if (!TextUtils.isEmpty(section)) {

                section = buildSummaryTable(parseRecord(section));

            }
        }
        return section;
    }

    /**
     * Fills a ResultHolder with three HTML tables and their heading lists: one remedy plus two
     * record lists when singleRemedy is false, and comparisons of remedyEntity.remedyIds when it
     * is true. Texts pair with lists as primaryText/primaryList, secondaryText/tertiaryList and
     * tertiaryText/quaternaryList.
     */
    public ResultHolder loadRemedy(RemedyEntity remedyEntity, boolean singleRemedy) {
        result = new ResultHolder();
        if (!singleRemedy) {
            if (TextUtils.isEmpty(remedyEntity.remedyId)) {
                // look up the remedy id when the entity has none
                HashMap<String, String> remedyRecord = fetchRecord(230001,
                        new String[]{
                                context.getString(R.string.cMateriaMedica),
                                remedyEntity.remedyNumber});

                // The id is written back to the entity, so a later call skips this lookup.
                remedyEntity.remedyId = remedyRecord.get("remedyId");
            }
            // Each load replaces sectionIds, so the list is stored into result before the next
            // load.
            result.primaryText = loadContent(224000,
                    new String[]{remedyEntity.remedyId});
            result.primaryList = sectionIds;
            result.secondaryText = loadContent(223000, new String[]{remedyEntity.remedyId});
            result.tertiaryList = sectionIds;
            result.tertiaryText = loadContent(222000,
                    new String[]{remedyEntity.remedyId});
            result.quaternaryList = sectionIds;
            // Records from 130003 are found by the materia medica string and remedy name, and
            // those from 120007 by remedy id.
            result.secondaryRecords = fetchRecords(130003,
                    new String[]{context.getString(R.string.cMateriaMedica), remedyEntity.remedyName});

            result.primaryRecords = fetchRecords(120007,
                    new String[]{remedyEntity.remedyId});

        } else {

            result.primaryText = loadRemedies(224000, remedyEntity.remedyIds);
            result.primaryList = sectionIds;
            result.secondaryText = loadRemedies(223000, remedyEntity.remedyIds);
            result.tertiaryList = sectionIds;
            result.tertiaryText = loadRemedies(222000, remedyEntity.remedyIds);
            result.quaternaryList = sectionIds;
        }
        return result;

    }

    /**
     * Builds a three-column table from two parseRecord maps: rows follow the first record's names,
     * then names found only in the second, and each row shows both values. If exactly one record
     * is null it returns ""; if both are null, only the header row is built.
     */
    private String buildComparison(HashMap<String, String> remedy1,
                                   HashMap<String, String> remedy2) {
        sectionIds = new ArrayList<String>();
        StringBuffer table = new StringBuffer();
        List<String> keyList = new ArrayList<String>();
        if (remedy1 != null && remedy2 != null) {
            String[] keys = remedy1.get("Keys").split(",");
            keyList.addAll(Arrays.asList(keys));
            String[] keys2 = remedy2.get("Keys").split(",");
            for (String key : keys2) {
                if (!keyList.contains(key))
                    keyList.add(key);
            }
        } else if (remedy1 != null && remedy2 == null) {
            String[] keys = remedy1.get("Keys").split(",");
            keyList.addAll(Arrays.asList(keys));
            return "";
        } else if (remedy1 == null && remedy2 != null) {
            String[] keys = remedy2.get("Keys").split(",");
            keyList.addAll(Arrays.asList(keys));
            return "";
        }

        table.append("<html>"
                + "<script src='javascripts/UIWebViewSearch.js' type='text/javascript'></script>"
                + "<body><table border=\"1\" bordercolor=\"#BFDBFF\" width=\"100%25\" cellspacing=\"0\" cellpadding=\"3\">");

        table.append("<colgroup><col style=\"width:30%\" /> <col style=\"width:35%\" /> <col style=\"width:35%\" /> </colgroup>");

        table.append("<tr> <td  bgcolor=\"#B3EBFC\" ><b><font color=\"#047FA8\">REMEDY NAME</font></b></td> "
                + "<th  bgcolor=\"#B3EBFC\"><font color=\"#047FA8\">"
                + remedies.get(0).get("text")
                + " "
                + remedies.get(0).get("remedyFullName")
                + "</font></th>"
                + "<th  bgcolor=\"#B3EBFC\"><font color=\"#047FA8\">"
                + remedies.get(1).get("text")
                + " "
                + remedies.get(1).get("remedyFullName") + "</font></th></tr>");
        int anchor = 0;
        // Index 1 skips "NAME:", the first name from parseRecord; a row appears when either value
        // is non-empty.
        for (int i = 1; i < keyList.size(); i++) {
            String val1 = "";
            String val2 = "";

            if (remedy1 != null && remedy1.containsKey(keyList.toArray()[i]))
                val1 = remedy1.get(keyList.toArray()[i]);
            if (remedy2 != null && remedy2.containsKey(keyList.toArray()[i]))
                val2 = remedy2.get(keyList.toArray()[i]);

            if (!TextUtils.isEmpty(val1) || !TextUtils.isEmpty(val2)) {
                String keyname = (String) keyList.toArray()[i];

                // Each ':' becomes a NUL character rather than being removed.
                sectionIds.add(keyname.replace(':', '\0'));
                // The counter is incremented before use, so ids here start at "a1" while
                // sectionIds starts at index 0.
                anchor++;
                String data = String.format("<tr>"
                                + "<td valign=\"top\"><span id=\"%s\"><b><font color='047FA8'>%s</font></b></span></td>"
                                + " <td valign=\"top\">%s</td> <td valign=\"top\">%s</td> </tr>",
                        "a" + anchor, keyname.replace(':', '\0'),
                        val1.trim().replace("\n", "<br>"),
                        val2.trim().replace("\n", "<br>"));
                table.append(data);

            }
        }
        table.append("</table>" + "</body></html>");
        return table.toString();
    }

    /**
     * Same layout as buildComparison, but rows follow keys from index 2 and both records must be
     * non-null; ids start at "a0".
     */
    private String buildComparisonWithKeys(HashMap<String, String> remedy1,
                                           HashMap<String, String> remedy2, String[] keys) {
        sectionIds = new ArrayList<String>();
        StringBuffer table = new StringBuffer();
        table.append("<html>"
                + "<script src='javascripts/UIWebViewSearch.js' type='text/javascript'></script>"
                + "<body><table border=\"1\" bordercolor=\"#BFDBFF\" width=\"100%25\" cellspacing=\"0\" cellpadding=\"3\">");
        table.append("<colgroup><col style=\"width:30%\" /> <col style=\"width:35%\" /> <col style=\"width:35%\" /> </colgroup>");
        table.append("<tr> <td  bgcolor=\"#B3EBFC\" ><b><font color=\"#047FA8\">REMEDY NAME:</font></b></td> "
                + "<th  bgcolor=\"#B3EBFC\"><font color=\"#047FA8\">"
                + remedies.get(0).get("text")
                + " "
                + remedies.get(0).get("remedyFullName")
                + "</font></th>"
                + "<th  bgcolor=\"#B3EBFC\"><font color=\"#047FA8\">"
                + remedies.get(1).get("text")
                + " "
                + remedies.get(1).get("remedyFullName") + "</font></th></tr>");
        int anchor = 0;
        for (int i = 2; i < keys.length; i++) {
            String val1 = "";
            String val2 = "";

            if (remedy1.containsKey(keys[i]))
                val1 = remedy1.get(keys[i]);
            if (remedy2.containsKey(keys[i]))
                val2 = remedy2.get(keys[i]);
            if (!TextUtils.isEmpty(val1) || !TextUtils.isEmpty(val2)) {
                String keyname = keys[i];
                sectionIds.add(keyname);
                String data = String.format("<tr>"
                                + "<td valign=\"top\" >"
                                + "<span id=\"%s\"><b><font color='047FA8'>%s</font></b></span>"
                                + "</td> <td valign=\"top\">%s</td>"
                                + " <td valign=\"top\">%s</td> </tr>",
                        "a" + anchor, keys[i], val1.trim().replace("\n",
                                "<br>"), val2.trim().replace("\n", "<br>"));

                anchor++;
                table.append(data);
            }
        }

        table.append("</table>" + "</body></html>");

        return table.toString();
    }

    /**
     * Renders a non-null parseRecord map: the first name's value fills the header, "SUMMARY:" gets
     * a plain row, and each other non-blank section gets a headed row with id "a" + n, with its
     * name also added to sectionIds.
     */
    public String buildSummaryTable(HashMap<String, String> textValuePairs) {
        sectionIds = new ArrayList<String>();
        StringBuffer table = new StringBuffer();
        String[] keys = textValuePairs.get("Keys").split(",");
        table.append("<html>"
                + "<script src='javascripts/UIWebViewSearch.js' type='text/javascript'></script>"
                + "<body><table border=\"1\" bordercolor=\"#BFDBFF\" width=\"100%25\" cellspacing=\"0\" cellpadding=\"3\">");
        table.append("<tr> <th colspan=2 bgcolor=\"#B3EBFC\"> <font color=\"#047FA8\">"
                + textValuePairs.get(keys[0])
                + "</font></th> </tr>");
        int anchor = 0;
        for (int i = 1; i < keys.length; i++) {
            String section = textValuePairs.get(keys[i]);
            // Null, empty, single "\n" or single "\r" sections get no row.
            if (!TextUtils.isEmpty(section) && !section.equalsIgnoreCase("\n") && !section.equalsIgnoreCase("\r")) {
                if (keys[i].equalsIgnoreCase("SUMMARY:")) {
                    table.append(String.format("<tr><td>%s</td></tr>",
                            section.trim().replace("\n", "<br>")));
                } else {
                    String data = String.format(
                            "<tr><td ><span id=\"%s\"><b><font color='047FA8'>%s</font></b></span> <br> %s </td></tr>",
                            "a" + anchor, keys[i].replace(':', '\0'),
                            section.trim().replace("\n", "<br>"));
                    anchor++;
                    table.append(data);
                    sectionIds.add(keys[i].replace(':', '\0'));
                }
            }
        }

        table.append("</table>" + "</body></html>");

        return table.toString();
    }

    /**
     * Renders one record with a fixed key list: the header shows the values of keys[0] and keys[1]
     * as "a : b", then each later key with a non-empty value gets a row. An empty record returns
     * "" and leaves sectionIds unchanged.
     */
    public String buildKeyedTable(HashMap<String, String> textValuePairs,
                                  String[] keys) {


        if (textValuePairs.isEmpty())
            return "";

        sectionIds = new ArrayList<String>();
        StringBuffer table = new StringBuffer();
        table.append("<html>"
                + "<script src='javascripts/UIWebViewSearch.js' type='text/javascript'></script>"
                + "<body><table border=\"1\" bordercolor=\"#BFDBFF\" width=\"100%25\" cellspacing=\"0\" cellpadding=\"3\">");
        String s = String.format(
                "<tr> <th colspan=2   bgcolor=\"#B3EBFC\" ><font color=\"#047FA8\">%s : %s</font></th> </tr>",
                textValuePairs.get(keys[0]), textValuePairs.get(keys[1]));
        table.append(s);
        int anchor = 0;
        for (int i = 2; i < keys.length; i++) {
            String section = textValuePairs.get(keys[i]);
            if (!TextUtils.isEmpty(section)) {
                String keyname = keys[i];
                sectionIds.add(keyname);
                table.append(String.format(
                        "<tr><td><span id=\"%s\"><b><font color='047FA8'>%s</font></b></span> <br> %s </td></tr>",
                        "a" + anchor, keyname,
                        section.trim().replace("\n", "<br>")));
                anchor++;
            }
        }

        table.append("</table>" + "</body></html>");

        return table.toString();
    }

    /**
     * Splits line-marked text into sections, with names joined by ',' in "Keys"; returns null for
     * empty input. A '$' line gives "NAME:" and starts "SUMMARY:", a '#' line names a new section,
     * blank lines add "\n\n" and other lines are appended with a trailing space. Example:
     * "$Arnica", "bruised", "#Mind:", "fear" gives NAME: "Arnica", SUMMARY: "bruised ", Mind:
     * "fear " and Keys "NAME:,SUMMARY:,Mind:".
     */
    public HashMap<String, String> parseRecord(String htmlText) {
        if (TextUtils.isEmpty(htmlText))
            return null;
        HashMap<String, String> sectionMap = new HashMap<String, String>();
        Scanner scanner = null;
        scanner = new Scanner(htmlText);
        String title = "";
        String currentSection = "";
        String section = "";
        while (scanner.hasNextLine()) {
            String line = scanner.nextLine().trim();
            // '$' is tested first, so a line with both marks is a name line; the running text is
            // not cleared, so text collected before it goes into "SUMMARY:".
            if (line.contains("$")) {
                sectionMap.put("NAME:", line.replace("$", ""));

                title += "NAME:,";
                currentSection = "SUMMARY:";
                title += currentSection + ",";
            } else if (line.contains("#")) {
                currentSection = line.replace("#", "");
                title += currentSection + ",";
                sectionMap.put(currentSection, "");
                section = "";

            } else {

                if (TextUtils.isEmpty(line))
                    section += "\n\n";
                else
                    section += line + " ";
            }
            // Lines before any mark are stored under the empty name.
            sectionMap.put(currentSection, section);
        }
        // With no mark line the title is empty and substring throws
        // StringIndexOutOfBoundsException.
        sectionMap.put("Keys", title.substring(0, title.length() - 1));
        scanner.close();

        return sectionMap;
    }

    /**
     * Table 224000 records have their "data" parsed into sections; records from other tables are
     * returned as fetched.
     */
    private HashMap<String, String> fetchMap(int query, String[] params) {
        HashMap<String, String> fields = fetchRecord(query, params);
        if (query == 224000)
            return parseRecord(fields.get("data"));
        return fields;

    }

}
