/*
 * Exercises the backup screens against a real `HompathDataStore`: backup to external storage,
 * scheduled auto backup, restore from a picked file, and backup and restore through Dropbox.
 * Before each test, storage permissions are granted and one physician with two patients, Ann and
 * Ben, is stored. Each test changes the data after a backup and then checks that the restore
 * brings the patient list back to those two. The Dropbox test points the `dropbox.folder` system
 * property at a temporary folder before the Dropbox screen opens.
 */
package com.cynonex.hompathbase.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;
import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.dropbox.core.android.AuthActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Backup to storage, auto backup, restore from a file, Dropbox backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
  /**
   * A fresh folder per test that the Dropbox test names as its storage root; JUnit deletes it
   * afterwards.
   */
  @Rule public TemporaryFolder dropbox = new TemporaryFolder();
  private final Application app = RuntimeEnvironment.getApplication();
  private HompathDataStore store;
  private String physician;

  /**
   * Storage permissions are granted first so the backup screens can read and write the external
   * Hompath folder.
   */
  @Before
  public void registeredUserWithTwoPatients() {
    shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE");
    store = new HompathDataStore(app);
    HashMap<String, String> row = new HashMap<>();
    row.put("fullName", "Dr A");
    // `saveRecord` returns the new row's id, which becomes the physician id used by the patient
    // rows and the preferences.
    physician = store.saveRecord(280001, row);
    AppPreferences prefs = new AppPreferences(app);
    prefs.setRegistered(true);
    prefs.setPhysicianId(physician);
    addPatient("Ann");
    addPatient("Ben");
  }

  private void addPatient(String name) {
    HashMap<String, String> row = new HashMap<>();
    row.put("physicianId", physician);
    row.put("firstName", name);
    store.saveRecord(290001, row);
  }

  /**
   * Patient first names for the stored physician, in the order the store returns them; the restore
   * checks compare against this list.
   */
  private List<String> patients() {
    List<String> names = new ArrayList<>();
    for (HashMap<String, String> p : store.fetchRecords(190000, new String[] {physician, "0"})) {
      names.add(p.get("firstName"));
    }
    return names;
  }

  /**
   * The folder the storage backup writes to, under external storage.
   */
  private static File appFolder() {
    return new File(Environment.getExternalStorageDirectory(), "Hompath");
  }

  /**
   * Opens the restore screen, taps restore, asserts it asks for a document, and answers with the
   * given file as the picked URI.
   */
  private void restoreFrom(File file) throws Exception {
    RestoreData restore = Robolectric.buildActivity(RestoreData.class,
        new Intent(app, RestoreData.class)).setup().get();
    restore.findViewById(R.id.restore).performClick();
    Intent picker = shadowOf(restore).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
    shadowOf(restore).receiveResult(picker, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(file)));
    AppLauncher.settle(restore);
  }

  @Test
  public void backupFromTileThenRestoreFromFile() throws Exception {
    BackupData backup = Robolectric.buildActivity(BackupData.class,
        new Intent(app, BackupData.class)).setup().get();
    backup.findViewById(R.id.backupNow).performClick();
    AppLauncher.settle(backup);
    // A manual backup file is named "HompathBackup" plus today's date in "_dd_MM_yyyy" format; a
    // non-empty file shows the backup wrote data.
    File file = new File(appFolder(), "HompathBackup" + AppUtils.formatDate(new Date(), "_dd_MM_yyyy"));
    assertTrue(file.length() > 0);
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
        .contains("backed up in " + appFolder()));

    // A third patient added after the backup must disappear once that backup is restored.
    addPatient("Cal");
    assertEquals(3, patients().size());
    restoreFrom(file);
    assertEquals(List.of("Ann", "Ben"), patients());
    // The restore keeps the physician id in preferences pointing at the restored physician.
    assertEquals(physician, new AppPreferences(app).getPhysicianId());
  }

  @Test
  public void restoreRefusesAFileThatIsNoBackup() throws Exception {
    File notes = new File(app.getCacheDir(), "notes.txt");
    Files.write(notes.toPath(), "not a backup".getBytes());
    // A valid SQLite file whose only table is foo, so the restore must reject it on content, not
    // only on file format.
    File other = new File(app.getCacheDir(), "other.db"); // another app's database
    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(other, null);
    db.execSQL("create table foo (bar text)");
    db.close();
    for (File file : List.of(notes, other)) {
      // Clears earlier toasts so each pass checks the toast raised by its own restore.
      ShadowToast.reset();
      restoreFrom(file);
      assertEquals("Failed to restored data.", ShadowToast.getTextOfLatestToast());
      assertEquals(List.of("Ann", "Ben"), patients());
      // A refused restore leaves the patients unchanged and the restore mode at "Never".
      assertEquals("Never", new BackupSettings(app).getRestoreMode());
    }
  }

  @Test
  public void autoBackupWritesWhenItsAlarmFires() throws Exception {
    BackupData backup = Robolectric.buildActivity(BackupData.class,
        new Intent(app, BackupData.class)).setup().get();
    // Turns on daily auto backup; saving stores Daily as the backup frequency.
    backup.findViewById(R.id.btn_auto_backup).performClick();
    backup.findViewById(R.id.rbtn_daily).performClick();
    backup.findViewById(R.id.auto_backup_save).performClick();
    assertEquals(BackupSettings.BackupFrequency.Daily, new BackupSettings(app).getBackupType());

    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    // Fires the scheduled alarm's pending intent directly, as the alarm manager would when it goes
    // off.
    shadowOf(alarms).getNextScheduledAlarm().operation.send();
    AppLauncher.settle(backup);
    // The auto backup file is named "HompathBackup" with no date suffix.
    assertTrue(new File(appFolder(), "HompathBackup").length() > 0);
    // The backup mode setting now holds a timestamp that parses in "dd MMM yyyy h:mm:ss a" format.
    assertTrue(AppUtils.parseDate(new BackupSettings(app).getBackupMode(), "dd MMM yyyy h:mm:ss a") != null);
  }

  @Test
  public void dropboxBacksUpAndRestores() throws Exception {
    System.setProperty("dropbox.folder", dropbox.getRoot().getPath());
    BackupData backup = Robolectric.buildActivity(BackupData.class,
        new Intent(app, BackupData.class)).setup().get();
    backup.findViewById(R.id.btn_dropbox).performClick();
    ActivityController<BackupRestoreActivity> controller = Robolectric.buildActivity(
        BackupRestoreActivity.class, shadowOf(backup).getNextStartedActivity()).setup();
    BackupRestoreActivity dropboxScreen = controller.get();
    dropboxScreen.findViewById(R.id.auth_button).performClick();
    // Runs the Dropbox auth activity that the login button started; the pause and resume that
    // follow let the Dropbox screen pick up the login.
    Robolectric.buildActivity(AuthActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    controller.pause().resume();
    assertTrue(dropboxScreen.loggedIn);

    dropboxScreen.findViewById(R.id.backup).performClick();
    AppLauncher.settle(dropboxScreen);
    assertEquals("Backed up successfully.", ShadowToast.getTextOfLatestToast());

    addPatient("Cal");
    // Restoring asks for confirmation in an AlertDialog, and nothing is restored until its
    // positive button is clicked.
    dropboxScreen.findViewById(R.id.restore).performClick();
    AppLauncher.settle(dropboxScreen);
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppLauncher.settle(dropboxScreen);
    assertEquals("Restore successfully.", ShadowToast.getTextOfLatestToast());
    assertEquals(List.of("Ann", "Ben"), patients());
  }
}
