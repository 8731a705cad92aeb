// Stand-in for the native HompathModule library (not here): the backup and restore list IDs.
package com.cynonex.stubs.tables;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynonex.stubs.Statements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 282001 [file]: writes a copy of the app's database to file (replacing one of the same name).
 * 282002 [file]: replaces the app's data with that backup's, table by table. Both answer
 * {data: "success:"} or {data: "failed: why"}; a file that is no SQLite database is refused before
 * SQLite opens it (Android deletes a database that SQLite reports as corrupt).
 */
public final class BackupTables {
  private static final byte[] HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

  private BackupTables() {
  }

  public static void register(Statements s) {
    s.call(282001, BackupTables::backup);
    s.call(282002, BackupTables::restore);
  }

  private static Map<String, String> backup(SQLiteDatabase db, List<String> args) {
    File target = new File(args.get(0));
    try {
      target.delete();
      db.execSQL("vacuum into ?", new Object[] {target.getPath()});
      return answer("success:");
    } catch (SQLException e) {
      return answer("failed: " + e.getMessage());
    }
  }

  private static Map<String, String> restore(SQLiteDatabase db, List<String> args) {
    if (!isDatabase(new File(args.get(0)))) {
      return answer("failed: not a backup");
    }
    try {
      db.execSQL("attach database ? as backup", new Object[] {args.get(0)});
    } catch (SQLException e) {
      return answer("failed: " + e.getMessage());
    }
    try {
      List<String> tables = column(db, "select name from backup.sqlite_master where type = 'table'"
          + " and name in (select name from main.sqlite_master where type = 'table'"
          + " and name not like 'sqlite%' and name <> 'android_metadata')"); // the app's own
      if (tables.isEmpty()) {
        return answer("failed: not a backup");
      }
      db.beginTransaction();
      try {
        for (String t : tables) {
          List<String> cols = column(db, "select name from pragma_table_info(?, 'main')"
              + " intersect select name from pragma_table_info(?, 'backup')", t, t);
          String names = "\"" + String.join("\", \"", cols) + "\"";
          db.execSQL("delete from main.\"" + t + "\"");
          db.execSQL("insert into main.\"" + t + "\" (" + names + ") select " + names
              + " from backup.\"" + t + "\"");
        }
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
      return answer("success:");
    } catch (SQLException e) {
      return answer("failed: " + e.getMessage());
    } finally {
      db.execSQL("detach database backup");
    }
  }

  /** An empty file or one with SQLite's header. */
  private static boolean isDatabase(File file) {
    byte[] head = new byte[HEADER.length];
    try (InputStream in = new FileInputStream(file)) {
      int n = in.readNBytes(head, 0, head.length);
      return n == 0 || (n == head.length && Arrays.equals(head, HEADER));
    } catch (IOException e) {
      return false;
    }
  }

  private static List<String> column(SQLiteDatabase db, String sql, String... args) {
    List<String> values = new ArrayList<>();
    try (Cursor c = db.rawQuery(sql, args)) {
      while (c.moveToNext()) {
        values.add(c.getString(0));
      }
    }
    return values;
  }

  private static Map<String, String> answer(String data) {
    return Collections.singletonMap("data", data);
  }
}
