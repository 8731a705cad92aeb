package app.session;

public class BoardProfileStrings
{
    /**
     * Remedy properties page (222000, with the 221000 modalities merged in): two header keys, then the sections in page order.
     */
    public static String [] strings = {"remedyName", "remedyFullName", "Kingdom", "Miasm", "Thermal", "Side", "Worse", "Better"};
}
