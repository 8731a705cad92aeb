package com.cynonex.hompath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cynonex.stubs.LicenseServer;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start under Robolectric (the Android host here). It does the host's part only:
 * builds the launcher activity, lets the loopers run, grants the permissions the app requests as
 * a user would, starts the services and activities the app asks for, and prints the visible text
 * of each screen and dialog. The licence and registration service is the loopback stand-in.
 * mvn test -Dtest=AppLauncher [-Dlaunch.registered=true] [-Dlaunch.type="edt_name:Dr A;edt_cd_key:K1"]
 *   [-Dlaunch.click=btn_register]
 * (starts with a registration stored on the device, as a registration leaves it, which the licence
 * service then checks; types into those fields of the last screen, then clicks that view, or the
 * button of the shown dialog with that text, and follows the app on, printing what it shows)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    LicenseServer.start();
    new app.session.AppPreferences(RuntimeEnvironment.getApplication()).setRegistered(Boolean.getBoolean("launch.registered"));
    Activity screen = run(com.cynonex.hompathbase.hompath.MainActivity.class, null);
    for (String typed : System.getProperty("launch.type", "").split(";")) {
      if (typed.contains(":")) {
        String[] field = typed.split(":", 2);
        System.out.println("TYPE " + field[0] + " " + field[1]);
        ((TextView) screen.findViewById(screen.getResources().getIdentifier(field[0], "id", screen.getPackageName()))).setText(field[1]);
      }
    }
    String click = System.getProperty("launch.click", "");
    if (!click.isEmpty()) {
      System.out.println("CLICK " + click);
      if (click(screen, click) == screen) show(screen);
    }
  }

  /** Clicks the screen's view with that id name, or else the shown dialog's view with that text; follows the app on. */
  public static Activity click(Activity screen, String click) throws Exception {
    int id = screen.getResources().getIdentifier(click, "id", screen.getPackageName());
    View view = id != 0 ? screen.findViewById(id) : withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), click);
    view.performClick();
    return follow(screen);
  }

  private static View withText(View v, String text) {
    if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = withText(((ViewGroup) v).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  /** Starts an activity and follows the app from screen to screen until it rests; returns the last. */
  public static Activity run(Class<? extends Activity> cls, Intent intent) throws Exception {
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
    Activity activity = controller.get();
    show(activity);
    return follow(activity, null);
  }

  /** Follows the app from this screen on until it rests, printing the screens and dialogs it shows. */
  public static Activity follow(Activity activity) throws Exception {
    return follow(activity, shadowOf(activity).getLastRequestedPermission());
  }

  private static Activity follow(Activity activity, ShadowActivity.PermissionsRequest handled) throws Exception {
    Dialog shown = null;
    int limit = 10; // quiet rounds before the app is taken to rest; longer while a started service works
    for (int waited = 0; waited < limit; waited++) { // background work may take a few seconds
      settle(activity);
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog != shown && dialog.isShowing()) {
        shown = dialog;
        System.out.println("DIALOG");
        dump(dialog.getWindow().getDecorView(), "  ");
      }
      ShadowActivity shadow = shadowOf(activity);
      ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
      if (request != null && request != handled) {
        waited = 0;
        handled = request;
        System.out.println("GRANT " + Arrays.toString(request.requestedPermissions));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        continue;
      }
      Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      if (service != null) {
        System.out.println("SERVICE " + service.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Service> sc = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
        Robolectric.buildService(sc, service).create().startCommand(0, 1);
        waited = 0;
        limit = 50;
        continue;
      }
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      while (next != null && next.getComponent() == null) { // the permission dialog: answered above
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      }
      if (next == null) continue;
      waited = 0;
      limit = 10;
      @SuppressWarnings("unchecked")
      Class<? extends Activity> nc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
      activity = Robolectric.buildActivity(nc, next).setup().get();
      show(activity);
    }
    return activity;
  }

  /** Runs the main looper, background work and delayed posts until nothing is pending for a moment. */
  public static void settle(Activity activity) throws InterruptedException {
    for (int quiet = 0; quiet < 4; ) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(50);
      quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
    }
  }

  /** Taps the row of a list of maps whose map holds this text, then lets the app settle. */
  public static void pickRow(Activity screen, android.widget.ListView list, String text) throws InterruptedException {
    for (int i = 0; i < list.getCount(); i++) {
      if (((Map<?, ?>) list.getItemAtPosition(i)).containsValue(text)) {
        list.performItemClick(list.getChildAt(i), i, i);
        AppLauncher.settle(screen);
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  static void show(Activity activity) {
    System.out.println("SCREEN " + activity.getClass().getName() + " title=" + activity.getTitle());
    dump(activity.getWindow().getDecorView(), "  ");
    if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  TOAST " + ShadowToast.getTextOfLatestToast());
  }

  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      String text = t.getText().toString();
      String hint = t.getHint() == null ? "" : t.getHint().toString();
      if (!text.isEmpty() || !hint.isEmpty()) {
        String id = v.getId() == View.NO_ID ? "" : (v.getId() >>> 24) == 0 ? " #" + v.getId() : " #" + v.getResources().getResourceEntryName(v.getId());
        System.out.println(indent + v.getClass().getSimpleName() + id + " \"" + text + "\"" + (hint.isEmpty() ? "" : " hint=\"" + hint + "\""));
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
    }
  }

  public static void main(String[] args) {
    if (args.length > 0) System.setProperty("launch.click", args[0]);
    Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
