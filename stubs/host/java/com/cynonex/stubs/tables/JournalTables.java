// Stand-in for the native HompathModule library (not here): the journals' list IDs and the journal
// search.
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
 * Journals (journal: its file name keys its articles), their articles (journalChapter: title,
 * author and its start index in the journal) and each article's text (journalArticle: the
 * line-marked text of page 240000, '$' name, '#' volume, '^' author, '~' subject, '`' remedy, then
 * the text). The journal search and its suggestions share the library's IDs 1300023/1300024 (the
 * journals being the collection JOURNALS, R.string.cJournals): LibraryTables hands them here. A
 * search has one section per journal (131000's order), each hit [journal, start index, article,
 * 0] for an article whose text holds every word. The rows are invented samples.
 */
public final class JournalTables {
  /** The journals' collection id (R.string.cJournals). */
  public static final String JOURNALS = "12";

  private JournalTables() {
  }

  public static void register(Statements s) {
    s.table("journal", "kind", "bookName", "fileName");
    s.table("journalChapter", "journalId", "chapterName", "startIndex", "authorName");
    s.table("journalArticle", "chapterId", "data", "filePath");
    // [kind] the journals ("1"; without an argument, every journal)
    s.query(131000, "select id, bookName, fileName from journal where kind like ? || '%' order by id");
    // [journal] its articles; [journal, author] those by one author; the authors
    s.query(131100, "select id, chapterName, startIndex from journalChapter where journalId = ?"
        + " order by id");
    s.query(131110, "select id, chapterName, startIndex from journalChapter where journalId = ?"
        + " and authorName = ? order by id");
    s.query(131200, "select min(id) as id, authorName from journalChapter group by authorName"
        + " order by authorName");
    // [journal, start index, article] a search hit's labels; [file name, start index, article] its page
    s.query(131300, "select c.id, c.chapterName, c.startIndex, j.bookName, j.fileName"
        + " from journalChapter c join journal j on j.id = c.journalId"
        + " where j.id = ? and c.startIndex = ? and c.id = ?");
    s.query(240000, "select a.data, a.filePath from journalArticle a"
        + " join journalChapter c on c.id = a.chapterId join journal j on j.id = c.journalId"
        + " where j.fileName = ? and c.startIndex = ? and c.id = ?");
    s.sample("journal", new String[] {"id", "kind", "bookName", "fileName"},
        new String[] {"1", "1", "Sample Journal One", "journal_one"},
        new String[] {"2", "1", "Sample Journal Two", "journal_two"});
    s.sample("journalChapter", new String[] {"id", "journalId", "chapterName", "startIndex", "authorName"},
        new String[] {"1", "1", "Fever in Children", "1", "Author A"},
        new String[] {"2", "1", "Sleep and Dreams", "2", "Author B"},
        new String[] {"3", "2", "Skin Care", "1", "Author A"});
    s.sample("journalArticle", new String[] {"chapterId", "data", "filePath"},
        new String[] {"1", "$Fever in Children\n#Volume 1\n^Author A\n~Fever\n`Bell.\n"
            + "Invented sample text on a fever with chill.\n\nA second sample line.", "img"},
        new String[] {"2", "$Sleep and Dreams\n#Volume 1\n^Author B\n~Sleep\n`Coff.\n"
            + "Invented sample text on restless sleep.", "img"},
        new String[] {"3", "$Skin Care\n#Volume 2\n^Author A\n~Skin\n`Sulph.\n"
            + "Invented sample text on itching skin and a fever.", "img"});
  }

  /** The journal search over the words (lower case): per journal, its articles holding them all. */
  public static List<List<List<Integer>>> search(SQLiteDatabase db, List<String> words) {
    List<List<List<Integer>>> grid = new ArrayList<>();
    try (Cursor journals = db.rawQuery("select id from journal order by id", new String[0])) {
      while (journals.moveToNext()) {
        List<List<Integer>> hits = new ArrayList<>();
        try (Cursor c = db.rawQuery("select c.startIndex, c.id, a.data from journalChapter c"
            + " join journalArticle a on a.chapterId = c.id where c.journalId = ? order by c.id",
            new String[] {journals.getString(0)})) {
          while (c.moveToNext()) {
            boolean all = !words.isEmpty();
            for (String w : words) {
              all &= c.getString(2).toLowerCase().contains(w);
            }
            if (all) {
              hits.add(Arrays.asList(journals.getInt(0), c.getInt(0), c.getInt(1), 0));
            }
          }
        }
        grid.add(hits);
      }
    }
    return grid;
  }

  /** Up to ten words of the articles that start with start, comma-joined. */
  public static Map<String, String> suggestions(SQLiteDatabase db, String start) {
    String prefix = start.trim().toLowerCase();
    TreeSet<String> words = new TreeSet<>();
    try (Cursor c = db.rawQuery("select data from journalArticle", new String[0])) {
      while (c.moveToNext()) {
        for (String w : c.getString(0).toLowerCase().split("[^\\p{L}\\p{N}]+")) {
          if (!prefix.isEmpty() && w.startsWith(prefix)) {
            words.add(w);
          }
        }
      }
    }
    Map<String, String> row = new LinkedHashMap<>();
    row.put("suggestionWords", String.join(",", new ArrayList<>(words).subList(0, Math.min(10, words.size()))));
    return row;
  }
}
