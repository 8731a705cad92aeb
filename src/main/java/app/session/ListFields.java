/*
 * Holds a field-name array for list rows and, nested, one for remedy list rows.
 */
package app.session;

public class ListFields
{
    public static String [] columns = {"id", "text","remedyFullName","isUser"};

    public static class RemedyListFields
    {
        public static String [] remedyColumns = {"id","remedyName","condition1", "condition2","tip"};
    }
}
