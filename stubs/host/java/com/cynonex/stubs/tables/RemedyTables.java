// Stand-in for the native HompathModule library (not here): the remedy and materia medica list IDs.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Remedies (the repertory's remedy table: remedyName is the short name the lists show as "text";
 * remedyDetail adds the full name), each with a keynote text (224000), properties (222000) and
 * modalities (221000, merged into the properties page), relations (223000) and clinical tips
 * (120007 lists them, 225000 shows one). Materia medica books (library R.string.cMateriaMedica, 1)
 * hold one chapter per remedy, named by the remedy's name: 130003 lists the books having a remedy,
 * 230000 reads a chapter. A remedy's materia medica id (230001) is its own id.
 */
public final class RemedyTables {
  private static final String REMEDY = "select r.id, r.remedyName as text, d.remedyFullName"
      + " from remedy r left join remedyDetail d on d.remedyId = r.id";
  private static final String PAGE = "select r.remedyName, d.remedyFullName, x.* from remedy r"
      + " left join remedyDetail d on d.remedyId = r.id join %s x on x.remedyId = r.id"
      + " where r.id = ?";

  private RemedyTables() {
  }

  public static void register(Statements s) {
    s.table("remedy", "remedyName");
    s.table("remedyDetail", "remedyId", "remedyFullName");
    s.table("remedyKeynote", "remedyId", "data");
    s.table("remedyProperty", "remedyId", "Kingdom", "Miasm", "Thermal", "Side");
    s.table("remedyModality", "remedyId", "Worse", "Better");
    s.table("remedyRelation", "remedyId", "Complementary", "Follows", "Inimical", "Antidote");
    s.table("clinicalTip", "remedyId", "condition", "tip");
    s.table("book", "library", "text", "authorName");
    s.table("bookChapter", "bookId", "chapter", "data", "filePath");

    s.query(120000, REMEDY + " order by r.remedyName");
    s.query(220000, REMEDY + " where r.id = ?");
    s.query(224000, "select remedyId, data from remedyKeynote where remedyId = ?");
    s.query(222000, String.format(PAGE, "remedyProperty"));
    s.query(221000, "select Worse, Better from remedyModality where remedyId = ?");
    s.query(223000, String.format(PAGE, "remedyRelation"));
    // [remedyId ("-1" all), "0" organ / "1" system, its id] the tips, by condition; [tip id] one
    s.query(120007, "select t.id, r.remedyName, t.condition, t.tip from clinicalTip t"
        + " join remedy r on r.id = t.remedyId where ? in (t.remedyId, '-1')"
        + " and ? || ? in ('', '0' || t.organId, '1' || t.systemId) order by t.condition");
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
    sample(s);
  }

  /** A few invented rows for the repertory's remedies 1 (Acon.) and 2 (Ars.); no book text. */
  private static void sample(Statements s) {
    s.sample("remedyDetail", new String[] {"remedyId", "remedyFullName"},
        new String[] {"1", "Aconitum napellus"}, new String[] {"2", "Arsenicum album"},
        new String[] {"3", "Belladonna"}, new String[] {"4", "Calcarea carbonica"},
        new String[] {"5", "Nux vomica"});
    s.sample("remedyKeynote", new String[] {"remedyId", "data"},
        new String[] {"1", "$Acon.\nSample summary of the first remedy.\n#Mind\n"
            + "Sample fear text; fear at night.\n#Head\nSample head text."},
        new String[] {"2", "$Ars.\nSample summary of the second remedy.\n#Mind\n"
            + "Sample restless text.\n#Stomach\nSample stomach text."});
    s.sample("remedyProperty", new String[] {"remedyId", "Kingdom", "Miasm", "Thermal", "Side"},
        new String[] {"1", "Plant", "Acute", "Chilly", "Left"},
        new String[] {"2", "Mineral", "Psora", "Chilly", "Right"});
    s.sample("remedyModality", new String[] {"remedyId", "Worse", "Better"},
        new String[] {"1", "Sample worse text", "Sample better text"});
    s.sample("remedyRelation", new String[] {"remedyId", "Complementary", "Follows", "Antidote"},
        new String[] {"1", "Bell.", "Ars.", "Bell."}, new String[] {"2", "Acon.", "", "Acon."});
    s.sample("clinicalTip", new String[] {"remedyId", "condition", "tip"},
        new String[] {"1", "Fever", "Sample tip for a fever."},
        new String[] {"1", "Fright", "Sample tip after a fright."},
        new String[] {"2", "Anxiety", "Sample tip for anxiety."});
    s.sample("book", new String[] {"id", "library", "text", "authorName"},
        new String[] {"1", "1", "Sample Materia Medica One", "Author A"},
        new String[] {"2", "1", "Sample Materia Medica Two", "Author B"});
    s.sample("bookChapter", new String[] {"bookId", "chapter", "data", "filePath"},
        new String[] {"1", "Acon.", "#$Acon.\nSample chapter summary.\n#Mind\n"
            + "Sample mind chapter text.\n#Fever\nSample fever chapter text.", "img"},
        new String[] {"2", "Acon.", "#$Acon.\nSample second book summary.\n#Generals\n"
            + "Sample generals text.", "img"},
        new String[] {"1", "Ars.", "#$Ars.\nSample chapter summary.\n#Mind\n"
            + "Sample restless chapter text.", "img"});
  }
}
