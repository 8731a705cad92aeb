// Stand-in for the native HompathModule library (not here): the list-ID registry over SQLite.
package com.cynonex.stubs;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * HOW TO ADD A TABLE AND ITS LIST IDS
 *
 * 1. One class per area in com.cynonex.stubs.tables (e.g. FollowUpTables), with
 *      public static void register(Statements s) {
 *        s.table("followUp", "patientId", "followUpDate", "notes");
 *        s.family(270000, "followUp");   // 270000 record by [id], 270001 save, 2 update, 3 delete
 *        s.query(170000, "select * from followUp where patientId = ? order by id");
 *        s.wipe(270009, "followUp");
 *      }
 * 2. Add one line "FollowUpTables::register," to Engine.REGISTRARS.
 *
 * Tables: every table gets "id INTEGER PRIMARY KEY AUTOINCREMENT"; the declared columns are
 *   TEXT DEFAULT '', so a fetched row always carries every declared key ("" when unset). Declare
 *   the keys the callers read. A save/update carrying an undeclared key adds that column
 *   (ALTER TABLE ADD COLUMN). A table may be declared again (by another area) to add columns.
 * IDs (each ID registered once; a second registration throws):
 *   query(id, sql)   getList -> all rows, getData -> first row or an empty map. The app's
 *                    StringArrayWrapper args bind to the ?s in order (missing ones bind "").
 *                    Rows carry every selected column, so select the id too.
 *   save(id, T)      setData: insert the map into T, returns the new id as text.
 *   update(id, T)    updateData: update T set <the map's keys> + the app's where fragment.
 *   delete(id, T)    deleteData: delete from T + the app's where fragment.
 *   wipe(id, T)      wipeData: delete every row of T.
 *   family(base, T)  base: query "select * from T where id = ?", base+1 save, base+2 update,
 *                    base+3 delete.
 *   fixed(id, row)   getData/getList answer this constant row (licence refusals).
 *   call(id, fn)     getData answers fn(db, args): work on the database itself (backup copies).
 *                    A grid ID may take one too (registered after the grid): its getData.
 *   grid(id, fn)     getIntegerArray3D answers fn(db, args): sections of integer rows (searches).
 *   unquote(id)      this save ID's values arrive with quotes doubled as for SQL text ('');
 *                    they are stored as typed.
 *   sample(T, columns, rows...)  invented reference rows, put into T when the schema is made and
 *                    T is empty (the product's data is not here).
 *   isEmpty(id) asks whether the ID's table has no rows (a query ID: whether it finds none).
 * SQL: new SQL takes values only as ? parameters. Where fragments that the app passes
 *   (" where id = 5", "followUpId = 3") are used as given; "where" is prepended when missing, and
 *   a blank fragment is refused rather than touching every row.
 * Unknown IDs answer empty results and are logged once on System.err.
 */
public final class Statements {
  public enum Kind { QUERY, SAVE, UPDATE, DELETE, WIPE, FIXED, CALL, GRID }

  public interface Call {
    Map<String, String> run(SQLiteDatabase db, List<String> args);
  }

  public interface Grid {
    List<List<List<Integer>>> run(SQLiteDatabase db, List<String> args);
  }

  static final class Op {
    final Kind kind;
    final String table;
    final String sql;
    final Map<String, String> row;

    Op(Kind kind, String table, String sql, Map<String, String> row) {
      this.kind = kind;
      this.table = table;
      this.sql = sql;
      this.row = row;
    }
  }

  private static final List<String> NONE = Collections.emptyList();
  /** Bumped on every schema change: Android caches a "select *" with its old column names. */
  private static final AtomicInteger SCHEMA = new AtomicInteger();
  private final Map<String, LinkedHashSet<String>> tables = new LinkedHashMap<>();
  private final Map<Integer, Op> ops = new LinkedHashMap<>();
  private final Set<String> warned = Collections.synchronizedSet(new HashSet<>());
  private final Map<Integer, Call> calls = new LinkedHashMap<>();
  private final Map<Integer, Grid> grids = new LinkedHashMap<>();
  private final Set<Integer> unquoted = new HashSet<>();
  private final Map<String, List<Map<String, String>>> samples = new LinkedHashMap<>();

  public Statements table(String name, String... columns) {
    LinkedHashSet<String> cols = tables.computeIfAbsent(name, k -> new LinkedHashSet<>());
    Collections.addAll(cols, columns);
    return this;
  }

  public Statements query(int id, String sql) {
    return add(id, new Op(Kind.QUERY, null, sql, null));
  }

  public Statements save(int id, String table) {
    return add(id, new Op(Kind.SAVE, declared(table), null, null));
  }

  public Statements update(int id, String table) {
    return add(id, new Op(Kind.UPDATE, declared(table), null, null));
  }

  public Statements delete(int id, String table) {
    return add(id, new Op(Kind.DELETE, declared(table), null, null));
  }

  public Statements wipe(int id, String table) {
    return add(id, new Op(Kind.WIPE, declared(table), null, null));
  }

  public Statements family(int base, String table) {
    query(base, "select * from " + q(declared(table)) + " where id = ?");
    return save(base + 1, table).update(base + 2, table).delete(base + 3, table);
  }

  public Statements fixed(int id, Map<String, String> row) {
    return add(id, new Op(Kind.FIXED, null, null, new LinkedHashMap<>(row)));
  }

  public Statements call(int id, Call call) {
    calls.put(id, call);
    return grids.containsKey(id) ? this : add(id, new Op(Kind.CALL, null, null, null));
  }

  public Statements grid(int id, Grid grid) {
    grids.put(id, grid);
    return add(id, new Op(Kind.GRID, null, null, null));
  }

  public Statements unquote(int id) {
    unquoted.add(id);
    return this;
  }

  public Statements sample(String table, String[] columns, String[]... rows) {
    List<Map<String, String>> list = samples.computeIfAbsent(declared(table), k -> new ArrayList<>());
    for (String[] r : rows) {
      Map<String, String> row = new LinkedHashMap<>();
      for (int i = 0; i < columns.length; i++) {
        row.put(columns[i], r[i]);
      }
      list.add(row);
    }
    return this;
  }

  private Statements add(int id, Op op) {
    if (ops.put(id, op) != null) {
      throw new IllegalStateException("list ID " + id + " registered twice");
    }
    return this;
  }

  private String declared(String table) {
    if (!tables.containsKey(table)) {
      throw new IllegalStateException("table " + table + " not declared");
    }
    return table;
  }

  /** Creates missing tables and declared columns; existing rows are kept. */
  void createSchema(SQLiteDatabase db) {
    for (Map.Entry<String, LinkedHashSet<String>> t : tables.entrySet()) {
      StringBuilder sql = new StringBuilder("create table if not exists " + q(t.getKey())
          + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
      for (String c : t.getValue()) {
        sql.append(", ").append(q(c)).append(" TEXT DEFAULT ''");
      }
      db.execSQL(sql.append(")").toString());
      SCHEMA.incrementAndGet();
      addColumns(db, t.getKey(), t.getValue());
    }
    for (Map.Entry<String, List<Map<String, String>>> t : samples.entrySet()) {
      if (rows(db, "select count(*) as n from " + q(t.getKey()), new String[0]).get(0).get("n")
          .equals("0")) {
        for (Map<String, String> row : t.getValue()) {
          run(db, "insert into " + q(t.getKey()) + " (" + join(row.keySet(), "", ", ")
              + ") values (" + String.join(", ", Collections.nCopies(row.size(), "?")) + ")",
              row.values(), true);
        }
      }
    }
  }

  List<LinkedHashMap<String, String>> list(SQLiteDatabase db, int id, List<String> args) {
    Op op = op(id, "getList", Kind.QUERY, Kind.FIXED);
    if (op == null) {
      return new ArrayList<>();
    }
    if (op.kind == Kind.FIXED) {
      List<LinkedHashMap<String, String>> rows = new ArrayList<>();
      rows.add(new LinkedHashMap<>(op.row));
      return rows;
    }
    try {
      return rows(db, op.sql, bindable(id, op.sql, args));
    } catch (SQLException e) {
      return failed(id, e, new ArrayList<>());
    }
  }

  LinkedHashMap<String, String> record(SQLiteDatabase db, int id, List<String> args) {
    if (calls.containsKey(id)) {
      return new LinkedHashMap<>(calls.get(id).run(db, args));
    }
    Op op = op(id, "getData", Kind.QUERY, Kind.FIXED, Kind.CALL);
    if (op != null && op.kind == Kind.FIXED) {
      return new LinkedHashMap<>(op.row);
    }
    if (op != null && op.kind == Kind.CALL) {
      return new LinkedHashMap<>(calls.get(id).run(db, args));
    }
    List<LinkedHashMap<String, String>> rows = op == null ? null : list(db, id, args);
    return rows == null || rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
  }

  String save(SQLiteDatabase db, int id, Map<String, String> row) {
    Op op = op(id, "setData", Kind.SAVE);
    if (op == null) {
      return "";
    }
    Map<String, String> values = new LinkedHashMap<>(row);
    values.remove("");
    if (unquoted.contains(id)) {
      values.replaceAll((k, v) -> v == null ? null : v.replace("''", "'"));
    }
    if ("".equals(values.get("id"))) {
      values.remove("id");
    }
    try {
      addColumns(db, op.table, values.keySet());
      String sql = values.isEmpty() ? "insert into " + q(op.table) + " default values"
          : "insert into " + q(op.table) + " (" + join(values.keySet(), "", ", ") + ") values ("
              + String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
      return String.valueOf(run(db, sql, values.values(), true));
    } catch (SQLException e) {
      return failed(id, e, "");
    }
  }

  String update(SQLiteDatabase db, int id, Map<String, String> row, String where) {
    Op op = op(id, "updateData", Kind.UPDATE);
    Map<String, String> values = new LinkedHashMap<>(row);
    values.remove("");
    String w = op == null ? null : where(id, where);
    if (w == null || values.isEmpty()) {
      return "";
    }
    try {
      addColumns(db, op.table, values.keySet());
      String sql = "update " + q(op.table) + " set " + join(values.keySet(), " = ?", ", ")
          + " " + w;
      return String.valueOf(run(db, sql, values.values(), false));
    } catch (SQLException e) {
      return failed(id, e, "");
    }
  }

  String delete(SQLiteDatabase db, int id, String where) {
    Op op = op(id, "deleteData", Kind.DELETE);
    String w = op == null ? null : where(id, where);
    if (w == null) {
      return "";
    }
    try {
      return String.valueOf(run(db, "delete from " + q(op.table) + " " + w, NONE, false));
    } catch (SQLException e) {
      return failed(id, e, "");
    }
  }

  String wipe(SQLiteDatabase db, int id) {
    Op op = op(id, "wipeData", Kind.WIPE);
    if (op == null) {
      return "";
    }
    try {
      return String.valueOf(run(db, "delete from " + q(op.table), NONE, false));
    } catch (SQLException e) {
      return failed(id, e, "");
    }
  }

  boolean isEmpty(SQLiteDatabase db, int id) {
    Op op = ops.get(id);
    if (op != null && op.table != null) {
      return rows(db, "select count(*) as n from " + q(op.table), new String[0]).get(0).get("n")
          .equals("0");
    }
    return op == null || list(db, id, NONE).isEmpty();
  }

  List<List<List<Integer>>> grid(SQLiteDatabase db, int id, List<String> args) {
    Op op = op(id, "getIntegerArray3D", Kind.GRID);
    return op == null ? new ArrayList<>() : grids.get(id).run(db, args);
  }

  private Op op(int id, String call, Kind... kinds) {
    Op op = ops.get(id);
    for (Kind k : kinds) {
      if (op != null && op.kind == k) {
        return op;
      }
    }
    warn(id + call, "list ID " + id + (op == null ? " is not registered" : " is a " + op.kind)
        + " (" + call + "): empty result");
    return null;
  }

  private String where(int id, String where) {
    String w = where == null ? "" : where.trim();
    if (w.isEmpty()) {
      warn(id + "where", "list ID " + id + ": blank where fragment refused");
      return null;
    }
    return w.regionMatches(true, 0, "where ", 0, 6) ? w : "where " + w;
  }

  private String[] bindable(int id, String sql, List<String> args) {
    int n = 0;
    boolean quoted = false;
    for (char c : sql.toCharArray()) {
      quoted ^= c == '\'';
      n += !quoted && c == '?' ? 1 : 0;
    }
    if (n != args.size() && !args.isEmpty()) { // the no-argument getList binds "" to each ?
      warn(id + "args", "list ID " + id + ": " + args.size() + " args for " + n + " parameters");
    }
    String[] bound = new String[n];
    for (int i = 0; i < n; i++) {
      bound[i] = i < args.size() && args.get(i) != null ? args.get(i) : "";
    }
    return bound;
  }

  private static List<LinkedHashMap<String, String>> rows(SQLiteDatabase db, String sql,
      String[] args) {
    List<LinkedHashMap<String, String>> rows = new ArrayList<>();
    try (Cursor c = db.rawQuery(sql + " /* schema " + SCHEMA.get() + " */", args)) {
      String[] names = c.getColumnNames();
      while (c.moveToNext()) {
        LinkedHashMap<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
          row.put(names[i], c.isNull(i) ? "" : c.getString(i));
        }
        rows.add(row);
      }
    }
    return rows;
  }

  private static void addColumns(SQLiteDatabase db, String table, Set<String> columns) {
    Set<String> have = new HashSet<>();
    for (Map<String, String> r : rows(db, "pragma table_info(" + q(table) + ")", new String[0])) {
      have.add(r.get("name").toLowerCase());
    }
    for (String c : columns) {
      if (have.add(c.toLowerCase())) {
        db.execSQL("alter table " + q(table) + " add column " + q(c) + " TEXT DEFAULT ''");
        SCHEMA.incrementAndGet();
      }
    }
  }

  private static long run(SQLiteDatabase db, String sql, Collection<String> args, boolean insert) {
    try (SQLiteStatement st = db.compileStatement(sql)) {
      int i = 1;
      for (String a : args) {
        st.bindString(i++, a == null ? "" : a);
      }
      return insert ? st.executeInsert() : st.executeUpdateDelete();
    }
  }

  private static String join(Iterable<String> names, String suffix, String sep) {
    StringBuilder b = new StringBuilder();
    for (String n : names) {
      b.append(b.length() == 0 ? "" : sep).append(q(n)).append(suffix);
    }
    return b.toString();
  }

  static String q(String name) {
    return "\"" + name.replace("\"", "\"\"") + "\"";
  }

  private <T> T failed(int id, SQLException e, T result) {
    System.err.println("HompathModule stand-in: list ID " + id + " failed: " + e.getMessage());
    return result;
  }

  void warn(String key, String message) {
    if (warned.add(key)) {
      System.err.println("HompathModule stand-in: " + message);
    }
  }
}
