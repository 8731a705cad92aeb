// Stand-in for the native HompathModule library (not here): the remedy and materia medica list IDs.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Remedies (the repertory's remedy table: remedyName is the short name the lists show as "text"),
 * each with a keynote text (224000), properties (222000) and modalities (221000, merged into the
 * properties page), relations (223000) and clinical tips (120007 lists them, 225000 shows one).
 * Materia medica books (library = R.string.cMateriaMedica) hold one chapter per remedy, named
 * by the remedy's name: 130003 lists the books having a remedy, 230000 reads a chapter. A remedy's
 * materia medica id (230001) is its own id.
 */
public final class RemedyTables {
  private static final String PAGE = "select r.remedyName, r.remedyFullName, x.*"
      + " from remedy r join %s x on x.remedyId = r.id where r.id = ?";

  private RemedyTables() {
  }

  public static void register(Statements s) {
    s.table("remedy", "remedyName", "remedyFullName", "isUser");
    s.table("remedyKeynote", "remedyId", "data");
    s.table("remedyProperty", "remedyId", "Kingdom", "Miasm", "Thermal", "Side");
    s.table("remedyModality", "remedyId", "Worse", "Better");
    s.table("remedyRelation", "remedyId", "Complementary", "Follows", "Inimical", "Antidote");
    s.table("clinicalTip", "remedyId", "condition", "tip");
    s.table("book", "library", "text", "authorName");
    s.table("bookChapter", "bookId", "chapter", "data", "filePath");

    s.query(120000, "select id, remedyName as text, remedyFullName, isUser from remedy"
        + " order by remedyName");
    s.query(220000, "select id, remedyName as text, remedyFullName from remedy where id = ?");
    s.query(224000, "select remedyId, data from remedyKeynote where remedyId = ?");
    s.query(222000, String.format(PAGE, "remedyProperty"));
    s.query(221000, "select Worse, Better from remedyModality where remedyId = ?");
    s.query(223000, String.format(PAGE, "remedyRelation"));
    // [remedyId] the remedy's tips, shown by condition; [tip id] one tip
    s.query(120007, "select t.id, r.remedyName, t.condition, t.tip from clinicalTip t"
        + " join remedy r on r.id = t.remedyId where t.remedyId = ? order by t.condition");
    s.query(225000, "select r.remedyName, t.condition, t.tip from clinicalTip t"
        + " join remedy r on r.id = t.remedyId where t.id = ?");
    // [library, remedy number] the remedy's id in the library; [library, remedy name] its books
    s.query(230001, "select r.id as remedyId from remedy r, (select ? as library, ? as number) a"
        + " where r.id = a.number and exists (select 1 from book where library = a.library)");
    s.query(130003, "select b.id, b.text from book b join bookChapter c on c.bookId = b.id"
        + " where b.library = ? and c.chapter = ? order by b.text");
    // [library, book id, chapter] the chapter's text
    s.query(230000, "select c.data, c.filePath from bookChapter c join book b on b.id = c.bookId"
        + " where b.library = ? and b.id = ? and c.chapter = ?");
  }
}
