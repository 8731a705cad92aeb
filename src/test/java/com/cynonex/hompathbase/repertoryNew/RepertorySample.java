package com.cynonex.hompathbase.repertoryNew;

import android.database.sqlite.SQLiteDatabase;

import app.license.HompathDataStore;
import app.session.Session;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

/** TEMPORARY until the stand-in's sample data file exists. */
public final class RepertorySample {
  public static void load() throws Exception {
    new HompathDataStore(RuntimeEnvironment.getApplication());
    File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), Session.databaseFolder + "/HompathCoreLibrary.sqlite");
    SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
    d.execSQL("insert into remedy (id, remedyName) values (1, 'Acon.'), (2, 'Ars.'), (3, 'Bell.'), (4, 'Calc.'), (5, 'Nux-v.')");
    for (String line : Files.readAllLines(new File("/tmp/rep/repertory-sample.sql").toPath())) {
      if (line.startsWith("insert")) d.execSQL(line);
    }
    d.close();
  }
}
