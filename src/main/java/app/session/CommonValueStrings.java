package app.session;

public class CommonValueStrings
{
    /**
     * Clinical tip page (225000): remedyName and condition head the page, tip is its section.
     */
    public static String [] strings = {"remedyName", "condition", "tip"};
}
