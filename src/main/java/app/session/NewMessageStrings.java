package app.session;

public class NewMessageStrings
{
    /**
     * Keynote record (224000); its text in data carries its own section keys.
     */
    public static String [] strings = {"remedyId", "data"};
}
