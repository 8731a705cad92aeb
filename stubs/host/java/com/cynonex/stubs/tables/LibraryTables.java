// Stand-in for the native HompathModule library (not here): the library (books) list IDs and the
// book search.
package com.cynonex.stubs.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynonex.stubs.Statements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The library's books (RemedyTables' book table: library is the collection id, R.string.c*) and
 * their chapters (bookChapter: a chapter's page is '#'-marked sections, the '$' one naming it).
 * Authors are known by name. The book search finds the sections of a collection's chapters that
 * hold every word; its hits are grouped by chapter name (the chapter filter, 1300022), each hit
 * [book id, chapter id, section number].
 */
public final class LibraryTables {
  private static final String CHAPTERS = "select min(c.id) as id, c.chapter as text"
      + " from bookChapter c join book b on b.id = c.bookId where b.library = ?"
      + " group by c.chapter order by c.chapter";
  /** The words of the last search, '|'-joined (1300024's getData). */
  private static volatile String lastWords = "";

  private LibraryTables() {
  }

  public static void register(Statements s) {
    s.table("book", "library", "text", "authorName");
    s.table("bookChapter", "bookId", "chapter", "data", "filePath");
    // [the collections' ids] their authors; [collection] its books; [collection, author] by one
    s.query(130000, "select distinct authorName as id, authorName as text from book"
        + " where library in (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) order by authorName");
    s.query(130001, "select id, text, authorName from book where library = ? order by text");
    s.query(130002, "select id, text, authorName from book where library = ? and authorName = ?"
        + " order by text");
    // [collection, book id] the book's chapters in reading order
    s.query(130007, "select c.id, c.chapter as text from bookChapter c join book b"
        + " on b.id = c.bookId where b.library = ? and b.id = ? order by c.id");
    // [collection] the chapter filter; [collection, book, chapter, section] one hit's labels
    s.query(1300022, CHAPTERS);
    s.call(1300021, LibraryTables::hit);
    s.call(1300023, LibraryTables::suggestions);
    s.grid(1300024, LibraryTables::search);
    s.call(1300024, (db, args) -> row("words", lastWords));
    sample(s);
  }

  /** Invented books in two more collections (2 Philosophy, 3 Therapeutics); no book text. */
  private static void sample(Statements s) {
    s.sample("book", new String[] {"id", "library", "text", "authorName"},
        new String[] {"11", "2", "Sample Philosophy Book", "Author A"},
        new String[] {"12", "3", "Sample Therapeutics Book", "Author C"});
    s.sample("bookChapter", new String[] {"id", "bookId", "chapter", "data", "filePath"},
        new String[] {"11", "11", "Introduction", "#$Introduction\nSample opening words.\n"
            + "#Aim\nSample aim text about health.\n#Scope\nSample scope text.", "img"},
        new String[] {"12", "11", "Vital Force", "#$Vital Force\nSample vital force summary.\n"
            + "#Nature\nSample nature text; sample health words.", "img"},
        new String[] {"13", "11", "Case Taking", "#$Case Taking\nSample case summary.\n"
            + "#Questions\nSample questions text.", "img"},
        new String[] {"14", "12", "Fever", "#$Fever\nSample fever summary.\n#Chill\n"
            + "Sample chill text.", "img"});
  }

  /** A chapter's sections: [heading, text] each, the '$' one headed by the chapter's name. */
  private static List<String[]> sections(String page) {
    List<String[]> list = new ArrayList<>();
    for (String part : page.split("#")) {
      if (!part.trim().isEmpty()) {
        String[] lines = part.trim().split("\n", 2);
        list.add(new String[] {lines[0].replace("$", "").trim(), lines.length > 1 ? lines[1] : ""});
      }
    }
    return list;
  }

  /** [collection, words]: per chapter of 1300022, the sections holding every word. */
  private static List<List<List<Integer>>> search(SQLiteDatabase db, List<String> args) {
    List<String> words = new ArrayList<>();
    for (String w : args.get(1).trim().toLowerCase().split("[\\s|]+")) {
      if (!w.isEmpty()) {
        words.add(w);
      }
    }
    lastWords = String.join("|", words);
    if (JournalTables.JOURNALS.equals(args.get(0))) {
      return JournalTables.search(db, words);
    }
    List<List<List<Integer>>> grid = new ArrayList<>();
    try (Cursor chapters = db.rawQuery(CHAPTERS, new String[] {args.get(0)})) {
      while (chapters.moveToNext()) {
        List<List<Integer>> hits = new ArrayList<>();
        try (Cursor c = db.rawQuery("select c.id, c.bookId, c.data from bookChapter c join book b"
            + " on b.id = c.bookId where b.library = ? and c.chapter = ? order by c.bookId",
            new String[] {args.get(0), chapters.getString(1)})) {
          while (c.moveToNext()) {
            List<String[]> sections = sections(c.getString(2));
            for (int i = 0; i < sections.size(); i++) {
              String text = (sections.get(i)[0] + " " + sections.get(i)[1]).toLowerCase();
              boolean all = !words.isEmpty();
              for (String w : words) {
                all &= text.contains(w);
              }
              if (all) {
                hits.add(Arrays.asList(c.getInt(1), c.getInt(0), i));
              }
            }
          }
        }
        grid.add(hits);
      }
    }
    return grid;
  }

  /** [collection, book, chapter, section]: bookName, chapterName, topic, id (book), fileId. */
  private static Map<String, String> hit(SQLiteDatabase db, List<String> args) {
    Map<String, String> row = new LinkedHashMap<>();
    try (Cursor c = db.rawQuery("select b.text, c.chapter, c.data, b.id, c.id from bookChapter c"
        + " join book b on b.id = c.bookId where b.library = ? and b.id = ? and c.id = ?",
        new String[] {args.get(0), args.get(1), args.get(2)})) {
      if (c.moveToNext()) {
        List<String[]> sections = sections(c.getString(2));
        int n = Integer.parseInt(args.get(3));
        row.put("bookName", c.getString(0));
        row.put("chapterName", c.getString(1));
        row.put("topic", n < sections.size() ? sections.get(n)[0] : "");
        row.put("id", c.getString(3));
        row.put("fileId", c.getString(4));
      }
    }
    return row;
  }

  /** [collection, start]: up to ten words of its pages that start with it, comma-joined. */
  private static Map<String, String> suggestions(SQLiteDatabase db, List<String> args) {
    if (JournalTables.JOURNALS.equals(args.get(0))) {
      return JournalTables.suggestions(db, args.get(1));
    }
    String start = args.get(1).trim().toLowerCase();
    TreeSet<String> words = new TreeSet<>();
    try (Cursor c = db.rawQuery("select c.data from bookChapter c join book b on b.id = c.bookId"
        + " where b.library = ?", new String[] {args.get(0)})) {
      while (c.moveToNext()) {
        for (String w : c.getString(0).toLowerCase().split("[^\\p{L}\\p{N}]+")) {
          if (!start.isEmpty() && w.startsWith(start)) {
            words.add(w);
          }
        }
      }
    }
    return row("suggestionWords",
        String.join(",", new ArrayList<>(words).subList(0, Math.min(10, words.size()))));
  }

  private static Map<String, String> row(String key, String value) {
    Map<String, String> row = new LinkedHashMap<>();
    row.put(key, value);
    return row;
  }
}
