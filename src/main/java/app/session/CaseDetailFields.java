package app.session;

public class CaseDetailFields
{
    /**
     * Materia medica lists (130005 to 130007): code at index 0, shown name at index 1.
     */
    public static String [] columns = {"id", "text"};
}
