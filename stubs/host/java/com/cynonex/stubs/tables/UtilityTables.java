// Stand-in for the native HompathModule library (not here): the clinical tip and utility list IDs.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Clinical tips (the clinicalTip table, its list 120007 and page 225000 are RemedyTables'): the
 * remedies having tips (120004) and, for a remedy ("-1": all), the organs (120010) and systems
 * (120020) of its tips. Utility lists with their pages: patient instructions (110000, by organ
 * 110001 or category 110002, those lists 110003/110004; a page 210000 by its text), diet (110005,
 * 210001 by text), allopathic drugs (110006, 210002), mother tinctures internal/external
 * (110007/110008, 210003/210004), prophylaxis (110009, 210005), therapeutics of the Dewek (111xxx,
 * book "0") and Lilienthal (112xxx, book "1") books (x000 all, x001 by organ, x002 by system, x003
 * organs, x004 systems; a page 211006 by [book, id]) and rubrics of mind (340000, 410000). Group
 * symptoms and the dictionary are AcademicsTables'. The rows are invented samples.
 */
public final class UtilityTables {
  private static final String[] TEXT = {"text", "data"};

  private UtilityTables() {
  }

  public static void register(Statements s) {
    s.table("clinicalTip", "organId", "systemId");
    s.table("tipOrgan", "organ");
    s.table("tipSystem", "system");
    s.query(120004, "select distinct r.id, r.remedyName as text, d.remedyFullName from remedy r"
        + " join clinicalTip t on t.remedyId = r.id left join remedyDetail d on d.remedyId = r.id"
        + " order by r.remedyName");
    s.query(120010, "select distinct o.id, o.organ from tipOrgan o join clinicalTip t"
        + " on t.organId = o.id where ? in (t.remedyId, '-1') order by o.organ");
    s.query(120020, "select distinct y.id, y.system from tipSystem y join clinicalTip t"
        + " on t.systemId = y.id where ? in (t.remedyId, '-1') order by y.system");
    s.sample("tipOrgan", new String[] {"id", "organ"}, new String[] {"1", "Sample Head"},
        new String[] {"2", "Sample Stomach"});
    s.sample("tipSystem", new String[] {"id", "system"}, new String[] {"1", "Sample Nervous"},
        new String[] {"2", "Sample Digestive"});
    s.sample("clinicalTip", new String[] {"remedyId", "condition", "tip", "organId", "systemId"},
        new String[] {"3", "Headache", "Sample tip for a headache.", "1", "1"},
        new String[] {"5", "Indigestion", "Sample tip for indigestion.", "2", "2"});

    s.table("piOrgan", "text");
    s.table("piCategory", "text");
    s.table("patientInstruction", "text", "organId", "categoryId", "data");
    s.query(110000, "select id, text from patientInstruction order by text");
    s.query(110001, "select id, text from patientInstruction where organId = ? order by text");
    s.query(110002, "select id, text from patientInstruction where categoryId = ? order by text");
    s.query(110003, "select id, text from piOrgan order by text");
    s.query(110004, "select id, text from piCategory order by text");
    s.query(210000, "select data from patientInstruction where text = ?");
    s.sample("piOrgan", new String[] {"id", "text"}, new String[] {"1", "Sample Skin"},
        new String[] {"2", "Sample Bowel"});
    s.sample("piCategory", new String[] {"id", "text"}, new String[] {"1", "Sample Diet Advice"},
        new String[] {"2", "Sample Daily Care"});
    s.sample("patientInstruction", new String[] {"text", "organId", "categoryId", "data"},
        new String[] {"Sample Acne Care", "1", "2", "$Do\nInvented care line.\n$Avoid\nInvented avoid line."},
        new String[] {"Sample Constipation Diet", "2", "1", "$Eat\nInvented food line.\n$Avoid\nInvented food to avoid."});

    s.table("diet", TEXT);
    s.query(110005, "select id, text from diet order by text");
    s.query(210001, "select data from diet where text = ?");
    s.sample("diet", TEXT, new String[] {"Sample Anaemia Diet", "$Take\nInvented diet line.\n$Limit\nInvented limit line."},
        new String[] {"Sample Gout Diet", "$Take\nAnother invented diet line."});

    s.table("allopathicDrug", "text", "Indications", "Dosage", "Side Effects");
    s.query(110006, "select id, text from allopathicDrug order by text");
    s.query(210002, "select * from allopathicDrug where id = ?");
    s.sample("allopathicDrug", new String[] {"text", "Indications", "Dosage", "Side Effects"},
        new String[] {"Sample Drug A", "Invented indication.", "Invented dosage.", "Invented side effect."},
        new String[] {"Sample Drug B", "Another invented indication.", "", "Another side effect."});

    s.table("motherTincture", "kind", "text", "Uses", "Dose");
    s.query(110007, "select id, text from motherTincture where kind = 'internal' order by text");
    s.query(110008, "select id, text from motherTincture where kind = 'external' order by text");
    s.query(210003, "select * from motherTincture where id = ?");
    s.query(210004, "select * from motherTincture where id = ?");
    s.sample("motherTincture", new String[] {"kind", "text", "Uses", "Dose"},
        new String[] {"internal", "Sample Tincture In", "Invented internal use.", "Invented drops."},
        new String[] {"external", "Sample Lotion One", "Invented external use.", "Invented dilution."},
        new String[] {"external", "Sample Lotion Two", "Another external use.", "Another dilution."});

    s.table("prophylaxis", "text", "Remedy", "Dose");
    s.query(110009, "select id, text from prophylaxis order by text");
    s.query(210005, "select * from prophylaxis where id = ?");
    s.sample("prophylaxis", new String[] {"text", "Remedy", "Dose"},
        new String[] {"Sample Epidemic One", "Sample remedy name.", "Invented dose."},
        new String[] {"Sample Epidemic Two", "Another remedy name.", "Another dose."});

    s.table("therapeuticIndex", "book", "kind", "text");
    s.table("therapeutic", "book", "text", "organId", "systemId", "data");
    therapeutics(s, 111000, "0");
    therapeutics(s, 112000, "1");
    s.query(211006, "select data from therapeutic where book = ? and id = ?");
    s.sample("therapeuticIndex", new String[] {"id", "book", "kind", "text"},
        new String[] {"1", "0", "organ", "Sample Head"}, new String[] {"2", "0", "organ", "Sample Chest"},
        new String[] {"3", "0", "system", "Sample Nervous System"},
        new String[] {"4", "1", "organ", "Sample Abdomen"},
        new String[] {"5", "1", "system", "Sample Digestive System"});
    s.sample("therapeutic", new String[] {"book", "text", "organId", "systemId", "data"},
        new String[] {"0", "Sample Headache", "1", "3", "$Sample Headache\nInvented summary.\n#Remedies\nInvented remedy notes."},
        new String[] {"0", "Sample Cough", "2", "", "$Sample Cough\nInvented cough summary.\n#Remedies\nInvented cough notes."},
        new String[] {"1", "Sample Colic", "4", "5", "$Sample Colic\nInvented colic summary.\n#Remedies\nInvented colic notes."});

    s.table("mindRubric", "rubric", "data");
    s.query(340000, "select id, rubric from mindRubric order by rubric");
    s.query(410000, "select data from mindRubric where id = ?");
    s.sample("mindRubric", new String[] {"rubric", "data"},
        new String[] {"Sample Anger", "$Sample Anger\nInvented explanation.\n#Meaning\nInvented meaning line."},
        new String[] {"Sample Grief", "$Sample Grief\nAnother explanation.\n#Meaning\nAnother meaning line."});
  }

  /** One therapeutics book: all, by organ, by system, its organs and its systems. */
  private static void therapeutics(Statements s, int base, String book) {
    String all = "select id, text from therapeutic where book = '" + book + "'";
    s.query(base, all + " order by text");
    s.query(base + 1, all + " and organId = ? order by text");
    s.query(base + 2, all + " and systemId = ? order by text");
    String index = "select id, text from therapeuticIndex where book = '" + book + "' and kind = ";
    s.query(base + 3, index + "'organ' order by text");
    s.query(base + 4, index + "'system' order by text");
  }
}
