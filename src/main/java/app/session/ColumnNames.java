/*
 * Names three row fields and lists them, in that order, in columns.
 */
package app.session;

public class ColumnNames
{
    public static String idColumn = "id";
    public static String pioneersColumn = "pioneers";
    public static String fileNameColumn = "fileName";

    public static String [] columns = {idColumn, pioneersColumn, fileNameColumn};
}
