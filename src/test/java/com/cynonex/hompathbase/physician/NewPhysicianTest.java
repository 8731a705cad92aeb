/*
 * Robolectric tests that drive the physician profile form end to end. Setup marks the user as
 * registered, saves a physician record holding only a first name, and keeps the returned id in the
 * preferences. open() launches the form with that id in the "patientID" extra, so the form loads
 * the stored record. The helpers type into plain fields, fill list fields through their value
 * dialog, and feed a generated PNG through the picture picker. One test saves a full profile,
 * reads it back and reopens the form. The other checks the password visibility toggle and the
 * rejection of bad registration numbers.
 */
package com.cynonex.hompathbase.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The physician profile as the home screen opens it (extra "patientID" = the physician id). */
@RunWith(RobolectricTestRunner.class)
public class NewPhysicianTest {
  /**
   * The tests read the saved profile back through this store.
   */
  private HompathDataStore store;
  /**
   * Holds the registered flag and the physician id that setup writes and that open() and the
   * read-back use.
   */
  private AppPreferences prefs;

  @Before
  public void registeredUserWithPhysician() {
    prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    store = new HompathDataStore(RuntimeEnvironment.getApplication());
    HashMap<String, String> physician = new HashMap<>();
    physician.put("firstName", "Meera");
    // saveRecord returns the new record's id, and storing it as the physician id lets open() and
    // the later read-back find this same record.
    prefs.setPhysicianId(store.saveRecord(280001, physician));
  }

  private NewPhysician open() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPhysician.class);
    // The first-name assertion in the save test depends on the form loading the record named by
    // this extra.
    intent.putExtra("patientID", prefs.getPhysicianId());
    return (NewPhysician) AppLauncher.run(NewPhysician.class, intent);
  }

  private static void type(Activity form, int id, String text) {
    ((EditText) form.findViewById(id)).setText(text);
  }

  /**
   * List fields take no typing: the click opens a dialog, its edt_value box receives the text and
   * btn_done confirms it. getLatestDialog only finds the right dialog if the click has just opened
   * one.
   */
  private static void addToList(Activity form, int field, String value) {
    form.findViewById(field).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edt_value)).setText(value);
    dialog.findViewById(R.id.btn_done).performClick();
  }

  /**
   * Writes a real 40x30 PNG into the cache dir so the Uri returned to the form points at a
   * readable image.
   */
  private static void pickPicture(NewPhysician form, int button, String name) throws Exception {
    File file = new File(form.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    form.findViewById(button).performClick();
    // Menu item id 1 of the button's context menu is the choice that must start an
    // ACTION_GET_CONTENT picker, as the next assertion checks.
    form.onContextItemSelected(new RoboMenuItem(1));
    ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    // Answers the pending request with RESULT_OK and the file's Uri, the way a system picker would
    // reply.
    shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
  }

  @Test
  public void profileIsSavedAndReadBack() throws Exception {
    NewPhysician form = open();
    assertEquals("Meera", ((EditText) form.findViewById(R.id.edt_physician_first_name)).getText().toString());
    addToList(form, R.id.edt_physician_title, "Dr.");
    addToList(form, R.id.edt_designation, "Consultant");
    type(form, R.id.edt_physician_last_name, "Iyer");
    // The alpha prefix box has to be visible before it can take "MI".
    form.findViewById(R.id.rbtn_alpha_numeric).performClick();
    assertEquals(View.VISIBLE, form.findViewById(R.id.edt_registration_alpha).getVisibility());
    type(form, R.id.edt_registration_alpha, "MI");
    type(form, R.id.edt_registration_numeric, "500");
    addToList(form, R.id.residenceCountry, "India");
    // The later clinicCountry assertion ("India") relies on this copy from the residence fields.
    form.findViewById(R.id.btn_copy_residence).performClick();
    pickPicture(form, R.id.btn_physician_photo, "me.png");
    pickPicture(form, R.id.btn_clinic_logo, "logo.png");
    form.findViewById(R.id.btn_save_physician).performClick();
    // The form finishes only when the save goes through, so isFinishing stands for a successful
    // save.
    assertTrue(form.isFinishing());

    HashMap<String, String> saved = store.fetchRecord(280000, new String[] {prefs.getPhysicianId()});
    // fullName joins the first and last names with a space: the setup's first name plus "Iyer".
    assertEquals("Meera Iyer", saved.get("fullName"));
    assertEquals("Dr.", saved.get("title"));
    assertEquals("Consultant", saved.get("designation"));
    assertEquals("India", saved.get("clinicCountry"));
    assertFalse(saved.get("photoLocation").isEmpty());
    assertFalse(saved.get("cilLogoLocation").isEmpty());
    assertEquals(1, store.fetchList(181000).size());
    // The registration number joins the prefix and the numeric part: "MI" + "500" gives "MI500".
    assertEquals("MI500", prefs.buildRegistrationNumber());

    // A fresh instance has to load from storage, so these values prove the record persisted and
    // not just the old views.
    NewPhysician again = open();
    assertEquals("Iyer", ((EditText) again.findViewById(R.id.edt_physician_last_name)).getText().toString());
    assertEquals("MI", ((EditText) again.findViewById(R.id.edt_registration_alpha)).getText().toString());
  }

  @Test
  public void passwordToggleAndRegistrationNumberCheck() throws Exception {
    NewPhysician form = open();
    TextView toggle = (TextView) form.findViewById(R.id.btn_show_hide_password);
    // The label names the current state: after the first click the password is shown in clear with
    // the label "Show", and after the second it is masked with the label "Hide".
    toggle.performClick();
    assertEquals("Show", toggle.getText().toString());
    assertTrue(((EditText) form.findViewById(R.id.edt_password)).getTransformationMethod()
        instanceof HideReturnsTransformationMethod);
    toggle.performClick();
    assertEquals("Hide", toggle.getText().toString());
    assertTrue(((EditText) form.findViewById(R.id.edt_password)).getTransformationMethod()
        instanceof PasswordTransformationMethod);

    // "5O0" holds a letter O, so the number check fails, the form stays open and the field gets an
    // error.
    type(form, R.id.edt_registration_numeric, "5O0");
    form.findViewById(R.id.btn_save_physician).performClick();
    assertFalse(form.isFinishing());
    assertEquals("Please enter a number",
        ((EditText) form.findViewById(R.id.edt_registration_numeric)).getError());
    // An eleven-digit run of digits is rejected with the same message, so the check covers more
    // than the characters alone.
    type(form, R.id.edt_registration_numeric, "99999999999");
    form.findViewById(R.id.btn_save_physician).performClick();
    assertFalse(form.isFinishing());
    assertEquals("Please enter a number",
        ((EditText) form.findViewById(R.id.edt_registration_numeric)).getError());
  }
}
