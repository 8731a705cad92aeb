/*
 * Lists the two field names of a text row.
 */
package app.session;

public class TextFields
{
    public static String [] textColumns = {"id", "text"};
};
