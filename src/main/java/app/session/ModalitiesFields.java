package app.session;

public class ModalitiesFields
{
    /**
     * Prophylaxis page (210005): sections in page order.
     */
    public static String [] columns = {"Remedy", "Dose"};
}
