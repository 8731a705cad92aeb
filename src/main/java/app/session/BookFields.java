/*
 * Groups fixed lists of row field names: a top-level array for book rows and nested holders for
 * repertory, repertory-file, remedy-reference and book-file rows.
 */
package app.session;

public class BookFields
{
    public static String [] bookColumns = {"id","text", "bookName", "authorName"};

    public static class RepertoryFields
    {
        public static String [] repertoryColumns =
                {"repertoryName", "remedyCount", "remedy", "levelNumber", "fullSymptom", "symptom",
                        "parentOffset", "previousOffset", "nextOffset", "recordSize", "recordNumber",
                        "currentOffset", "symptomCount","chapterName"};

        public static String [] repertoryFileColumns = {"fileName","chapterName" , "repertoryName"};
    }

    public static class RemedyRefFields {
        public static String [] remedyRefColumns = {"remedyNumber", "remedyName", "levelNumber"};
    }

    public static  class BookFileFields {
        public static String [] bookFileColumns = {"id","text", "bookName","fileName","bookName","authorName"};
    }

};
