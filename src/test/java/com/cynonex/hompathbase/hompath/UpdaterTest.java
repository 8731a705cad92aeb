package com.cynonex.hompathbase.hompath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.session.AppPreferences;
import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.stubs.StoreServer;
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
    StoreServer.start();
    StoreServer.keyValid = true;
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setCdKey("CD-1");
    prefs.setProductKey("PK-1");
  }

  static void waitUntil(Activity screen, int id) throws Exception {
    for (int i = 0; i < 50 && screen.findViewById(id).getVisibility() != View.VISIBLE; i++) {
      AppLauncher.settle(screen);
    }
  }

  @Test
  public void updateTileFindsDownloadsAndInstallsNewVersion() throws Exception {
    StoreServer.latestVersion = "6.1.0";
    Activity screen = AppLauncher.run(Updater.class, null);
    waitUntil(screen, R.id.lnl_update);
    assertEquals("New Available Version: 6.1.0",
        ((TextView) screen.findViewById(R.id.txt_latestversion)).getText().toString());

    screen.findViewById(R.id.btn_download).performClick();
    long id = new AppPreferences(screen).getDownloadRef();
    SystemDownloads.complete(screen, id);
    AppLauncher.settle(screen);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_insatll).getVisibility());

    screen.findViewById(R.id.btn_insatll).performClick();
    Intent install = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertEquals("com.cynonex.hompath.provider", install.getData().getAuthority());
    assertTrue(install.getData().getPath().endsWith(".apk"));
  }

  @Test
  public void updateTileReportsUpToDate() throws Exception {
    StoreServer.latestVersion = "6.0.0";
    Activity screen = AppLauncher.run(Updater.class, null);
    waitUntil(screen, R.id.lnl_uptodate);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.lnl_uptodate).getVisibility());
    assertEquals(View.GONE, screen.findViewById(R.id.lnl_update).getVisibility());
  }
}
