package app.session;

/**
 * Where the engine keeps its database, under the app's files directory.
 */
public class Session
{
    public static String databaseFolder = FavoritesStore.DB_DIR;
}
