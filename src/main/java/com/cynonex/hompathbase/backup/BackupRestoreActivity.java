/*
 * Links a Dropbox account and backs up or restores one file, named by FavoritesStore.FILE_NAME,
 * under the app's files/backup directory. BackupSettings is shared by every step and holds the
 * access token and the last backup and restore labels. A backup has HompathDataStore produce the
 * file, then uploads it over the remote copy. A restore downloads the remote copy and, after the
 * user confirms, has HompathDataStore read it back and reloads the physician preferences into
 * AppPreferences. Once the account is linked from a home-screen launch, a download starts by
 * itself. A finished restore or download outcome schedules the repeating backup alarm.
 */
package com.cynonex.hompathbase.backup;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.hompath.AlarmReceiver;
import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;
import app.session.FavoritesStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class BackupRestoreActivity extends AppCompatActivity {
    /**
     * The secret is the Dropbox access token. An empty secret means no account is linked, and the
     * layouts, the home-screen check and onResume all test for that.
     */
    BackupSettings settings;
    private TextView infoText;
    private LinearLayout loggedOutLayout;
    private LinearLayout loggedInLayout;
    private Button backupHelpButton;
    private Button authButton;
    private Button unauthButton;
    private Button cancelButton;
    private Button dontShowAgainButton;

    TextView autoBackupText;
    TextView lastBackupText;
    /**
     * Mirrors the last value passed to toggleLoggedInView.
     */
    boolean loggedIn;
    private Toolbar toolbar;

    static {
        // Loads the native library once, when the class is initialised, before any instance is
        // created.
        System.loadLibrary("HompathModule");
    }

    /**
     * Runs a backup off the UI thread. It makes sure the backup directory exists, sends the
     * data-store request, and uploads only if that request answers success: (case ignored). The
     * returned string is shown as a toast.
     */
    class BackupTask extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(Void... params) {
            String fpath = getFilesDir().getPath() + File.separator + "backup/";
            File mydir = new File(fpath);
            if (!mydir.exists()) {
                mydir.mkdirs();
            }
            String response = requestBackupStatus(fpath);
            return (response.equalsIgnoreCase("success:") ? uploadBackup(fpath + FavoritesStore.FILE_NAME)
                    : "Failed to generate backup.");
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            progressDialog.dismiss();
            // uploadBackup stores a timestamp in the backup mode only after a successful upload.
            // The label therefore shows the new time on success and the previous value otherwise.
            BackupRestoreActivity.this.lastBackupText.setText(settings.getBackupMode());
            Toast.makeText(BackupRestoreActivity.this, response, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BackupRestoreActivity.this);
            progressDialog.setTitle("Backup");
            progressDialog.setMessage("Backing up data to server");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * Fetches the remote backup in the background, then on the UI thread either offers the restore
     * dialog or schedules the auto backup and closes with RESULT_OK.
     */
    class DownloadTask extends AsyncTask<Void, Void, String> {
        final BackupRestoreActivity outer = BackupRestoreActivity.this;
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(Void... params) {
            String path = getFilesDir().getPath() + File.separator + "backup/";
            return downloadBackup(path);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            progressDialog.dismiss();
            if(response.equalsIgnoreCase("200")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BackupRestoreActivity.this);
                builder.setMessage("Backup of your patient data is available and data will be restored now.");
                builder.setTitle("Restore");
                builder.setPositiveButton("Continue", new ConfirmRestoreListener(this));
                builder.setNegativeButton("No",new RestoreCompleteListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
            } else if(response.equalsIgnoreCase("404")){
                BackupRestoreActivity.this.scheduleAutoBackup();
                Toast.makeText(BackupRestoreActivity.this, "No Backup found.", Toast.LENGTH_SHORT).show();
                BackupRestoreActivity.this.setResult(RESULT_OK);
                BackupRestoreActivity.this.finish();
            } else {
                BackupRestoreActivity.this.scheduleAutoBackup();
                Toast.makeText(BackupRestoreActivity.this, "There may be a some problem, Try again later.", Toast.LENGTH_SHORT).show();
                BackupRestoreActivity.this.setResult(RESULT_OK);
                BackupRestoreActivity.this.finish();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BackupRestoreActivity.this);
            progressDialog.setTitle("Restore");
            progressDialog.setMessage("Restoring data from server");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    /**
     * Shows exactly one of the two layouts and records the state in loggedIn.
     */
    private void toggleLoggedInView(boolean isLoggedIn) {
        this.loggedIn = isLoggedIn;
        if(isLoggedIn) {
            this.loggedInLayout.setVisibility(View.VISIBLE);
            this.loggedOutLayout.setVisibility(View.GONE);
        } else {
            this.loggedOutLayout.setVisibility(View.VISIBLE);
            this.loggedInLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new client on each call from the given token. No client is kept, so a newly saved
     * token is used on the very next request.
     */
    public static DbxClientV2 createDropboxClient(String accessToken) {
        DbxRequestConfig requestConfig = new DbxRequestConfig("Hompath", "en_US");
        return new DbxClientV2(requestConfig, accessToken);
    }

    /**
     * Passes the full backup file path to the data store with record code 282002 and returns the
     * trimmed data entry. RestoreTask compares that entry with success:.
     */
    public String requestRestoreStatus(String destinationPath) {
        HompathDataStore dataStore=new HompathDataStore(this);
        HashMap<String, String> data = dataStore.fetchRecord(282002, new String[]{destinationPath+ FavoritesStore.FILE_NAME});
        return data.get("data").trim();
    }

    /**
     * Uploads the local file to the Dropbox root under the same name, replacing any existing copy.
     * When the upload returns metadata, the current time, formatted with the pattern dd MMM yyyy
     * h:mm:ss a, is saved as the backup label and a success message is returned. A DbxException
     * returns a failure message, and an IOException returns the empty string. The stream is closed
     * in finally on every path.
     */
    public String uploadBackup(String path) {
        String response = "";
        File localFile = new File(path);
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(localFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            inputStream = null;
        }
        try {
            if (createDropboxClient(settings.getSecret()).files().uploadBuilder("/" + FavoritesStore.FILE_NAME)
                    .withMode(WriteMode.OVERWRITE).uploadAndFinish(inputStream) != null) {
                settings.setBackupMode(AppUtils.formatDate(new Date(), "dd MMM yyyy h:mm:ss a"));
                response = "Backed up successfully.";
            }
            Log.i("Success", "The uploaded file's rev is: ");
        } catch (DbxException e) {
            e.printStackTrace();
            response = "Failed to upload file on server.";
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_OK, like the toolbar up button and the other exits from this
        // screen.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is fixed by a boolean resource, so the layout never rotates.
        if (getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        settings = new BackupSettings(this);
        // Permits every operation, including disk and network access, on the calling thread under
        // StrictMode.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        setContentView(R.layout.backup_restore_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle("Backup & Restore");
        infoText = (TextView) findViewById(R.id.txt_infotext);
        infoText.setText(Html.fromHtml(getResources().getString(R.string.str_info)));

        authButton = (Button) findViewById(R.id.auth_button);
        unauthButton = (Button) findViewById(R.id.unauth_button);
        this.authButton.setText("Link from Dropbox");
        this.unauthButton.setText("Unlink from Dropbox");
        lastBackupText = (TextView) findViewById(R.id.lastbackup);
        autoBackupText =(TextView) findViewById(R.id.autobackup);
        backupHelpButton = (Button) findViewById(R.id.backuphelp);
        cancelButton = (Button) findViewById(R.id.cancel);
        dontShowAgainButton = (Button) findViewById(R.id.dontshowagain);
        loggedOutLayout= (LinearLayout) findViewById(R.id.logged_out_display);
        loggedInLayout= (LinearLayout) findViewById(R.id.logged_in_display);

        // Each listener receives this activity so it can reach its settings, views and tasks.
        authButton.setOnClickListener(new DropboxLoginClickListener(this));
        unauthButton.setOnClickListener(new DropboxSyncClickListener(this));
        cancelButton.setOnClickListener(new CloseActivityClickListener(this));
        dontShowAgainButton.setOnClickListener(new DisableAskClickListener(this));
        autoBackupText.setOnClickListener(new BackupTypeClickListener(this));

        findViewById(R.id.backup).setOnClickListener(new StartBackupClickListener(this));
        findViewById(R.id.restore).setOnClickListener(new StartRestoreClickListener(this));
        // Linked state is derived only from whether a token is stored.
        toggleLoggedInView(!settings.getSecret().isEmpty());
        lastBackupText.setText(settings.getBackupMode()+"");
        autoBackupText.setText(settings.getBackupType()+"");
        // The home extra distinguishes an automatic prompt at startup from a visit the user opened
        // on purpose.
        boolean isCalledFromHomeScreen=getIntent().getBooleanExtra("home",false);
        if(isCalledFromHomeScreen) {
            // From the home screen the prompt closes at once in three cases: the user turned
            // asking off, an account is linked with a backup label other than Never, or an account
            // is linked with a non-empty restore label. In every other case the screen stays open
            // as a prompt.
            if ((!settings.isAskAlways()) || (!settings.getSecret().isEmpty() && !settings.getBackupMode().equalsIgnoreCase("Never")) || (!settings.getSecret().isEmpty() && !settings.getRestoreMode().isEmpty())) {
                this.setResult(Activity.RESULT_OK);
                this.finish();
                return;
            }
        } else {
            // Outside the home-screen launch, the don't-show-again option is hidden and the
            // toolbar gets an up arrow, which onOptionsItemSelected handles.
            dontShowAgainButton.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.setResult(Activity.RESULT_OK);
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns, including after the Dropbox auth flow. With no stored
        // token, a token from Auth is saved and the view switches to linked. toggleLoggedInView
        // has just set loggedIn, so a home-screen launch then starts the download right away. If
        // Auth has no token either, the stored keys are cleared and the logged-out view is shown.
        if(settings.getSecret().isEmpty()) {
            String accessToken = Auth.getOAuth2Token();
            if (accessToken != null) {
                settings.setSecret(accessToken);
                toggleLoggedInView(true);
                boolean isCalledFromHomeScreen = this.getIntent().getBooleanExtra("home", false);
                if (isCalledFromHomeScreen && loggedIn) {
                    new DownloadTask().execute();
                }
            } else {
                this.showLoggedOut();
            }
        }
    }
    private void clearSettings() {
        settings.setAccessKey("");
        settings.setSecret("");
    }

    /**
     * Clears the stored access key and secret before switching layouts, so the empty-secret check
     * treats the account as unlinked.
     */
    final void showLoggedOut() {
        clearSettings();
        toggleLoggedInView(false);
    }

    /**
     * Builds a broadcast to AlarmReceiver with the backup action. FLAG_CANCEL_CURRENT together
     * with the explicit cancel leaves only one such alarm registered. The calendar holds the
     * current time, so the first trigger is immediate, followed by one every 60000 ms.
     */
    final void scheduleAutoBackup() {
        Intent alarmIntent = new Intent(getBaseContext(), AlarmReceiver.class);
        alarmIntent.setAction("com.hompath.alarm.BACKUP");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Replace any pending alarm with one repeating every minute
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),1000 * 60, pendingIntent);
    }

    /**
     * Sends the data-store request in the background. On the UI thread it saves a restore
     * timestamp only when the answer is success:, then reloads physician preferences, schedules
     * the auto backup and closes.
     */
    class RestoreTask extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            String fpath = getFilesDir().getPath() + File.separator + "backup/";
            return requestRestoreStatus(fpath);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            progressDialog.dismiss();
            if(response.trim().equalsIgnoreCase("success:")){
                settings.setRestoreMode(AppUtils.formatDate(new Date(),"dd MMM yyyy h:mm:ss a"));
                Toast.makeText(BackupRestoreActivity.this, "Restore successfully.", Toast.LENGTH_SHORT).show();
            }
            HompathDataStore dataStore = new HompathDataStore(BackupRestoreActivity.this);
            // The id of the first entry from list 180000 selects the 280000 detail record, and
            // that id becomes the stored physician id. Each registration pattern is overwritten
            // only when its detail value is non-empty. For example, registrationNumeric "6" sets
            // the number pattern to 6.
            ArrayList<HashMap<String, String>> values = dataStore.fetchList(180000);
            if(values !=null && !values.isEmpty()) {
                HashMap<String, String>  physicianDetail = dataStore.fetchRecord(280000, new String[]{values.get(0).get("id")});
                AppPreferences appPreferences = new AppPreferences(BackupRestoreActivity.this);
                appPreferences.setPhysicianId(values.get(0).get("id"));
                if(!physicianDetail.get("registrationNumeric").isEmpty()) {
                    appPreferences.setRegistrationNumberPattern(Integer.parseInt(physicianDetail.get("registrationNumeric")));
                }
                if(!physicianDetail.get("registrationAlpha").isEmpty()) {
                    appPreferences.setRegistrationAlphaPattern(physicianDetail.get("registrationAlpha"));
                }
            }
            // Runs whether or not the restore reported success.
            BackupRestoreActivity.this.scheduleAutoBackup();
            BackupRestoreActivity.this.setResult(Activity.RESULT_OK);
            BackupRestoreActivity.this.finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BackupRestoreActivity.this);
            progressDialog.setTitle("Restore");
            progressDialog.setMessage("Restoring data");
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

    }

    /**
     * Passes the full backup file path to the data store with record code 282001 and returns the
     * trimmed data entry. BackupTask uploads only when this entry equals success:, ignoring case.
     */
    public String requestBackupStatus(String destinationPath) {
        HompathDataStore dataStore=new HompathDataStore(this);
        HashMap<String, String> data = dataStore.fetchRecord(282001, new String[]{destinationPath+ FavoritesStore.FILE_NAME});
        return data.get("data").trim();
    }

    /**
     * Returns 200 only after the download has completed into the local file, and 404 otherwise.
     * When the local file is missing, it first creates the directory and then sends the same
     * data-store request that BackupTask uses, discarding the answer.
     */
    public String downloadBackup(String destinationPath) {
        String response = "404";
        File localFile = new File(destinationPath+ FavoritesStore.FILE_NAME);
        if(!localFile.exists()){
            File mydir=new File(destinationPath);
            mydir.mkdirs();
            try {
                mydir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            requestBackupStatus(destinationPath);
        }
        FileOutputStream outputStream= null;
        try {
            // Opening the file for writing truncates any existing local copy before the download
            // starts.
            outputStream = new FileOutputStream(localFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
           DbxClientV2 client=createDropboxClient(settings.getSecret());
           DbxUserFilesRequests filesRequests=client.files();
           // A null revision requests the latest version of the root file, which is streamed
           // straight into the local file.
           DbxDownloader<FileMetadata> downloader = filesRequests.download("/"+ FavoritesStore.FILE_NAME, null);
           downloader.download(outputStream);
           response="200";
        } catch (DbxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

}
