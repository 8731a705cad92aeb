package app.session;

public class PaymentFields
{
    /**
     * Book text record (230000) and a remedy's id in a book (230001).
     */
    public static String [] columns = {"remedyId", "data"};
}
