package app.session;

public class AdditionalValueFields
{
    /**
     * Materia medica search (1300020): id at index 0, text at index 1.
     */
    public static String [] valueColumns = {"id", "text"};
}
