// Stand-in for the native HompathModule library (not here): the engine object over real SQLite.
package com.cynonex.stubs;

import android.database.sqlite.SQLiteDatabase;

import app.session.Session;

import com.cynonex.stubs.tables.BackupTables;
import com.cynonex.stubs.tables.CoreTables;
import com.cynonex.stubs.tables.FollowupTables;
import com.cynonex.stubs.tables.PatientTables;
import com.cynonex.stubs.tables.RemedyTables;
import com.cynonex.stubs.tables.RepertoryTables;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** What one native Hompath object did, behind ShadowHompathModuleJNI. */
final class Engine {
  interface Registrar {
    void register(Statements s);
  }

  /** One line per area (see Statements for how to write one). */
  static final Registrar[] REGISTRARS = {
    CoreTables::register,
    BackupTables::register,
    FollowupTables::register,
    PatientTables::register,
    RepertoryTables::register,
    RemedyTables::register,
    com.cynonex.stubs.tables.AppointmentTables::register,
    com.cynonex.stubs.tables.CaseTables::register,
    com.cynonex.stubs.tables.AcademicsTables::register,
    com.cynonex.stubs.tables.RepSheetTables::register,
    com.cynonex.stubs.tables.LibraryTables::register,
    com.cynonex.stubs.tables.UtilityTables::register,
    com.cynonex.stubs.tables.QuickCaseTables::register,
    com.cynonex.stubs.tables.JournalTables::register,
  };

  static final Statements STATEMENTS = build();
  private static final Set<String> SCHEMA_DONE = ConcurrentHashMap.newKeySet();
  private static final Set<Engine> OPEN = ConcurrentHashMap.newKeySet();

  private final SQLiteDatabase db;
  private final Repertorisation rep;
  private final Potency potency = new Potency();

  Engine(String filesDir, Object assetManager, String androidId, int dbExists) {
    File dir = new File(filesDir, Session.databaseFolder);
    dir.mkdirs();
    File file = new File(dir, "HompathCoreLibrary.sqlite");
    db = SQLiteDatabase.openOrCreateDatabase(file, null);
    boolean firstOpen = SCHEMA_DONE.add(file.getPath());
    if (dbExists == 0 || firstOpen) {
      STATEMENTS.createSchema(db);
    }
    rep = new Repertorisation(db);
    OPEN.add(this);
  }

  private static Statements build() {
    Statements s = new Statements();
    for (Registrar r : REGISTRARS) {
      r.register(s);
    }
    return s;
  }

  void close() {
    OPEN.remove(this);
    db.close();
  }

  static void closeAll() {
    for (Engine e : OPEN) {
      e.close();
    }
    SCHEMA_DONE.clear();
  }

  // Data by list ID: the Statements registry.

  List<LinkedHashMap<String, String>> getList(int id, List<String> args) {
    return STATEMENTS.list(db, id, args);
  }

  LinkedHashMap<String, String> getData(int id, List<String> args) {
    return STATEMENTS.record(db, id, args);
  }

  String setData(int id, Map<String, String> row) {
    return STATEMENTS.save(db, id, row);
  }

  String updateData(int id, Map<String, String> row, String where) {
    return STATEMENTS.update(db, id, row, where);
  }

  String deleteData(int id, String where) {
    return STATEMENTS.delete(db, id, where);
  }

  String wipeData(int id) {
    return STATEMENTS.wipe(db, id);
  }

  boolean isEmpty(int id) {
    return STATEMENTS.isEmpty(db, id);
  }

  // Repertorisation (rubrics in view, sorts, filters, result grid): Repertorisation.

  void setRepertorisation(List<String> rubrics) {
    rep.set(rubrics);
  }

  void reset() {
    potency.reset();
  }

  void releasedRepUtility() {
    rep.clear();
  }

  void sort(String by, boolean ascending) {
    rep.sort(by, ascending);
  }

  void normalFilter() {
    rep.removeFilter(null);
  }

  boolean addFilter(String name, List<String> values) {
    return rep.addFilter(name, values);
  }

  void removeFilter(String name) {
    rep.removeFilter(name);
  }

  List<String> getAvailable(String what) {
    return rep.getAvailable(what);
  }

  List<String> getAppliedFilter() {
    return rep.getAppliedFilter();
  }

  int getNumberOfFullSymptom() {
    return rep.symptomCount();
  }

  String getFullSymptomAtIndex(int index, boolean withCount) {
    return rep.symptomOfRow(index, withCount);
  }

  List<String> getFullSymptomWithCountAndIntensityAtIndex(int index) {
    return rep.symptomWithIntensity(index);
  }

  int getIndexOfSymptom(String symptom, boolean flag) {
    return rep.indexOf(symptom);
  }

  boolean deleteSymptomAtIndex(int index, boolean flag) {
    return rep.deleteAt(index);
  }

  String getFinalResult() {
    return potency.finalResult();
  }

  int getNumberOfRows() {
    return rep.rowCount();
  }

  int getNumberOfColumns() {
    return rep.columnCount();
  }

  String getDataAtRowAndColumn(int row, int column) {
    return rep.cell(row, column);
  }

  // Potency and repetition: no known rule; Potency (a plain stand-in) records the inputs, which
  // arrive by name (Age, DrgType, MentalLevel, ...).

  void potencyInput(String name, Object value) {
    potency.input(name, value);
  }

  void findWhichPotency() {
  }

  void findWhichRepetion() {
  }

  int potencyResult(String name) {
    return potency.result(name);
  }

  // Content search (book indexes by list ID): Statements.grid answers it.

  List<List<List<Integer>>> getIntegerArray3D(int id, List<String> args) {
    return STATEMENTS.grid(db, id, args);
  }
}
