package app.element;

/**
 * Where a page of a library book lies (library, book, chapter), passed between screens as JSON.
 */
public class LibraryInfoEntity {
    public String id;
    public String libraryId;
    public String libraryName;
    public String bookId;
    public String volumeId;
    public String fileId;
    public String fileName;
    public String chapter;
    public String chapterId;
    public String chapterName;
    public String startIndex;
    public String book;
    public String topic;
}
