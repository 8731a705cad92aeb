// Stand-in for the native HompathModule library (not here): the academics list IDs.
package com.cynonex.stubs.tables;

import com.cynonex.stubs.Statements;

/**
 * Group symptoms (110011, a page 210007) and the dictionary (110012, a word 210008); academic
 * pages (examination 300000, investigations 300002, Kent's cases 300003, thesis 300005:
 * title, asset file name and #section; pioneers 300004: name and asset file), and three question
 * sets, each by topic: viva questions with answers (310000 topics, 310001 a topic's questions,
 * 400011 updates one), the question bank (320000, 320001, 400021) and MCQs with their options
 * (330002, 330003, 330004 a question's options, 400003). A topic list asked with ["0"] (favourites
 * mode) keeps the topics having a question whose favorite is not "0"; 3x0011/330013 give a topic's
 * favourite questions. The rows are invented samples.
 */
public final class AcademicsTables {
  private static final String[] PAGE = {"title", "fileName", "section"};
  private static final String[] TOPIC = {"id", "topic"};
  private static final String[] QUESTION = {"topicId", "sequenceId", "question", "answer", "favorite"};

  private AcademicsTables() {
  }

  public static void register(Statements s) {
    String[][] pages = {
      {"examination", "300000", "Examination", "Sample general examination", "Sample vital signs"},
      {"investigation", "300002", "Investigations", "Sample blood tests", "Sample urine tests"},
      {"kentCase", "300003", "KentCases", "Sample case one", "Sample case two"},
      {"thesis", "300005", "Thesis", "Sample choosing a topic", "Sample writing the method"},
    };
    for (String[] p : pages) {
      s.table(p[0], PAGE);
      s.query(Integer.parseInt(p[1]), "select id, title, fileName, section from " + p[0]
          + " order by id");
      s.sample(p[0], PAGE, new String[] {p[3], "sample", "part1"},
          new String[] {p[4], "sample", "part2"});
    }
    s.table("pioneer", "pioneers", "fileName");
    s.query(300004, "select id, pioneers, fileName from pioneer order by pioneers");
    s.sample("pioneer", new String[] {"pioneers", "fileName"},
        new String[] {"Sample Pioneer One", "pioneer_one.txt"},
        new String[] {"Sample Pioneer Two", "pioneer_two.txt"});

    // Group symptoms and the dictionary, shared with the utility lists (their 110011/110012):
    // a group symptom's page (210007) is found by its text, a word's (210008) by its id.
    s.table("groupSymptom", "text", "data");
    s.query(110011, "select id, text from groupSymptom order by text");
    s.query(210007, "select data from groupSymptom where text = ?");
    s.sample("groupSymptom", new String[] {"text", "data"},
        new String[] {"Sample Fever Group", "$Sample Heat\nInvented symptom line.\n$Sample Chill\nAnother line."},
        new String[] {"Sample Cough Group", "$Sample Dry\nInvented cough line."});
    s.table("dictionary", "text", "Meaning");
    s.query(110012, "select id, text from dictionary order by text");
    s.query(210008, "select text, Meaning from dictionary where id = ?");
    s.sample("dictionary", new String[] {"text", "Meaning"},
        new String[] {"Sample word", "An invented meaning."},
        new String[] {"Another word", "A second invented meaning."});

    questions(s, "viva", 310000, 310001, 310011, 400011);
    s.sample("vivaTopic", TOPIC, new String[] {"1", "Sample Organon"},
        new String[] {"2", "Sample Materia Medica"}, new String[] {"3", "Sample Repertory"});
    s.sample("vivaQuestion", QUESTION,
        new String[] {"1", "1", "Sample question on the first topic?", "Sample answer one.", "0"},
        new String[] {"1", "2", "Another sample question?", "Sample answer two.", "0"},
        new String[] {"2", "1", "Sample question on the second topic?", "Sample answer three.", "0"},
        new String[] {"3", "1", "Sample question on the third topic?", "Sample answer four.", "0"});

    questions(s, "bank", 320000, 320001, 320011, 400021);
    s.sample("bankTopic", TOPIC, new String[] {"1", "Sample Anatomy"},
        new String[] {"2", "Sample Physiology"});
    s.sample("bankQuestion", QUESTION,
        new String[] {"1", "1", "Sample bank question one?", "", "0"},
        new String[] {"1", "2", "Sample bank question two?", "Sample written answer.", "0"},
        new String[] {"2", "1", "Sample bank question three?", "", "0"});

    questions(s, "mcq", 330002, 330003, 330013, 400003);
    s.table("mcqOption", "questionId", "option", "isCorrect");
    s.query(330004, "select id, option, isCorrect from mcqOption where questionId = ? order by id");
    s.sample("mcqTopic", TOPIC, new String[] {"1", "Sample Pharmacy"});
    s.sample("mcqQuestion", new String[] {"id", "topicId", "question", "ansExplanation", "favorite"},
        new String[] {"1", "1", "Sample MCQ one?", "Sample explanation one.", "0"},
        new String[] {"2", "1", "Sample MCQ two?", "", "0"});
    s.sample("mcqOption", new String[] {"questionId", "option", "isCorrect"},
        new String[] {"1", "Sample option A", "0"}, new String[] {"1", "Sample option B", "1"},
        new String[] {"1", "Sample option C", "0"}, new String[] {"2", "Sample option A", "1"},
        new String[] {"2", "Sample option B", "0"});
  }

  /** A question set: topics, a topic's questions, its favourite questions, and the update. */
  private static void questions(Statements s, String set, int list, int byTopic, int favourites,
      int update) {
    String topics = set + "Topic";
    String questions = set + "Question";
    s.table(topics, "topic");
    s.table(questions, "topicId", "sequenceId", "question", "answer", "ansExplanation", "favorite");
    s.query(list, "select t.id, t.topic from " + topics + " t where exists (select 1 from "
        + questions + " q where q.topicId = t.id and q.favorite != ?) order by t.id");
    String byTopicSql = "select * from " + questions + " where topicId = ?";
    s.query(byTopic, byTopicSql + " order by cast(sequenceId as integer), id");
    s.query(favourites, byTopicSql + " and favorite != '0' order by cast(sequenceId as integer), id");
    s.update(update, questions);
  }
}
