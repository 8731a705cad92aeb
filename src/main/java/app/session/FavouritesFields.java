package app.session;

public class FavouritesFields
{
    /**
     * Condition list (150000): id at index 0, text at index 1.
     */
    public static String [] columns = {"id", "text"};
}
