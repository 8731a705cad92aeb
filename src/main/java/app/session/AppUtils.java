/*
 * Static helpers that build styled, optionally clickable SpannableStrings for leveled text, format
 * and parse dates, convert string maps to and from JSON, sort and extract fields of row maps,
 * check connectivity, and recover two stored key values. levelText and formatText are thin entry
 * points into levelTextWithClick and levelTextWithMap. Those two pick a color and typeface from
 * the level number, optionally attach a ClickSpan or MapClickSpan, and finish through
 * applySpanStyle. readCachedLines takes the two values from AppPreferences and, when either is
 * empty, fills them from a file under the app's files directory.
 */
package app.session;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("all")
public class AppUtils {
    /**
     * Returns null when no activity matches the action; MATCH_DEFAULT_ONLY limits the search to
     * activities that accept CATEGORY_DEFAULT.
     */
    public static ResolveInfo resolveActivityForAction(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction(action);
        return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * Adds a level prefix; for example, levelText(4, "head-ache") gives "4: HEAD‑ACHE" in bold
     * black with a non-breaking hyphen. No listener is passed, so the result is not clickable.
     */
    public static SpannableString levelText(int level, String text) {
        return levelTextWithClick(level, level + ": " + text, null, null);
    }

    /**
     * Levels 1 to 5 pick the color and typeface, and levels 4 and 5 also uppercase the text. Any
     * other level gets color value 0 and style 0, which is Typeface.NORMAL. remedyString is used
     * only as the value handed to the listener on a click.
     */
    public static SpannableString levelTextWithClick(int level, String symptomText, String remedyString, TextSpanListener textSpanListener) {
        int color, style;
        boolean allowUnderline = false;
        switch (level) {
            case 1:
                color = Color.BLACK;
                style = Typeface.NORMAL;
                break;
            case 2:
                color = Color.BLUE;
                style = Typeface.ITALIC;
                break;
            case 3:
                color = Color.RED;
                style = Typeface.BOLD;
                break;
            case 4:
                color = Color.BLACK;
                style = Typeface.BOLD;
                symptomText = symptomText.toUpperCase();
                break;
            case 5:
                symptomText = symptomText.toUpperCase();
                color = Color.RED;
                style = Typeface.BOLD;
                break;
            default:
                color = 0;
                style = 0;
        }

        // Every ASCII hyphen becomes U+2011, a non-breaking hyphen, so a line is not wrapped at
        // it. This runs after uppercasing and before the length is taken, and both characters are
        // one char long.
        symptomText = symptomText.replace("-", "\u2011");
        SpannableString spannableString = new SpannableString(symptomText);
        int length = symptomText.length();

        if(textSpanListener != null) {
            // The click span covers the whole text, and ClickSpan's draw state stops it from
            // adding an underline.
            spannableString.setSpan(new ClickSpan(remedyString, textSpanListener), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        applySpanStyle(spannableString, length, color, style, allowUnderline);

        return spannableString;
    }

    /**
     * Uses its own level table, 1 to 9, in which only level 2 uppercases the text. Unlike
     * levelTextWithClick it keeps hyphens as typed, and unknown levels fall back to black normal
     * text. map is handed unchanged to the listener on a click.
     */
    public static SpannableString levelTextWithMap(int level, String symptomText, HashMap<String, String> map, MapSpanListener textSpanListener) {
        int color, style;
        boolean allowUnderline = false;
        switch (level) {
            case 1:
                color = Color.BLACK;
                style = Typeface.NORMAL;
                break;
            case 2:
                color = Color.BLACK;
                style = Typeface.BOLD;
                symptomText = symptomText.toUpperCase();
                break;
            case 3:
                color = Color.RED;
                style = Typeface.NORMAL;
                break;
            case 4:
                color = Color.BLUE;
                style = Typeface.NORMAL;
                break;
            case 5:
                color = Color.BLACK;
                style = Typeface.ITALIC;
                break;
            case 6:
                color = Color.rgb(0, 50, 40);
                style = Typeface.NORMAL;
                break;
            case 7:
                color = Color.rgb(50, 50, 255);
                style = Typeface.NORMAL;
                break;
            case 8:
                color = Color.rgb(50, 255, 50);
                style = Typeface.NORMAL;
                break;
            case 9:
                color = Color.rgb(255, 50, 50);
                style = Typeface.BOLD;
                break;
            default:
                color = Color.BLACK;
                style = 0;
        }

        SpannableString spannableString = new SpannableString(symptomText);
        int length = symptomText.length();

        if(textSpanListener != null) {
            spannableString.setSpan(new MapClickSpan( map, textSpanListener ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        applySpanStyle(spannableString, length, color, style, allowUnderline);

        return spannableString;
    }

    /**
     * Applies the style and color spans over [0, length); SPAN_EXCLUSIVE_EXCLUSIVE leaves text
     * inserted at either edge unstyled. length must not exceed the text length, and the same
     * object is returned.
     */
    public static SpannableString applySpanStyle(SpannableString spannableString, int length, int color, int style, boolean allowUnderline) {
        spannableString.setSpan(new StyleSpan(style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (allowUnderline) {
            spannableString.setSpan(new UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    public static String formatDate(Date d, String format) {
        // Locale.ENGLISH keeps month and day names the same whatever the device locale; a new
        // SimpleDateFormat on each call avoids sharing that non-thread-safe class.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(d);
    }

    public static String toJson(Map<String, String> toMap) {
        return new Gson().toJson(toMap);
    }

    public static ArrayList< HashMap < String, String >> sortByField (ArrayList< HashMap < String, String >> list, String field) {
        // Sorts in place with FieldComparator and returns the same list, so a caller holding the
        // argument sees the new order.
        Collections.sort(list, new FieldComparator(field));
        return list;
    }

    /**
     * Returns null, after printing the stack trace, when the text does not match the format.
     */
    public static Date parseDate(String microTime, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            return simpleDateFormat.parse(microTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static HashMap < String, String > fromJson(String json) {
        // HashMapTypeToken carries the HashMap<String, String> generic type past erasure, so Gson
        // builds string values.
        return new Gson().fromJson(json, new HashMapTypeToken().getType());
    }

    /**
     * Rows without the field are skipped, so the result can be shorter than the input; with
     * applyFormatting each value is lowercased in the default locale.
     */
    public static List<String> extractValues(ArrayList<HashMap<String, String>> arrayList, String field, boolean applyFormatting) {
        List<String> values = new ArrayList<String>();
        for(HashMap<String, String> hashMap: arrayList) {
            if(hashMap.containsKey(field)) {
                values.add((applyFormatting) ? hashMap.get(field).toLowerCase() : hashMap.get(field));
            }
        }

        return values;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network; a network that is
        // still connecting counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static SpannableString formatText(int level, String text) {
        return levelTextWithMap(level, text, null, null);
    }

    /**
     * Returns {cdKey, productKey}, taken from AppPreferences when both are stored. Otherwise each
     * line of FavoritesStore.fileName in FavoritesStore.folderName under the files directory is
     * split at '|', its first two parts are stored, and the whole split array is kept. The last
     * line therefore wins and can give more than two elements. A missing file or any read error is
     * printed, and the result read so far is returned, possibly empty.
     */
    @SuppressWarnings(value = "deprecation")
    public static String[] readCachedLines(Context context, String fileName) {
        BufferedReader bufferedReader = null;
        String[] cdKeyAndProductKey = {};

        AppPreferences appPreferences = new AppPreferences(context);

        if(TextUtils.isEmpty(appPreferences.getCdKey()) || TextUtils.isEmpty(appPreferences.getProductKey())) {
            try {
                String filesPath = context.getFilesDir().getPath();
                String myDirectory = filesPath + "/" + FavoritesStore.folderName;
                bufferedReader = new BufferedReader(new FileReader(myDirectory + "/" + FavoritesStore.fileName));
                String line;

                while ( (line = bufferedReader.readLine()) != null)
                {
                    // split takes a regex, so the bar is escaped to match it literally.
                    String[] parts = line.split("\\|");
                    appPreferences.setCdKey(parts[0]);
                    appPreferences.setProductKey(parts[1]);
                    cdKeyAndProductKey = parts;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            // Closing in its own try still runs after a read failure; if the reader was never
            // opened, this throws as well and the exception is printed.
            try {
                bufferedReader.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            cdKeyAndProductKey = new String[]{appPreferences.getCdKey(), appPreferences.getProductKey()};
        }

        return cdKeyAndProductKey;
    }

    public interface TextSpanListener {
        void onTextClick(String remedyNumber);
    }

    public interface MapSpanListener {
        void onMapClick(HashMap<String, String> map);
    }

}
