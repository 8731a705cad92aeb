// Stand-in for the native HompathModule library (not here): the quick case and covid case lists.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Quick case: diseases (150000), a disease's conditions (151000 [diseaseId]; a header row has
 * header "true", the rows under it carry its name in header) and a condition's rubrics (152000
 * [conditionId]; 152001 the same rubrics' texts as fullSymptom). Covid case: conditions and their
 * sub-conditions (351001 [parentId], "" for the top ones), a sub-condition's rubrics (352000, 352001
 * as for the quick case), and a rubric's code (550002) and remedies (353000) by its lineNumber. A
 * disease rubric names the repertory rubric it stands for by lineNumber (RepertoryTables); its text
 * is that rubric as the repertory screens record it ("[Kent ] [Head] Pain: morning:"), so a rubric
 * recorded in either place shows as recorded in both. Invented rows.
 */
public final class QuickCaseTables {
  private static final String RUBRICS = "select d.id, '[' || b.text || ' ] [' || c.text || ']'"
      + " || substr(r.fullSymptom, instr(r.fullSymptom, ':') + 1) as text, d.lineNumber,"
      + " b.text as repertoryName, (select count(*) from rubricRemedy g where g.rubricId = r.id)"
      + " as remedyCount from %s d join rubric r on r.id = d.lineNumber"
      + " join repertoryChapter c on c.id = r.chapterId join repertory b on b.id = c.repertoryId"
      + " where d.conditionId = ? order by d.id";

  private QuickCaseTables() {
  }

  public static void register(Statements s) {
    s.table("disease", "text");
    s.table("diseaseCondition", "diseaseId", "conditionName", "header");
    s.table("diseaseRubric", "conditionId", "lineNumber");
    s.query(150000, "select id, text from disease order by id");
    s.query(151000, "select id, conditionName, header from diseaseCondition where diseaseId = ?"
        + " order by id");
    s.query(152000, String.format(RUBRICS, "diseaseRubric"));
    s.query(152001, "select text as fullSymptom from ("
        + String.format(RUBRICS, "diseaseRubric") + ")");

    s.table("covidCondition", "parentId", "conditionName");
    s.table("covidRubric", "conditionId", "lineNumber");
    s.query(351001, "select id as conditionId, conditionName from covidCondition"
        + " where parentId = ? order by id");
    s.query(352000, String.format(RUBRICS, "covidRubric"));
    s.query(352001, "select text as fullSymptom from ("
        + String.format(RUBRICS, "covidRubric") + ")");
    s.query(550002, "select id as data from rubric where id = ?");
    s.query(353000, "select g.remedyId as remedyNumber, m.remedyName, g.levelNumber"
        + " from rubricRemedy g join remedy m on m.id = g.remedyId where g.rubricId = ?"
        + " order by m.remedyName");

    s.sample("disease", new String[] {"id", "text"}, new String[] {"1", "Headache"},
        new String[] {"2", "Nervousness"});
    s.sample("diseaseCondition", new String[] {"id", "diseaseId", "conditionName", "header"},
        new String[] {"1", "1", "Head", "true"}, new String[] {"2", "1", "Pain", "Head"},
        new String[] {"3", "1", "Vertigo", "Head"}, new String[] {"4", "1", "Mind", "true"},
        new String[] {"5", "1", "Restless", "Mind"}, new String[] {"6", "2", "Mind", "true"},
        new String[] {"7", "2", "Anxious", "Mind"});
    // condition, repertory rubric
    s.sample("diseaseRubric", new String[] {"conditionId", "lineNumber"}, new String[] {"2", "6"},
        new String[] {"2", "7"}, new String[] {"2", "12"}, new String[] {"3", "10"},
        new String[] {"3", "11"}, new String[] {"5", "5"}, new String[] {"7", "1"},
        new String[] {"7", "2"});
    s.sample("covidCondition", new String[] {"id", "parentId", "conditionName"},
        new String[] {"1", "", "Fever"}, new String[] {"2", "", "Mind"},
        new String[] {"3", "1", "High fever"}, new String[] {"4", "1", "Fever with chill"},
        new String[] {"5", "2", "Restless"}, new String[] {"6", "2", "Fearful"});
    s.sample("covidRubric", new String[] {"conditionId", "lineNumber"}, new String[] {"3", "15"},
        new String[] {"3", "8"}, new String[] {"5", "5"}, new String[] {"6", "3"},
        new String[] {"6", "4"});
  }
}
