/*
 * Robolectric tests for the start and registration flow, with LicenseServer started before each
 * test so that registration calls get an answer. A plain start reaches the registration screen
 * after copying the core database into the app's files. A start with a stored registration first
 * offers a backup, then loses the registration when the licence service refuses it. Other tests
 * cover the first-run physician form, a refused key and trial, the buy button and the required
 * registration fields. AppLauncher.run and click return the screen the flow ends on, which the
 * assertions check by type.
 */
package com.cynonex.hompathbase.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.hompath.MainActivity;
import com.cynonex.stubs.LicenseServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppRegistrationTest {

  @Before
  public void setUp() throws Exception {
    // Starts the licence service before each test.
    LicenseServer.start();
  }

  @Test
  public void startReachesRegistrationScreen() throws Exception {
    // A null intent starts the app as the launcher would, and the returned screen is where the
    // start settles, not MainActivity itself.
    Activity screen = AppLauncher.run(MainActivity.class, null);
    assertTrue(screen instanceof AppRegistration);
    // The start has to copy the core database into the files dir before any screen opens.
    assertTrue(new java.io.File(screen.getFilesDir(), "Database/HompathCoreLibrary.sqlite").isFile());
  }

  /** A start after a registration (which the licence stand-in never grants): the backup prompt first. */
  @Test
  public void startWithStoredRegistrationOffersBackupFirst() throws Exception {
    AppPreferences prefs = new AppPreferences(org.robolectric.RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    Activity start = AppLauncher.run(MainActivity.class, null);
    assertEquals("Backup & Restore", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    // Declining the backup lets the licence check run, and it refuses and clears the registered
    // flag, as the next assertion shows.
    assertTrue(AppLauncher.click(start, "Cancel") instanceof AppRegistration);
    assertFalse(prefs.isRegistered()); // the licence service refused the stored registration

    prefs.setRegistered(true);
    start = AppLauncher.run(MainActivity.class, null);
    // Ticking the prompt's box is what lets the third start skip the prompt.
    ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.checkBox).performClick();
    Activity backup = AppLauncher.click(start, "Backup");
    AppLauncher.click(backup, "backupNow");
    AppLauncher.click(backup, "OK");
    // The backup has to leave files in its folder on external storage.
    assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Hompath").list().length > 0);
    org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(start).getNextStartedActivityForResult();
    // The start screen waits for the backup's result, so the backup's own result code is handed
    // back to it by hand before the flow goes on.
    org.robolectric.Shadows.shadowOf(start).receiveResult(asked.intent, org.robolectric.Shadows.shadowOf(backup).getResultCode(), null);
    assertTrue(AppLauncher.follow(start) instanceof AppRegistration);

    prefs.setRegistered(true); // auto backup ticked: no prompt
    assertTrue(AppLauncher.run(MainActivity.class, null) instanceof AppRegistration);
  }

  /** Behind the licence check, as the launcher routes a registered user with no physician. */
  @Test
  public void firstRunPhysicianFormStoresThePhysicianAndStartsAgain() throws Exception {
    AppPreferences prefs = new AppPreferences(org.robolectric.RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    // The form is built directly, because the launcher only routes here after the licence check.
    Activity screen = org.robolectric.Robolectric.buildActivity(RegistrationPhysician.class).setup().get();
    ((EditText) screen.findViewById(R.id.edt_physician_first_name)).setText("Meera");
    screen.findViewById(R.id.btn_save_physician).performClick();
    // Saving has to store a physician id and then restart MainActivity.
    assertFalse(prefs.getPhysicianId().isEmpty());
    assertEquals(com.cynonex.hompathbase.hompath.MainActivity.class.getName(),
        org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void refusedKeyKeepsAppUnregistered() throws Exception {
    Activity screen = AppLauncher.run(AppRegistration.class, null);
    ((EditText) screen.findViewById(R.id.edt_name)).setText("Dr A");
    ((EditText) screen.findViewById(R.id.edt_cd_key)).setText("ABCD-1234");
    screen.findViewById(R.id.btn_register).performClick();
    // The refusal arrives on another thread, so the toast is polled for before it is checked.
    awaitToast(screen);
    assertEquals("Invalid registration key", ShadowToast.getTextOfLatestToast());
    assertEquals(screen.getString(R.string.str_registration_refused),
        ((TextView) screen.findViewById(R.id.txt_message)).getText().toString());
    assertFalse(new AppPreferences(screen).isRegistered());
  }

  @Test
  public void refusedTrialKeepsAppUnregistered() throws Exception {
    Activity screen = AppLauncher.run(AppRegistration.class, null);
    screen.findViewById(R.id.btn_trial).performClick();
    awaitToast(screen);
    assertEquals("This device is already used for Free Trial", ShadowToast.getTextOfLatestToast());
    assertFalse(new AppPreferences(screen).isRegistered());
  }

  /** The service answers on another thread: wait for what the user is shown. */
  private static void awaitToast(Activity screen) throws InterruptedException {
    // Stops at the first toast or after 40 settles; if no toast came, the caller's assertion
    // compares against null and fails.
    for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) AppLauncher.settle(screen);
  }

  @Test
  public void buyOpensTheProductPurchase() throws Exception {
    Activity screen = AppLauncher.run(AppRegistration.class, null);
    screen.findViewById(R.id.btn_buy).performClick();
    assertEquals(com.cynonex.hompathbase.payments.BuyProductActivity.class.getName(),
        org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void registerNeedsNameAndKey() throws Exception {
    Activity screen = AppLauncher.run(AppRegistration.class, null);
    // With both the name and the key empty, registering only shows the required-fields message.
    screen.findViewById(R.id.btn_register).performClick();
    assertEquals(screen.getString(R.string.str_registration_fields),
        ((TextView) screen.findViewById(R.id.txt_message)).getText().toString());
  }
}
