package app.session;

public class CaseListStrings
{
    /**
     * Modalities record (221000), merged into the properties page.
     */
    public static String [] strings = {"remedyId", "Worse", "Better"};
}
