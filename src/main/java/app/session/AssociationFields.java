package app.session;

public class AssociationFields
{
    /**
     * Allopathic drug page (210002): sections in page order.
     */
    public static String [] columns = {"Indications", "Dosage", "Side Effects"};
}
