/*
 * Activity that restores app data from a file the user picks. A pick result with this activity's
 * request code arrives in onActivityResult, which copies the chosen URI into a temp file in the
 * cache directory and starts RestoreTask with that path. The task shows a progress dialog and
 * passes the path to HompathDataStore record 282002 in the background. If the trimmed response
 * equals "success:" ignoring case, it records the restore time, loads the first physician's id and
 * registration patterns into AppPreferences, and shows a dialog that finishes the activity.
 */
package com.cynonex.hompathbase.backup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.backup.dialog.BackupDialogHolder;

import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Lets the user pick a file, copies it into the cache directory and restores from the copy. Every
 * exit path shown sets RESULT_OK, even when nothing was restored.
 */
public final class RestoreData
  extends AppCompatActivity
{
  public static final Companion Companion = new Companion();
  private Toolbar toolbar;
  private TextView infoText;
  private BackupSettings settings;
  private BackupDialogHolder dialogHolder;
  /**
   * Request code 15000, which onActivityResult compares against through getRequestCode.
   */
  private final int requestCode = 15000;
  
  static
  {
    // Loads the native library HompathModule when the class is first initialized, before any
    // instance exists.
    System.loadLibrary("HompathModule");
  }
  
  /**
   * Creates a temp file in the given directory, copies the URI's bytes into it, starts RestoreTask
   * with its absolute path and returns the file. The task starts only after try-with-resources has
   * closed both streams, so the copy is complete before the task reads it. An IOException is
   * rethrown unchanged through rethrowUnchecked.
   */
  private final File copyUriToCache(ContentResolver resolver, Uri uri, File directory)
  {
    try
    {
      File tempFile = File.createTempFile("suffix", "prefix", directory);
      try (FileOutputStream output = new FileOutputStream(tempFile);
           InputStream input = resolver.openInputStream(uri))
      {
        // With a null stream nothing is copied, yet the empty temp file is still handed to
        // RestoreTask.
        if (input != null) {
          ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
        }
      }
      new RestoreTask().execute(new String[] { tempFile.getAbsolutePath() });
      return tempFile;
    }
    catch (IOException e)
    {
      throw rethrowUnchecked(e);
    }
  }
  
  /**
   * Called from RestoreTask.doInBackground, so the data store call runs off the main thread. It
   * trims the returned data like String.trim: start first moves past characters at or below ' ',
   * then end moves back the same way. For example, "  ok\n" gives start 2 and end 3 and returns
   * "ok". An all-blank string leaves start past end and yields an empty string.
   */
  private final String requestTrimmedData(String path)
  {
    HashMap<String, String> result = new HompathDataStore(this).fetchRecord(282002, new String[] { path });
    CharSequence data = result.get("data");
    int end = data.length() - 1;
    int start = 0;
    boolean startFound = false;
    // Strips leading and trailing characters up to ' '.
    while (start <= end)
    {
      boolean blank = data.charAt(startFound ? end : start) <= ' ';
      if (!startFound)
      {
        if (!blank) {
          startFound = true;
        } else {
          start += 1;
        }
      }
      else
      {
        if (!blank) {
          break;
        }
        end -= 1;
      }
    }
    return data.subSequence(start, end + 1).toString();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick or another request code shows the toast. RESULT_OK with a null URI shows
    // nothing.
    if ((requestCode == getRequestCode()) && (resultCode == RESULT_OK))
    {
      Uri documentUri = data.getData();
      if (documentUri != null)
      {
        ContentResolver contentResolver = getContentResolver();
        File cacheDir = getCacheDir();
        copyUriToCache(contentResolver, documentUri, cacheDir);
      }
    }
    else
    {
      Toast.makeText(this, "No file selected", Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  public void onBackPressed()
  {
    // Sets RESULT_OK before the default back handling finishes the activity, so the caller
    // receives it.
    setResult(RESULT_OK);
    super.onBackPressed();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The resource picks portrait or landscape.
    if (getResources().getBoolean(R.bool.portrait_only)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    setContentView(R.layout.activity_restore_data);
    this.settings = new BackupSettings(this);
    this.dialogHolder = new BackupDialogHolder(this);
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    setSupportActionBar(this.toolbar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    setTitle("Restore");
    this.infoText = ((TextView)findViewById(R.id.txt_infotext));
    this.infoText.setText(Html.fromHtml(getResources().getString(R.string.str_restore_info)));
    TextView restoreButton = (TextView)findViewById(R.id.restore);
    restoreButton.setOnClickListener(new OpenDocumentListener(this));
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    // The toolbar's up arrow, enabled in onCreate, ends the activity with RESULT_OK; the call
    // still goes on to the superclass.
    if (menuItem.getItemId() == android.R.id.home)
    {
      setResult(RESULT_OK);
      finish();
    }
    return super.onOptionsItemSelected(menuItem);
  }
  
  public final int getRequestCode()
  {
    return this.requestCode;
  }
  
  // Throws a checked exception without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
  
  /**
   * Runs one restore for the file path passed as the first argument: the progress dialog in
   * onPreExecute, the data store call in doInBackground, and result handling on the main thread in
   * onPostExecute.
   */
  public final class RestoreTask
    extends AsyncTask<String, Void, String>
  {
    // Activity that started this task, used by its dialog listeners.
    final RestoreData outer = RestoreData.this;
    private ProgressDialog progressDialog;
    
    public RestoreTask() {}
    
    @Override
    protected String doInBackground(String... paths)
    {
      RestoreData activity = RestoreData.this;
      String path = paths[0];
      String result = activity.requestTrimmedData(path);
      return result;
    }
    
    @Override
    protected void onPostExecute(String result)
    {
      super.onPostExecute(result);
      // The dialog created in onPreExecute is closed before the result is checked, on success and
      // on failure alike.
      ProgressDialog dialogToClose = this.progressDialog;
      dialogToClose.dismiss();
      CharSequence response = result;
      int end = response.length() - 1;
      int start = 0;
      boolean startFound = false;
      // Strips leading and trailing characters up to ' '.
      while (start <= end)
      {
        boolean blank = response.charAt(startFound ? end : start) <= ' ';
        if (!startFound)
        {
          if (!blank) {
            startFound = true;
          } else {
            start += 1;
          }
        }
        else
        {
          if (!blank) {
            break;
          }
          end -= 1;
        }
      }
      // Success means the response, trimmed by the loop above, equals "success:" ignoring case;
      // for example " SUCCESS:\n" passes and "success: done" fails.
      if (kotlin.text.StringsKt.equals(response.subSequence(start, end + 1).toString(), "success:", true))
      {
        BackupSettings restoreSettings = RestoreData.this.settings;
        restoreSettings.setRestoreMode(AppUtils.formatDate(new Date(), "dd MMM yyyy h:mm:ss a"));
        HompathDataStore store = new HompathDataStore(RestoreData.this);
        ArrayList<HashMap<String, String>> physicians = store.fetchList(180000);
        // When list 180000 is null or empty, the preferences are left as they are and only the
        // dialog follows.
        if ((physicians != null) && (!physicians.isEmpty()))
        {
          // Only the first physician in the list is used: its id is saved and also used to fetch
          // record 280000, which holds the registration patterns.
          HashMap<String, String> details = store.fetchRecord(280000, new String[] { physicians.get(0).get("id") });
          AppPreferences preferences = new AppPreferences(RestoreData.this);
          preferences.setPhysicianId(physicians.get(0).get("id"));
          String registrationNumeric = details.get("registrationNumeric");
          // Each pattern is stored only when its field is non-empty; a non-empty
          // registrationNumeric must parse as an int, or parseInt throws NumberFormatException.
          if (registrationNumeric.length() > 0)
          {
            String numericValue = details.get("registrationNumeric");
            preferences.setRegistrationNumberPattern(Integer.parseInt(numericValue));
          }
          String registrationAlpha = details.get("registrationAlpha");
          if (registrationAlpha.length() > 0)
          {
            preferences.setRegistrationAlphaPattern(details.get("registrationAlpha"));
          }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(RestoreData.this);
        builder.setTitle("Restore");
        builder.setMessage(Html.fromHtml("<center>Your patient and physician data is restored. You can use the app.</center>"));
        // OK on this dialog runs RestoreFinishListener, which finishes this activity with
        // RESULT_OK.
        builder.setPositiveButton("OK", new RestoreFinishListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
      }
      else
      {
        // On failure the activity stays open and nothing in the settings or preferences changes.
        Toast.makeText(RestoreData.this, "Failed to restored data.", Toast.LENGTH_SHORT).show();
      }
    }
    
    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      this.progressDialog = new ProgressDialog(RestoreData.this);
      ProgressDialog dialog = this.progressDialog;
      dialog.setTitle("Restore");
      dialog = this.progressDialog;
      dialog.setMessage("Restoring data");
      dialog = this.progressDialog;
      dialog.setCancelable(true);
      dialog = this.progressDialog;
      dialog.show();
    }
  }
  
  public static final class Companion
  {
    private Companion() {}
  }
}
