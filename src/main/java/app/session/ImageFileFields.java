package app.session;

public class ImageFileFields
{
    /**
     * Image list (152000): id at index 0, text at index 1.
     */
    public static String [] columns = {"id", "text"};
}
