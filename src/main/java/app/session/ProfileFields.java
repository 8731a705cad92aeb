package app.session;

public class ProfileFields
{
    /**
     * Search list (130000): id at index 0, text at index 1.
     */
    public static String [] columns = {"id", "text"};
}
