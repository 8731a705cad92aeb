package app.session;

public class CaseFields
{
    /**
     * Materia medica lists (130001 to 130004): code at index 0, shown name at index 1.
     */
    public static String [] columns = {"id", "text"};
}
