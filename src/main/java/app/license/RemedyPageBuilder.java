/*
 * Turns a stored remedy record into one HTML page for a web view. loadContent fetches the record
 * through the inherited fetchRecord, splits its "data" text into named sections with
 * parseKeyedText for table 240000 or parseSections for any other table, and passes the map to
 * buildHtml. Each parser stores the section names in display order under "Keys", joined by ":" or
 * "##", and buildHtml splits them back with the same separator. buildHtml also refills the anchors
 * list that getAnchors returns, so that list reflects only the last page built.
 */
package app.license;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.element.RowMap;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RemedyPageBuilder extends HompathDataStore
{

    /**
     * Section names of the last page, split from "Keys" by buildHtml.
     */
    public String[] keys;
    Context context = null;
    /**
     * Headings of the last page; entry n labels the element with id "a" + n, because buildHtml
     * adds both together.
     */
    public ArrayList<String> anchors;

    public RemedyPageBuilder(Context context)
    {

        super(context);
        this.context = context;

    }

    @Override
    public String loadContent(int tableId, String[] keys)
    {

        HashMap<String, String> fields = fetchRecord(tableId, keys);

        new Gson().toJson(fields, RowMap.class);
        String data = fields.get("data");
        HashMap<String, String> sections = new HashMap<String, String>();
        Boolean arrayKeys = true;
        // An exception from parseSections, for example on null data or on text that yields no
        // section names, is caught and leaves sections as the empty map made above; parseKeyedText
        // is not wrapped.
        if (tableId != 240000)
            try
            {
                sections = parseSections(data);

            } catch (Exception e)
            {
                e.printStackTrace();
            }

        else
        {

            sections = parseKeyedText(data);
            arrayKeys = false;
        }
        // parseKeyedText returns null for empty data; the empty map with an empty "Keys" then
        // renders a page with no rows.
        if (sections == null)
            sections = new HashMap<String, String>();
        if (!sections.containsKey("Keys"))
            sections.put("Keys", "");
        // buildHtml uses "filePath" as the folder of image files.
        sections.put("filePath", fields.get("filePath").trim());

        return buildHtml(sections, arrayKeys);
    }

    /**
     * Renders sections in "Keys" order as table rows, skipping blank ones, then turns ^name@
     * markers into img tags. SUMMARY and Data$ get a plain row; any other section gets a heading
     * in a span with id "a" + n, where n counts only headed rows.
     */
    public String buildHtml(HashMap<String, String> sections, boolean arrayKeys)
    {

        StringBuffer buffer = new StringBuffer();
        anchors = new ArrayList<String>();
        if (arrayKeys)
            keys = sections.get("Keys").split("##");
        else
            keys = sections.get("Keys").split(":");

        int anchor = 0;
        buffer.append("<html>"
                + "<head><script src='javascripts/UIWebViewSearch.js' type='text/javascript'></script>"

                + "<meta charset=\"UTF-8\">" + "<style type=\"text/css\">"
                + "img{" + "top: 0; " + "bottom: 0; " + "left: 0; " + "right: 0; "
                + "margin: 0px; " + "max-width: 100%; " + "max-height: 100%; "
                + "padding: 0px; }" + "body{line-height: 35px;  margin: 0px; padding: 0px;} p,div{line-height: 25px; font-size: 18 }table{padding:2%}  th{ font-size: 22} span{ font-size: 20} "
                + "</style>" + "</head><body><span > ");

        buffer.append("<table width=\"100%25\" cellspacing=\"0\" cellpadding=\"7\" >");
        int i = 0;
        // A first key of "NAME", in any case, becomes a full-width header and is left out of the
        // loop.
        if (keys[0].equalsIgnoreCase("name"))
        {
            buffer.append("<tr> <th colspan=2   > " + sections.get(keys[0]) + " </th> </tr>");
            i = 1;
        }
        for (int k = i; k < keys.length; k++)
        {
            String section = sections.get(keys[k]);
            if (!TextUtils.isEmpty(section) && !section.equalsIgnoreCase("\n") && !section.equalsIgnoreCase("\r"))
                if (keys[k].equalsIgnoreCase("SUMMARY") || keys[k].equalsIgnoreCase("Data$"))
                    buffer.append(String.format("<tr><td>%s</td></tr>", section.trim().replace("\n", "<br>")));

                else
                {
                    if (!TextUtils.isEmpty(section))
                    {
                        String keyname = keys[k];
                        if (keyname.contains("@^") && keyname.contains("!"))
                            keyname = applySubscript(keyname);
                        if (keyname.contains("@|") && keyname.contains("!"))
                            keyname = applySuperscript(keyname);
                        // The part after "@#" is the counter the parsers add to repeated names, so
                        // "Dose@#3" shows as "Dose"; each ':' becomes a NUL character rather than
                        // being removed.
                        String txt = String.format("<tr>" + "<td >"
                                        + "<span id=\"%s\"><b><font color='047FA8'>%s</font></b></span><br> <br> %s "
                                        + "</td></tr>", "a" + anchor, keyname.split("@#")[0].replace(':', '\0'),
                                section.trim().replace("\n", "<br>"));
                        anchor++;
                        buffer.append(txt);
                        anchors.add(keyname.split("@#")[0]);
                    }
                }
        }

        buffer.append("</table>" + " </span></body></html>");
        // text between ^ and @ names an image file
        String table = buffer.toString();
        // The lookarounds take the text between a '^' and the next '@', across lines, without
        // consuming either marker; "^Fig 1@" with filePath "/p" becomes an img tag for
        // "/p/Fig1.jpg", still between '^' and '@'.
        Matcher m = Pattern.compile("(?s)(?<=\\^).*?(?=@)", Pattern.CASE_INSENSITIVE).matcher(table);

        StringBuffer b = new StringBuffer();
        while (m.find())
        {
            String s = m.group();
            m.appendReplacement(b,
                    Matcher.quoteReplacement("<center><img src=\"" + " " + sections.get("filePath") + "/"
                            + s.replaceAll(" ", "") + ".jpg\" " + "></center>"));
        }
        m.appendTail(b);
        String r = b.toString();
        // b holds the same text as r, so these offsets index b directly, and the leftover '^' and
        // '@' around each tag become spaces.
        Matcher matcher = Pattern.compile("(?s)(?<=\\^).*?(?=@)", Pattern.CASE_INSENSITIVE).matcher(r);
        // blank out the remaining ^ and @ markers
        while (matcher.find())
        {
            b.setCharAt(matcher.start() - 1, ' ');
            b.setCharAt(matcher.end(), ' ');
        }

        return b.toString();
    }

    public ArrayList<String> getAnchors()
    {

        return anchors;
    }

    /**
     * Splits '#'-separated text into section bodies; StringTokenizer drops empty tokens, so "##"
     * acts as one separator. A token starting with '$' gives NAME and opens SUMMARY, a token with
     * "^!" is a table row added to the current section, and any other token's first line names a
     * new section whose body is its remaining lines.
     */
    public HashMap<String, String> parseSections(String htmlText)
    {

        StringTokenizer tokenizer = new StringTokenizer(htmlText, "#");
        HashMap<String, String> sectionMap = new HashMap<String, String>();
        String currentSection = "";
        String title = "";
        int volume = 0;
        while (tokenizer.hasMoreTokens())
        {
            String trimmedTitle = tokenizer.nextToken();

            if (trimmedTitle.trim().startsWith("$"))
            {
                Scanner scanner = new Scanner(trimmedTitle.trim());
                while (scanner.hasNextLine())
                {
                    // Blank lines add "\n\n", shown later as br tags; ^name@ lines are joined with
                    // no space, and other lines with a trailing space.
                    String line = scanner.nextLine().trim();
                    if (line.startsWith("$"))
                    {
                        sectionMap.put("NAME", line.replace("$", ""));
                        title += "NAME##";
                        currentSection = "SUMMARY";
                        title += currentSection + "##";
                        sectionMap.put(currentSection, "");

                    }
                    else
                    if (line.startsWith("^") && line.endsWith("@"))
                        sectionMap.put(currentSection, sectionMap.get(currentSection).concat(line));

                    else
                    {
                        if (line.isEmpty())
                            sectionMap.put(currentSection,
                                    sectionMap.get(currentSection).concat("\n\n"));
                        else
                            sectionMap.put(currentSection,
                                    sectionMap.get(currentSection).concat(line + " "));
                    }
                }

            } else if (trimmedTitle.contains("^!"))
            {
                // cells separated by ^! become one table row
                StringBuffer table = new StringBuffer(
                        "<Table width='100%' style='border-bottom:1pt solid #047FA8;'> <tr>");
                String[] cells = trimmedTitle.split("\\^!");
                int cellcount = 0;
                String footer = "";
                for (String s : cells)
                {
                    s = s.trim().replace("^!", "");
                    // A blank line in a cell ends it: the text after it becomes the footer below
                    // the table, and a later cell's footer replaces an earlier one.
                    if (s.contains("\r\n\r\n"))
                    {
                        String[] tables = s.split("\r\n\r\n");

                        s = tables[0];
                        footer = tables[1];
                    }
                    cellcount += 1;
                    if (s.contains("@^") && s.contains("!"))
                        s = applySubscript(s);
                    if (s.contains("@|") && s.contains("!"))
                        s = applySuperscript(s);

                    table.append("<td width=''>" + s + "</td>");
                }
                table.append("</tr></Table>").append("<br>" + footer);
                // Each width='' placeholder gets an equal share, so three cells get 33%.
                int widthpercell = 100;
                if (cellcount != 0)
                    widthpercell = 100 / cellcount;

                String tableHtml = table.toString();
                tableHtml = tableHtml.replaceAll("width=''", "width='" + widthpercell + "%'");
                sectionMap.put(currentSection, sectionMap.get(currentSection) + "<br><br>"
                        + tableHtml);

            } else
            {
                Scanner scanner = new Scanner(trimmedTitle);
                boolean firstline = true;
                while (scanner.hasNextLine())
                {
                    String line = scanner.nextLine().trim();
                    if (firstline)
                    {
                        // volume counts every name seen here, so a second "Dose" seen as the
                        // fourth name is stored as "Dose@#3" and both bodies are kept.
                        if (sectionMap.containsKey(line))
                            line += "@#" + volume;

                        title += line + "##";
                        currentSection = line;
                        sectionMap.put(currentSection, "");
                        volume++;
                        firstline = false;
                        continue;
                    }
                    if (line.isEmpty())
                        sectionMap.put(currentSection, sectionMap.get(currentSection)
                                + "\n\n");
                    else
                    {
                        if (line.contains("@^") && line.contains("!"))
                            line = applySubscript(line);
                        if (line.contains("@|") && line.contains("!"))
                            line = applySuperscript(line);
                        sectionMap.put(currentSection,
                                sectionMap.get(currentSection) + " " + line);
                    }

                }

            }
        }

        // Drops the last "##"; with no names collected, substring throws, which loadContent
        // catches.
        sectionMap.put("Keys", title.substring(0, title.length() - 2));
        return sectionMap;
    }

    /**
     * Replaces the first "@|text!" with "<sup>text</sup>", removing any spaces in text, and
     * recurses while "@|" remains; a '!' must follow each "@|". For "x@|2!y", start is 1 and end
     * is 3, the offset of '!' in "@|2!y", giving "x<sup>2</sup>y".
     */
    public static String applySuperscript(String s)
    {
        System.out.println("" + s);
        int start = s.indexOf("@|");
        int end = s.substring(start).indexOf("!");
        String sup = "<sup>" + s.substring(start).substring(0, end).replace("@|", " ").replace("!", " ") + "</sup>";
        String result = s.substring(0, start).concat(sup.replaceAll(" ", ""));
        if (end + 1 < s.length())
            result += s.substring(start + end + 1);
        if (result.contains("@|"))
            result = applySuperscript(result);
        return result;
    }

    /**
     * Same as applySuperscript, with "@^" and sub tags: "H@^2!O" becomes "H<sub>2</sub>O".
     */
    public static String applySubscript(String s)
    {
        int start = s.indexOf("@^");
        int end = s.substring(start).indexOf("!");
        String sub = "<sub>" + s.substring(start).substring(0, end).replace("@^", " ").replace("!", " ") + "</sub>";
        String result = s.substring(0, start).concat(sub.replaceAll(" ", ""));

        if (end + 1 < s.length())
            result += s.substring(start + end + 1);
        if (result.contains("@^"))
            result = applySubscript(result);

        return result;
    }

    public String loadRemedies(int tableId, String[] keys)
    {

        return "";
    }

    /**
     * Parses line-marked text into fixed section names joined by ':' in "Keys": '$' gives NAME and
     * opens Book, '#' gives a Volume, '^' an Author, '~' a Subject, and '`' the Remedy name
     * followed by a Data$ body. Markers other than '$' are ignored on lines containing '@', which
     * then count as body text.
     */
    public HashMap<String, String> parseKeyedText(String htmlText)
    {

        if (TextUtils.isEmpty(htmlText))
            return null;
        HashMap<String, String> sectionMap = new HashMap<String, String>();
        Scanner scanner = null;
        scanner = new Scanner(htmlText);
        String title = "";
        String currentSection = "";
        String section = "";
        int volume = 0;
        // These matches are only logged.
        Matcher matcher = Pattern.compile(".#", Pattern.CASE_INSENSITIVE).matcher(htmlText);
        while (matcher.find())
        {
            Log.i("dadas", matcher.group());
        }
        while (scanner.hasNextLine())
        {
            String line = scanner.nextLine().trim();
            if (line.contains("$"))
            {
                sectionMap.put("NAME", line.replace("$", ""));
                title += "NAME:";
                currentSection = "Book";
                title += currentSection + ":";
            } else if (line.contains("#") && !line.contains("@") && !line.contains("@"))
            {
                currentSection = "Volume";
                section = line.replace("#", "");
                section = section.replace(":", "");
                // A later Volume line is stored as "Volume@#n", where n is the number of Volume
                // lines before it; buildHtml shows each as "Volume".
                if (sectionMap.containsKey("Volume"))
                    currentSection += "@#" + volume;
                sectionMap.put(currentSection, section);
                volume++;
                title += currentSection + ":";
            } else if (line.contains("^") && !line.contains("@"))
            {
                currentSection = "Author";
                section = line.replace("^", "");
                section = section.replace(":", "");
                title += currentSection + ":";
            } else if (line.contains("~") && !line.contains("@"))
            {
                currentSection = "Subject";
                section = line.replace("~", "");
                section = section.replace(":", "");
                title += currentSection + ":";
            } else if (line.contains("`") && !line.contains("@"))
            {
                section = line.replace("`", "");
                section = section.replace(":", "");
                currentSection = "Remedy";
                title += currentSection + ":";
                sectionMap.put("Remedy", section);
                currentSection = "Data$";
                title += currentSection + ":";
                section = "";
            } else
            {

                if (TextUtils.isEmpty(line))
                    section += "\n\n";
                else
                    section += line + " ";
            }

            // The running text is saved under the current name after each line; marker lines other
            // than '$' reset it, to their own value or, for '`', to "", so body lines after them
            // extend that value.
            sectionMap.put(currentSection, section);

        }
        // With no marker line the title is empty and substring throws
        // StringIndexOutOfBoundsException.
        sectionMap.put("Keys", title.substring(0, title.length() - 1));
        scanner.close();

        return sectionMap;

    }

}
