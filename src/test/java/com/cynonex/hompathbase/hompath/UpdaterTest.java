/*
 * Covers the update flow for a registered user. A version check posts a notice only when the given
 * version is newer, and that notice opens Updater. Updater queues a download, shows its install
 * button once SystemDownloads reports the download finished, and then starts an install intent.
 * The Update tile path runs a licence check that clears the registered state. The @Before step
 * starts LicenseServer and stores a registered state with both keys, which both tests depend on.
 */
package com.cynonex.hompathbase.hompath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.session.AppPreferences;
import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.stubs.LicenseServer;
import com.cynonex.hompathbase.network.Entity.UpdaterData;
import com.cynonex.hompathbase.network.NetworkAdapter;
import com.cynonex.stubs.SystemDownloads;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {

  @Before
  public void registeredUser() throws Exception {
    // Starting the server here means it runs before either test; the first test calls start again
    // and uses the returned address to build the download URL.
    LicenseServer.start();
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setCdKey("CD-1");
    prefs.setProductKey("PK-1");
  }

  /** The version check that follows a valid key: its notice opens Updater, which downloads and installs. */
  @Test
  public void updateNoticeOpensUpdaterThatDownloadsAndInstalls() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    UpdaterData data = new UpdaterData();
    data.VERSION_NAME = "6.0.0";
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    new NetworkAdapter(app, null).doVersionCheck(data); // no newer version: no notice
    assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    data.VERSION_NAME = "6.1.0";
    data.URL = LicenseServer.start().replaceAll("^(http://[^/]+)/.*$", "$1") + "/download/app.apk";
    new NetworkAdapter(app, null).doVersionCheck(data);
    Notification notice = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("New update available!", shadowOf(notice).getContentText().toString());

    // The shadow exposes the intent inside the notice's PendingIntent, so Updater starts with
    // exactly what a tap on the notice would deliver.
    Activity screen = AppLauncher.run(Updater.class, shadowOf(notice.contentIntent).getSavedIntent());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.lnl_update).getVisibility());
    assertEquals("New Available Version: 6.1.0",
        ((TextView) screen.findViewById(R.id.txt_latestversion)).getText().toString());
    screen.findViewById(R.id.btn_download).performClick();
    // The download reference kept in preferences tells SystemDownloads.complete which download to
    // report as finished; settle then lets the screen handle that report before the install button
    // is checked.
    long id = new AppPreferences(screen).getDownloadRef();
    SystemDownloads.complete(screen, id);
    AppLauncher.settle(screen);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_insatll).getVisibility());

    screen.findViewById(R.id.btn_insatll).performClick();
    Intent install = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The package is handed over as a content URI under the app's provider authority, not as a
    // file path.
    assertEquals("com.cynonex.hompath.provider", install.getData().getAuthority());
  }

  /** The Update tile checks the key first; the licence service refuses, so the app is unregistered. */
  @Test
  public void updateTileCheckIsRefused() throws Exception {
    Activity screen = AppLauncher.run(Updater.class, null);
    // The licence check finishes asynchronously, so the screen is settled again until registration
    // is cleared. The cap of 40 rounds makes a check that never ends fail the assertion instead of
    // hanging the test.
    for (int i = 0; i < 40 && new AppPreferences(screen).isRegistered(); i++) AppLauncher.settle(screen);
    assertFalse(new AppPreferences(screen).isRegistered());
  }
}
