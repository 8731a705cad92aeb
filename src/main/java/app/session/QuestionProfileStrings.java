package app.session;

public class QuestionProfileStrings
{
    /**
     * Remedy relation page (223000): two header keys, then the sections in page order.
     */
    public static String [] strings = {"remedyName", "remedyFullName", "Complementary", "Follows", "Inimical", "Antidote"};
}
