package app.session;

public class TitleFields
{
    /**
     * Dictionary entry page (210008): sections in page order.
     */
    public static String [] columns = {"Meaning"};
}
