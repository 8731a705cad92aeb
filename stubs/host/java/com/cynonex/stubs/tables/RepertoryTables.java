// Stand-in for the native HompathModule library (not here): the repertory list IDs.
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
 * Repertories (books), their chapters, the rubrics of a chapter and each rubric's remedies with
 * their grade (levelNumber 1..4). A rubric's levelNumber is its depth (1 a main rubric), its
 * fullSymptom the path as the books write it ("1Mind: Anxiety: night:"), and its remedy code (what
 * 144000 takes) its own id. The special repertory (R.string.ciSpecial) keeps its books as its
 * chapters. The book view (9000) pages through the first repertory; a rubric's offset there is its
 * id + 1, so the first one sits at 2.
 */
public final class RepertoryTables {
  private static final String RUBRIC = "select r.id, r.levelNumber, r.symptom, r.fullSymptom,"
      + " r.id as remedy, r.chapterId, c.text as chapterName, b.id as repertoryId,"
      + " b.text as repertoryName, (select count(*) from rubricRemedy g where g.rubricId = r.id)"
      + " as remedyCount from rubric r join repertoryChapter c on c.id = r.chapterId"
      + " join repertory b on b.id = c.repertoryId";
  private static final String REMEDIES = "select g.remedyId as remedyNumber, m.remedyName,"
      + " g.levelNumber from rubricRemedy g join remedy m on m.id = g.remedyId"
      + " where g.rubricId = ? order by m.remedyName";

  private RepertoryTables() {
  }

  public static void register(Statements s) {
    s.table("repertory", "text", "bookName", "authorName");
    s.table("repertoryChapter", "repertoryId", "text", "fileName");
    s.table("rubric", "chapterId", "levelNumber", "symptom", "fullSymptom");
    s.table("rubricRemedy", "rubricId", "remedyId", "levelNumber");
    s.table("remedy", "remedyName");

    sample(s);

    s.query(140000, "select * from repertory order by id");
    // [ciSpecial] the special repertory's books
    s.query(141000, "select c.id, c.text, b.bookName, c.fileName, b.authorName"
        + " from repertoryChapter c join repertory b on b.id = c.repertoryId"
        + " where c.repertoryId = ? order by c.id");
    // [repertoryId] chapters; [repertoryId, chapterId] rubrics; [repertoryId, rubricId] a rubric
    s.query(142000, "select * from repertoryChapter where repertoryId = ? order by id");
    s.query(143000, RUBRIC + " where b.id = ? and r.chapterId = ? order by r.id");
    s.query(143003, RUBRIC + " where b.id = ? and r.id = ?");
    s.grid(143004, RepertoryTables::search);
    s.call(143005, RepertoryTables::suggestions);
    // [remedy code] the rubric's remedies with their grades
    s.query(144000, REMEDIES);
    // A disease rubric names the repertory rubric it stands for by lineNumber: its remedy code
    // (250002) and its remedies (153000).
    s.query(250002, "select id as data from rubric where id = ?");
    s.query(153000, REMEDIES);
    // [languageId, offset, page size, "1" going back]: rubrics from the offset on, or back from it
    s.query(9000, "with a(language, start, size, back) as (select ?, ?, ?, ?)"
        + " select p.*, p.id + 1 as currentOffset, p.id as previousOffset,"
        + " p.id + 2 as nextOffset, p.remedyCount as recordSize from (" + RUBRIC + ") p, a"
        + " where p.repertoryId = (select min(id) from repertory) and case a.back when '1'"
        + " then p.id + 1 <= cast(a.start as integer) else p.id + 1 >= cast(a.start as integer)"
        + " end order by case a.back when '1' then -p.id else p.id end"
        + " limit (select cast(size as integer) from a)");
  }

  /**
   * Invented rows: two repertories and the special one (id 9 = R.string.ciSpecial), a few chapters,
   * rubrics with sub-rubrics, and remedies with grades (rubric 12 has none). The first repertory's
   * rubric ids run on without a gap, as the book view's offsets need. Remedy ids are the remedy
   * table's, whose pages RemedyTables keeps.
   */
  private static void sample(Statements s) {
    s.sample("remedy", new String[] {"id", "remedyName"}, new String[] {"1", "Acon."},
        new String[] {"2", "Ars."}, new String[] {"3", "Bell."}, new String[] {"4", "Calc."},
        new String[] {"5", "Nux-v."});
    s.sample("repertory", new String[] {"id", "text", "bookName", "authorName"},
        new String[] {"1", "Kent", "Sample Repertory", "Sample Author"},
        new String[] {"2", "Synoptic", "Synoptic Key", "Sample Author"},
        new String[] {"9", "Special", "Special Repertories", "Sample Author"});
    s.sample("repertoryChapter", new String[] {"id", "repertoryId", "text", "fileName"},
        new String[] {"1", "1", "Mind", ""}, new String[] {"2", "1", "Head", ""},
        new String[] {"3", "2", "Mind", ""},
        new String[] {"4", "9", "Clinical Notes", "clinical_notes"});
    String[] rubric = {"id", "chapterId", "levelNumber", "symptom", "fullSymptom"};
    s.sample("rubric", rubric, new String[] {"1", "1", "1", "Anxiety", "1Mind: Anxiety:"},
        new String[] {"2", "1", "2", "night", "1Mind: Anxiety: night:"},
        new String[] {"3", "1", "1", "Fear", "1Mind: Fear:"},
        new String[] {"4", "1", "2", "dark, of", "1Mind: Fear: dark, of:"},
        new String[] {"5", "1", "1", "Restlessness", "1Mind: Restlessness:"},
        new String[] {"6", "2", "1", "Pain", "1Head: Pain:"},
        new String[] {"7", "2", "2", "morning", "1Head: Pain: morning:"},
        new String[] {"8", "2", "1", "Heat", "1Head: Heat:"},
        new String[] {"9", "2", "1", "Heaviness", "1Head: Heaviness:"},
        new String[] {"10", "2", "1", "Vertigo", "1Head: Vertigo:"},
        new String[] {"11", "2", "2", "rising, on", "1Head: Vertigo: rising, on:"},
        new String[] {"12", "2", "1", "Pulsation", "1Head: Pulsation:"},
        new String[] {"13", "3", "1", "Anxiety", "1Mind: Anxiety:"},
        new String[] {"14", "3", "1", "Sadness", "1Mind: Sadness:"},
        new String[] {"15", "4", "1", "Fever", "1Clinical Notes: Fever:"});
    // rubric, remedy, grade
    String[][] grades = {{"1", "1", "1"}, {"1", "2", "3"}, {"1", "4", "2"}, {"2", "2", "2"},
        {"3", "1", "2"}, {"3", "4", "1"}, {"4", "4", "2"}, {"5", "2", "2"}, {"6", "3", "3"},
        {"6", "5", "2"}, {"7", "5", "1"}, {"8", "3", "2"}, {"10", "3", "1"}, {"13", "2", "1"},
        {"14", "2", "2"}, {"15", "1", "1"}};
    s.sample("rubricRemedy", new String[] {"rubricId", "remedyId", "levelNumber"}, grades);
  }

  /**
   * [repertoryId, chapterId, words(, searchOption)], -1 for any repertory or chapter: one section
   * per repertory of 140000 with the rubrics holding every word, each hit [repertoryId, rubricId,
   * chapterId, remedyCount]. With a search option a last section holds all hits, most remedies
   * first.
   */
  private static List<List<List<Integer>>> search(SQLiteDatabase db, List<String> args) {
    String repertory = args.get(0);
    String chapter = args.get(1);
    List<String> words = Arrays.asList(args.get(2).trim().toLowerCase().split("\\s+"));
    List<List<List<Integer>>> sections = new ArrayList<>();
    List<List<Integer>> all = new ArrayList<>();
    try (Cursor books = db.rawQuery("select id from repertory order by id", null)) {
      while (books.moveToNext()) {
        List<List<Integer>> hits = new ArrayList<>();
        try (Cursor c = db.rawQuery(RUBRIC + " where b.id = ? order by r.id",
            new String[] {books.getString(0)})) {
          while (c.moveToNext()) {
            String text = c.getString(c.getColumnIndexOrThrow("fullSymptom")).toLowerCase();
            boolean found = !words.get(0).isEmpty();
            for (String word : words) {
              found &= text.contains(word);
            }
            if (found && ("-1".equals(repertory) || repertory.equals(books.getString(0)))
                && ("-1".equals(chapter) || chapter.equals(c.getString(c.getColumnIndexOrThrow("chapterId"))))) {
              hits.add(Arrays.asList(books.getInt(0), c.getInt(c.getColumnIndexOrThrow("id")),
                  c.getInt(c.getColumnIndexOrThrow("chapterId")),
                  c.getInt(c.getColumnIndexOrThrow("remedyCount"))));
            }
          }
        }
        sections.add(hits);
        all.addAll(hits);
      }
    }
    if (args.size() > 3) {
      all.sort((x, y) -> y.get(3) - x.get(3));
      sections.add(all);
    }
    return sections;
  }

  /**
   * [repertoryId or -1, start]: up to ten words of the rubrics (and their chapters' names) that
   * start with it, comma-joined.
   */
  private static Map<String, String> suggestions(SQLiteDatabase db, List<String> args) {
    String start = args.get(1).trim().toLowerCase();
    TreeSet<String> words = new TreeSet<>();
    try (Cursor c = db.rawQuery(RUBRIC + " where ? = '-1' or b.id = ?",
        new String[] {args.get(0), args.get(0)})) {
      while (c.moveToNext()) {
        String text = c.getString(c.getColumnIndexOrThrow("chapterName")) + " "
            + c.getString(c.getColumnIndexOrThrow("symptom"));
        for (String word : text.toLowerCase().split("\\W+")) {
          if (!start.isEmpty() && word.startsWith(start)) {
            words.add(word);
          }
        }
      }
    }
    Map<String, String> row = new LinkedHashMap<>();
    row.put("suggestionWords", String.join(",", new ArrayList<>(words).subList(0, Math.min(10, words.size()))));
    return row;
  }
}
