/*
 * Drives the about, contact, share and chat screens under Robolectric as a user opening them from
 * their tiles would. infoPage puts a page name and title into the intent it hands to
 * AppLauncher.run. The share test registers a mail app with the shadow package manager before
 * SharePage starts, so the screen's list has a row to click. The chat test calls the WebView
 * client callbacks by hand through the shadows, because no page really loads.
 */
package com.cynonex.hompathbase.hompath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoShareChatTest {

  /**
   * The test below expects the pageTitle extra to become the activity title and pageName to choose
   * which text fills txt_page.
   */
  static Activity infoPage(String name, String title) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoPage.class);
    intent.putExtra("pageName", name);
    intent.putExtra("pageTitle", title);
    return AppLauncher.run(InfoPage.class, intent);
  }

  @Test
  public void aboutAndContactTilesShowTheirPages() throws Exception {
    Activity about = infoPage("aboutUs", "About");
    assertEquals("About", about.getTitle().toString());
    assertTrue(((TextView) about.findViewById(R.id.txt_page)).getText().toString().startsWith("About"));
    Activity contact = infoPage("contactUs", "Contact Us");
    assertEquals("Contact Us", contact.getTitle().toString());
    assertTrue(((TextView) contact.findViewById(R.id.txt_page)).getText().toString().contains("Email:"));
  }

  @Test
  public void shareTileSendsShareTextToPickedApp() throws Exception {
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
    ResolveInfo target = new ResolveInfo();
    target.activityInfo = new ActivityInfo();
    target.activityInfo.packageName = "com.example.mail";
    target.activityInfo.name = "com.example.mail.Compose";
    target.activityInfo.applicationInfo = new ApplicationInfo();
    target.activityInfo.applicationInfo.packageName = "com.example.mail";
    target.activityInfo.applicationInfo.nonLocalizedLabel = "Mail";
    // This is registered before SharePage is started, so the ACTION_SEND query made while the
    // screen comes up finds this target and it becomes row 0 with the label "Mail".
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, target);

    Activity share = AppLauncher.run(SharePage.class, null);
    ListView list = share.findViewById(R.id.list_share);
    // The row is built straight from the adapter, so the check does not depend on the ListView
    // having been laid out.
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("Mail", ((TextView) row.findViewById(R.id.tv_share_adapter)).getText().toString());
    list.performItemClick(row, 0, 0);

    Intent sent = shadowOf(share).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, sent.getAction());
    assertEquals("com.example.mail.Compose", sent.getComponent().getClassName());
    assertEquals(share.getString(R.string.share_text), sent.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void chatTileOpensSupportPageAndFileChooser() throws Exception {
    Chat chat = (Chat) AppLauncher.run(Chat.class, null);
    WebView web = chat.findViewById(R.id.webView);
    assertEquals("https://www.support-portal.example/chat/chat.html", shadowOf(web).getLastLoadedUrl());
    assertTrue(web.getSettings().getJavaScriptEnabled());
    // The shadow WebView records the loaded URL but runs no client callbacks, so onPageFinished is
    // played here to check that the finished page shows the WebView and hides the progress bar.
    shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    assertEquals(View.VISIBLE, web.getVisibility());
    assertEquals(View.GONE, chat.findViewById(R.id.progressBar).getVisibility());

    // This empty callback is only compared by identity: the assertion below checks that Chat kept
    // this very object to receive the chosen files.
    ValueCallback<Uri[]> callback = uris -> { };
    // FileChooserParams is abstract, so every method is implemented here; createIntent yields an
    // image content picker for the screen to start for a result.
    shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new WebChromeClient.FileChooserParams() {
      @Override public int getMode() { return MODE_OPEN; }
      @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
      @Override public boolean isCaptureEnabled() { return false; }
      @Override public CharSequence getTitle() { return null; }
      @Override public String getFilenameHint() { return null; }
      @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    });
    assertEquals(callback, chat.filePathCallbackLollipop);
    assertEquals(100, shadowOf(chat).getNextStartedActivityForResult().requestCode);
  }
}
