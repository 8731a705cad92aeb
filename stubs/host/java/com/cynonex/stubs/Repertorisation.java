// Stand-in for the native HompathModule library (not here): the repertorisation sheet's engine.
package com.cynonex.stubs;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Repertorises the rubrics recorded under follow-ups (followUpSymptom: fullSymptom, repertoryName,
 * its rubric code in "remedy", symptomWeightage) with the rubric-remedy grades (rubricRemedy).
 * The sheet: rows 0..3 are remedy name, totality, symptoms covered and kingdom, one row per rubric
 * in view after them, a column per remedy in view. Totality = sum over the rubrics in view of
 * grade x intensity (symptomWeightage, 1 when unset); symptoms covered = rubrics in view with a
 * grade. Filters (labels as getAppliedFilter gives them): rubric filters "Clip board" (symptom
 * prefixes) and "Author" (repertory names) choose the rubrics in view; "Remedy Mark" keeps only
 * the chosen grades; "Cross Filter" / "Combine Filter" keep remedies graded in all / any of the
 * chosen rubrics (indices into the symptoms in view, or their texts); "Kingdom", "Remedy Select"
 * (remedy ids), "Minerals" (mineral ids) and "Remedy Properties" (every value among the remedy's
 * properties) choose remedies. A filter that leaves no remedy is refused (false).
 */
final class Repertorisation {
  private static final String[] LABELS = {"Clipboard", "Clip board", "AuthorNames", "Author",
      "RemedyMark", "Remedy Mark", "Cross", "Cross Filter", "Combine", "Combine Filter", "Kingdom",
      "Kingdom", "RemedySelect", "Remedy Select", "Minerals", "Minerals", "RemedyPropertry",
      "Remedy Properties"};

  static final class Rubric {
    String fullSymptom;
    String repertoryName;
    int intensity;
    final Map<String, Integer> grades = new LinkedHashMap<>();
  }

  private final SQLiteDatabase db;
  private final List<Rubric> rubrics = new ArrayList<>();
  private final Map<String, String> names = new LinkedHashMap<>();
  private final Map<String, String> kingdoms = new LinkedHashMap<>();
  /** Filter name (the JNI method's) to its values, in the order applied. */
  private final Map<String, List<String>> filters = new LinkedHashMap<>();
  private String sortBy = "totality";
  private boolean ascending;
  private List<Rubric> inView = new ArrayList<>();
  private List<String> remedies = new ArrayList<>();

  Repertorisation(SQLiteDatabase db) {
    this.db = db;
  }

  /** [followUpId...]: the rubrics recorded under those visits, filters cleared. */
  synchronized void set(List<String> followUpIds) {
    rubrics.clear();
    filters.clear();
    for (String visit : followUpIds) {
      for (Map<String, String> row : rows("select fullSymptom, repertoryName, remedy,"
          + " symptomWeightage from followUpSymptom where followUpId = ? order by id", visit)) {
        Rubric r = new Rubric();
        r.fullSymptom = row.get("fullSymptom");
        r.repertoryName = row.get("repertoryName");
        r.intensity = row.get("symptomWeightage").matches("\\d+")
            ? Integer.parseInt(row.get("symptomWeightage")) : 1;
        for (Map<String, String> g : rows("select g.remedyId, g.levelNumber, m.remedyName"
            + " from rubricRemedy g join remedy m on m.id = g.remedyId where g.rubricId = ?",
            row.get("remedy"))) {
          r.grades.put(g.get("remedyId"), Integer.parseInt(g.get("levelNumber")));
          names.put(g.get("remedyId"), g.get("remedyName"));
        }
        rubrics.add(r);
      }
    }
    for (String id : names.keySet()) {
      List<Map<String, String>> p = rows("select Kingdom from remedyProperty where remedyId = ?",
          id);
      kingdoms.put(id, p.isEmpty() ? "" : p.get(0).get("Kingdom"));
    }
    compute();
  }

  synchronized void clear() {
    rubrics.clear();
    filters.clear();
    compute();
  }

  synchronized void sort(String by, boolean asc) {
    sortBy = by;
    ascending = asc;
    compute();
  }

  /** Adds (or replaces) a filter; refused, and left out, when it leaves no remedy. */
  synchronized boolean addFilter(String name, List<String> values) {
    List<String> kept = new ArrayList<>(values);
    if (name.equals("Cross") || name.equals("Combine")) {
      filters.remove(name.equals("Cross") ? "Combine" : "Cross");
      kept.clear();
      for (String v : values) { // indices into the symptoms in view are kept as their texts
        kept.add(v.matches("\\d+") && Integer.parseInt(v) < inView.size()
            ? inView.get(Integer.parseInt(v)).fullSymptom : v);
      }
    }
    Map<String, List<String>> before = new LinkedHashMap<>(filters);
    filters.put(name, kept);
    compute();
    if (remedies.isEmpty()) {
      filters.clear();
      filters.putAll(before);
      compute();
      return false;
    }
    return true;
  }

  /** Removes one filter by name, or every filter (null). */
  synchronized void removeFilter(String name) {
    if (name == null) {
      filters.clear();
    } else {
      filters.remove(name);
    }
    compute();
  }

  synchronized List<String> getAvailable(String what) {
    List<String> list = new ArrayList<>();
    switch (what) {
      case "remedyNumbers":
        list.addAll(remedies);
        break;
      case "remedyNames":
        for (String id : remedies) {
          list.add(names.get(id));
        }
        break;
      case "authorNames":
        Set<String> authors = new LinkedHashSet<>();
        for (Rubric r : rubrics) {
          authors.add(r.repertoryName);
        }
        list.addAll(authors);
        break;
      default: // fullSymptoms
        for (Rubric r : inView) {
          list.add(r.fullSymptom);
        }
    }
    return list;
  }

  synchronized List<String> getAppliedFilter() {
    List<String> labels = new ArrayList<>();
    for (String name : filters.keySet()) {
      for (int i = 0; i < LABELS.length; i += 2) {
        if (LABELS[i].equals(name)) {
          labels.add(LABELS[i + 1]);
        }
      }
    }
    return labels;
  }

  synchronized int symptomCount() {
    return inView.size();
  }

  /** The symptom of a sheet row (rows 0..3 are the remedy rows), with its remedy count. */
  synchronized String symptomOfRow(int row, boolean withCount) {
    if (row < 4 || row - 4 >= inView.size()) {
      return "";
    }
    Rubric r = inView.get(row - 4);
    return withCount ? r.fullSymptom + " (" + r.grades.size() + ")" : r.fullSymptom;
  }

  /** [full symptom, remedy count, intensity] of the index-th symptom in view. */
  synchronized List<String> symptomWithIntensity(int index) {
    List<String> data = new ArrayList<>();
    if (index >= 0 && index < inView.size()) {
      Rubric r = inView.get(index);
      data.add(r.fullSymptom);
      data.add(String.valueOf(r.grades.size()));
      data.add(String.valueOf(r.intensity));
    }
    return data;
  }

  synchronized int indexOf(String symptom) {
    for (int i = 0; i < inView.size(); i++) {
      if (inView.get(i).fullSymptom.equals(symptom)) {
        return i;
      }
    }
    return -1;
  }

  synchronized boolean deleteAt(int index) {
    if (index < 0 || index >= inView.size()) {
      return false;
    }
    rubrics.remove(inView.get(index));
    compute();
    return true;
  }

  synchronized int rowCount() {
    return inView.isEmpty() ? 0 : 4 + inView.size();
  }

  synchronized int columnCount() {
    return remedies.size();
  }

  synchronized String cell(int row, int column) {
    if (column < 0 || column >= remedies.size() || row < 0 || row >= rowCount()) {
      return "";
    }
    String id = remedies.get(column);
    switch (row) {
      case 0:
        return names.get(id);
      case 1:
        return String.valueOf(totality(id));
      case 2:
        return String.valueOf(covered(id));
      case 3:
        return kingdoms.get(id);
      default:
        Integer g = grade(inView.get(row - 4), id);
        return g == null ? "" : String.valueOf(g);
    }
  }

  // The sheet in view.

  private void compute() {
    inView = new ArrayList<>();
    for (Rubric r : rubrics) {
      if (passes("Clipboard", prefix(r.fullSymptom)) && passes("AuthorNames", r.repertoryName)) {
        inView.add(r);
      }
    }
    List<String> kept = new ArrayList<>();
    for (String id : names.keySet()) {
      if (covered(id) > 0 && remedyPasses(id)) {
        kept.add(id);
      }
    }
    Comparator<String> byName = Comparator.comparing(id -> names.get(id).toLowerCase(Locale.ROOT));
    Comparator<String> order;
    switch (sortBy) {
      case "remedyName":
        order = byName;
        break;
      case "symptomsCovered":
        order = Comparator.<String>comparingInt(this::covered).thenComparingInt(this::totality);
        break;
      case "kingdom":
        order = Comparator.comparing(id -> kingdoms.get(id).toLowerCase(Locale.ROOT));
        break;
      default:
        order = Comparator.<String>comparingInt(this::totality).thenComparingInt(this::covered);
    }
    kept.sort(ascending ? order.thenComparing(byName) : order.reversed().thenComparing(byName));
    remedies = kept;
  }

  private boolean passes(String filter, String value) {
    return !filters.containsKey(filter) || filters.get(filter).contains(value);
  }

  private boolean remedyPasses(String id) {
    List<String> v = filters.get("Cross");
    if (v != null) {
      for (Rubric r : chosen(v)) {
        if (grade(r, id) == null) {
          return false;
        }
      }
    }
    v = filters.get("Combine");
    if (v != null) {
      boolean any = false;
      for (Rubric r : chosen(v)) {
        any |= grade(r, id) != null;
      }
      if (!any) {
        return false;
      }
    }
    v = filters.get("Kingdom");
    if (v != null) {
      boolean any = false;
      for (String k : v) {
        any |= kingdoms.get(id).contains(k);
      }
      if (!any) {
        return false;
      }
    }
    if (!passes("RemedySelect", id)) {
      return false;
    }
    v = filters.get("Minerals");
    if (v != null) {
      boolean any = false;
      for (String mineral : v) {
        any |= !rows("select id from mineral where id = ? and remedyId = ?", mineral, id)
            .isEmpty();
      }
      if (!any) {
        return false;
      }
    }
    v = filters.get("RemedyPropertry");
    if (v != null) {
      List<Map<String, String>> p = rows("select * from remedyProperty where remedyId = ?", id);
      StringBuilder all = new StringBuilder();
      for (Map<String, String> row : p) {
        row.remove("id");
        row.remove("remedyId");
        all.append(',').append(String.join(",", row.values()));
      }
      for (String value : v) {
        if (!all.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))) {
          return false;
        }
      }
    }
    return true;
  }

  private List<Rubric> chosen(List<String> symptoms) {
    List<Rubric> list = new ArrayList<>();
    for (Rubric r : inView) {
      if (symptoms.contains(r.fullSymptom)) {
        list.add(r);
      }
    }
    return list;
  }

  /** The remedy's grade in the rubric, or null (also when Remedy Mark leaves that grade out). */
  private Integer grade(Rubric r, String id) {
    Integer g = r.grades.get(id);
    return g == null || !passes("RemedyMark", String.valueOf(g)) ? null : g;
  }

  private int totality(String id) {
    int sum = 0;
    for (Rubric r : inView) {
      Integer g = grade(r, id);
      sum += g == null ? 0 : g * r.intensity;
    }
    return sum;
  }

  private int covered(String id) {
    int n = 0;
    for (Rubric r : inView) {
      n += grade(r, id) == null ? 0 : 1;
    }
    return n;
  }

  /** A symptom as the clipboards keep it: up to and including its last colon. */
  private static String prefix(String symptom) {
    return symptom.substring(0, symptom.lastIndexOf(':') + 1);
  }

  private List<Map<String, String>> rows(String sql, String... args) {
    List<Map<String, String>> rows = new ArrayList<>();
    try (Cursor c = db.rawQuery(sql, args)) {
      while (c.moveToNext()) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < c.getColumnCount(); i++) {
          row.put(c.getColumnName(i), c.isNull(i) ? "" : c.getString(i));
        }
        rows.add(row);
      }
    }
    return rows;
  }
}
