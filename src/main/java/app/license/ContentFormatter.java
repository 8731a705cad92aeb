/*
 * Turns marker-delimited text into HTML table pages and records each row heading in sectionKeys.
 * Text is first split into a map from section key to text. parseSections splits on '$' marker
 * lines, while parseStructuredText and parseStructuredSections use one '$' name line plus '#'
 * section lines. Each map also holds a "Keys" entry listing the keys comma-joined in source order.
 * renderKeyedSections and renderMapAsTable walk that list and emit one row per non-empty section,
 * and renderKeyedSections can also swap '^name@' markers for image tags. renderByCode chooses the
 * parser and renderer by record code.
 */
package app.license;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentFormatter extends HompathDataStore {

    private Context context;
    /**
     * Rebuilt by each renderKeyedSections or renderMapAsTable call; entry n labels the row with
     * span id "a" + n, so it reflects only the latest render.
     */
    public ArrayList<String> sectionKeys;

    public ContentFormatter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each trimmed line containing '$' starts a section named by the line with every '$' removed;
     * other lines are appended with a "\n" each, and a blank line adds just "\n". For "$Intro$",
     * "Hello", "", "World" this gives Intro = "Hello\n\nWorld\n" and Keys = "Intro". Returns null
     * for null or empty content.
     */
    private HashMap<String, String> parseSections(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        HashMap<String, String> sections = new HashMap<String, String>();
        Scanner valueScanner = new Scanner(content);
        String allKeys = "";
        String currentValue = "";
        String sectionKey = "";
        while (valueScanner.hasNextLine()) {
            String line = valueScanner.nextLine().trim();
            // A repeated marker resets its section and lists the key twice in Keys, so it renders
            // twice with the later text.
            if (line.contains("$")) {
                sectionKey = line.replace("$", "");
                allKeys += sectionKey + ",";
                sections.put(sectionKey, "");// {KEY : [] }
                currentValue = "";
            } else {
                if (TextUtils.isEmpty(line)) {
                    currentValue += "\n";
                } else {
                    currentValue += line + "\n";
                }
            }
            // Stored after every line so the map always holds the text gathered so far; lines
            // before the first marker go under the empty key, which Keys never lists.
            sections.put(sectionKey, currentValue);// {KEY : [VALUE1] }
        }
        // Needs at least one marker line: with none, allKeys is empty and substring(0, -1) throws
        // StringIndexOutOfBoundsException. Otherwise this drops the trailing comma.
        sections.put("Keys", allKeys.substring(0, allKeys.length() - 1));
        valueScanner.close();
        return sections;
    }

    /**
     * Rows follow the order in which the markers appear in content. Null or empty content renders
     * as "".
     */
    public String renderSections(String content) {
        HashMap<String, String> sections = parseSections(content);
        if (sections == null)
            return "";
        String[] keys = sections.get("Keys").split(",");
        return renderKeyedSections(sections, keys, null);
    }

    public String renderSectionsWithImages(String content, String baseURL) {
        HashMap<String, String> sections = parseSections(content);
        if (sections == null)
            return "";
        String[] keys = sections.get("Keys").split(",");
        return renderKeyedSections(sections, keys, baseURL);
    }

    /**
     * Uses the structured format, so rows come out as NAME:, SUMMARY:, then each '#' section in
     * source order.
     */
    public String renderSectionsWithSummary(String content, boolean summary) {
        HashMap<String, String> sections = parseStructuredSections(content);
        String[] keys = sections.get("Keys").split(",");
        return renderKeyedSections(sections, keys, null);
    }

    /**
     * Expects a map shaped like parseStructuredText output: the first listed key, NAME:, fills the
     * header cell and the loop from index 1 renders the rest.
     */
    public String renderMapAsTable(HashMap<String, String> sections) {
        sectionKeys = new ArrayList<String>();
        StringBuffer htmlContent = new StringBuffer();
        String allKeys = sections.get("Keys");
        String[] keys = allKeys.split(",");
        htmlContent
                .append("<html><script src='javascripts/UIWebViewSearch.js' type='text/javascript'></script><body><table border=\"1\" bordercolor=\"#BFDBFF\" width=\"100%25\" cellspacing=\"0\" cellpadding=\"3\">");
        htmlContent.append("<tr> <th colspan=2 bgcolor=\"#B3EBFC\"> <font color=\"#047FA8\">"
                + sections.get(keys[0]) + "</font></th> </tr>");

        String key = "";
        String value = "";
        int currentIndex = 0;
        for (int i = 1; i < keys.length; i++) {
            key = keys[i];
            value = sections.get(key);
            // Values that are only a single "\n" or "\r" are skipped along with null and empty
            // ones.
            if (!TextUtils.isEmpty(value) && !value.equalsIgnoreCase("\n")
                    && !value.equalsIgnoreCase("\r")) {
                // The summary row gets no heading, span id or sectionKeys entry, so currentIndex
                // counts only headed rows and ids stay aligned with sectionKeys.
                if (key.equalsIgnoreCase("SUMMARY:")) {
                    htmlContent.append(String.format("<tr><td>%s</td></tr>", value.trim()
                            .replace("\n", "<br>")));
                } else {
                    // replace(':', '\0') puts the NUL character where each colon was rather than
                    // deleting it.
                    htmlContent
                            .append(String
                                    .format("<tr><td ><span id=\"%s\"><b><font color='047FA8'>%s</font></b></span> <br> %s </td></tr>",
                                            "a" + currentIndex, key.replace(':', '\0'),
                                            value.trim().replace("\n", "<br>")));
                    currentIndex = currentIndex + 1;
                    sectionKeys.add(key.replace(':', '\0'));
                }
            }

        }
        htmlContent.append("</table></body></html>");
        return htmlContent.toString();
    }

    /**
     * Keys are visited in the given order, and any with a null or empty value, including keys
     * absent from the map, are skipped. The heading shows the raw key while sectionKeys gets the
     * NUL-substituted one.
     */
    public String renderKeyedSections(HashMap<String, String> sectionsMap, String[] keys,
            String baseURL) {
        if (sectionsMap.isEmpty())
            return "";
        sectionKeys = new ArrayList<String>();
        StringBuffer htmlContent = new StringBuffer();
        htmlContent
                .append("<html><script src='javascripts/UIWebViewSearch.js' type='text/javascript'></script><body><table border=\"1\" bordercolor=\"#BFDBFF\" width=\"100%25\" cellspacing=\"0\" cellpadding=\"3\">");
        int currentIndex = 0;
        for (int i = 0; i < keys.length; i++) {
            String value = sectionsMap.get(keys[i]);
            if (!TextUtils.isEmpty(value)) {
                sectionKeys.add(keys[i].replace(':', '\0'));
                value = value.trim();
                String newValue = value.replace("\n", "<br>");
                htmlContent.append(String.format(
                        "<tr><td><span id=\"%s\"><b><font color='047FA8'>%s</font></b></span> <br> %s </td></tr>",
                        "a" + currentIndex, keys[i], newValue));
                currentIndex = currentIndex + 1;
            }
        }

        htmlContent.append("</table></body></html>");
        // Substitution runs on the finished HTML, after newlines became <br>, so a marker split
        // across lines yields a file name containing "<br>".
        if (baseURL != null) {
            // Text between '^' and '@' names an image under baseURL
            Pattern pattern = Pattern.compile("(?s)(?<=\\^).*?(?=@)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(htmlContent.toString());
            StringBuffer stringBuffer = new StringBuffer();
            // The lazy match runs from a '^' to the nearest following '@', across lines, and only
            // the text between is replaced, with spaces removed: "^Nux Vomica@" with baseURL
            // "imgs" becomes '^', an img tag for "imgs/NuxVomica.jpg", then '@'.
            while (matcher.find()) {
                String text = matcher.group();
                String newURL = text.replaceAll(" ", "");
                matcher.appendReplacement(
                        stringBuffer,
                        Matcher.quoteReplacement("<br><br><center><img src=\" " + baseURL + "/"
                                + newURL + ".jpg\" ></center>"));
            }
            matcher.appendTail(stringBuffer);
            // Blank out the remaining '^' and '@' markers
            pattern = Pattern.compile("(?s)(?<=\\^).*?(?=@)", Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(stringBuffer.toString());
            while (matcher.find()) {
                // The second pass finds the same spans, now holding img markup; setCharAt keeps
                // the length, so offsets from the snapshot string still point at each '^' and '@'.
                stringBuffer.setCharAt(matcher.start() - 1, ' ');
                stringBuffer.setCharAt(matcher.end(), ' ');
            }
            return stringBuffer.toString();
        }
        return htmlContent.toString();
    }

    /**
     * A '$' line sets NAME: to the line without '$', lists NAME: and SUMMARY:, and sends the text
     * that follows to SUMMARY:. A '#' line starts a section named by the line without '#'. Text
     * lines are joined with a trailing space, and blank lines add "\n\n". "$Arnica$", "Bruised
     * feeling", "#Mind:#", "Fear", "of touch" gives NAME: = "Arnica", SUMMARY: = "Bruised feeling
     * ", Mind: = "Fear of touch ".
     */
    public HashMap<String, String> parseStructuredText(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        HashMap<String, String> sections = new HashMap<String, String>();
        Scanner valueScanner = new Scanner(content);
        String allKeys = "";
        String currentValue = "";
        String sectionKey = "";
        while (valueScanner.hasNextLine()) {
            String line = valueScanner.nextLine().trim();
            // '$' is checked first, so a line with both markers is a name line; currentValue is
            // not cleared there, so text before it carries into SUMMARY:.
            if (line.contains("$")) {
                sections.put("NAME:", line.replace("$", ""));
                allKeys += "NAME:,";
                allKeys += "SUMMARY:,";
                sectionKey = "SUMMARY:";
            } else if (line.contains("#")) {
                sectionKey = line.replace("#", "");
                allKeys += sectionKey + ",";
                sections.put(sectionKey, "");// {KEY : [] }
                currentValue = "";
            } else {
                if (TextUtils.isEmpty(line)) {
                    currentValue += "\n\n";
                } else {
                    currentValue += line + " ";
                }
            }
            sections.put(sectionKey, currentValue);// {KEY : [VALUE1] }
        }
        sections.put("Keys", allKeys.substring(0, allKeys.length() - 1));
        valueScanner.close();
        return sections;
    }

    /**
     * Parses exactly as parseStructuredText; this copy feeds renderSectionsWithSummary.
     */
    public HashMap<String, String> parseStructuredSections(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        HashMap<String, String> sections = new HashMap<String, String>();
        Scanner valueScanner = new Scanner(content);
        String allKeys = "";
        String currentValue = "";
        String sectionKey = "";
        while (valueScanner.hasNextLine()) {
            String line = valueScanner.nextLine().trim();
            if (line.contains("$")) {
                sections.put("NAME:", line.replace("$", ""));
                allKeys += "NAME:,";
                allKeys += "SUMMARY:,";
                sectionKey = "SUMMARY:";
            } else if (line.contains("#")) {
                sectionKey = line.replace("#", "");
                allKeys += sectionKey + ",";
                sections.put(sectionKey, "");// {KEY : [] }
                currentValue = "";
            } else {
                if (TextUtils.isEmpty(line)) {
                    currentValue += "\n\n";
                } else {
                    currentValue += line + " ";
                }
            }
            sections.put(sectionKey, currentValue);// {KEY : [VALUE1] }
        }
        sections.put("Keys", allKeys.substring(0, allKeys.length() - 1));
        valueScanner.close();
        return sections;
    }

    /**
     * Loads the record map via fetchRecord, then renders by code group: "data" in the '$' format,
     * "data" in the structured format, the map itself with keys from ErrorCodeTable.lookupStrings,
     * or "data" as a structured table. Any other code returns null.
     */
    public String renderByCode(int srCode, String[] args) {
        String renderedContent = null;
        HashMap<String, String> sectionsMap = fetchRecord(srCode, args);
        switch (srCode) {
        case 210000:
        case 210001:
        case 210007:
            renderedContent = renderSections(sectionsMap.get("data"));
            break;
        case 410000:
            renderedContent = renderSectionsWithSummary(sectionsMap.get("data"), true);
            break;
        case 210002:
        case 210003:
        case 210004:
        case 210005:
        case 210008:
            String[] keys = ErrorCodeTable.lookupStrings(srCode);
            renderedContent = renderKeyedSections(sectionsMap, keys, null);
            break;
        case 211006:
            renderedContent = renderMapAsTable(parseStructuredText(sectionsMap.get("data")));
            break;
        default:
        }
        return renderedContent;
    }
}
