package app.session;

public class CausesFields
{
    /**
     * Mother tincture page (210003): sections in page order.
     */
    public static String [] columns = {"Uses", "Dose"};
}
