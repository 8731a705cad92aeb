package app.session;

public class FavouriteLinkFields
{
    /**
     * Condition sub-list (151000): conditionId at index 0, conditionName at index 1.
     */
    public static String [] columns = {"conditionId", "conditionName"};
}
