package app.session;

public class ClinicalFields
{
    /**
     * Mother tincture page (210004): sections in page order.
     */
    public static String [] columns = {"Uses", "Dose"};
}
