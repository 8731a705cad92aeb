package app.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * File and folder names under the app's files directory, and the remedies picked for comparison,
 * keyed by remedy id.
 */
public class FavoritesStore
{
    public static final String DB_DIR = "Database";
    public static final String KEY_DIR = "SecureKey";
    public static final String KEY_FILE = "secure.key";
    public static final String LIB_DIR = "Library";
    public static final String LIB_FILE = "library.dat";
    /** Folder and file of the cached "cdKey|productKey" line. */
    public static String folderName = "Product";
    public static String fileName = "product.txt";
    /** Backup file name, and the prefix of a dated manual backup. */
    public static final String FILE_NAME = "HompathBackup";
    public static String favoritesPrefix = FILE_NAME;

    public static LinkedHashMap<String, HashMap<String, String>> favorites = new LinkedHashMap<String, HashMap<String, String>>();
    public static LinkedHashMap<String, HashMap<String, String>> remedyDetails = favorites;

    public static void putFavorite(String id, HashMap<String, String> remedy) {
        favorites.put(id, remedy);
    }

    public static void addFavorite(HashMap<String, String> remedy) {
        putFavorite(remedy.get("id"), remedy);
    }

    public static void removeFavorite(String id) {
        favorites.remove(id);
    }

    public static void removeFavorite(HashMap<String, String> remedy) {
        removeFavorite(remedy.get("id"));
    }

    public static void deleteById(String id) {
        removeFavorite(id);
    }

    public static void removeEntry(HashMap<String, String> remedy) {
        removeFavorite(remedy);
    }

    public static ArrayList<HashMap<String, String>> getFavorites() {
        return new ArrayList<HashMap<String, String>>(favorites.values());
    }
}
