/*
 * Checks for a newer build, downloads its APK through the system DownloadManager and opens the
 * package installer. Update data either comes as JSON in the launching intent or is requested
 * through NetworkAdapter, whose result is posted to the UI thread and passed to showUpdateInfo
 * when it is newer. Download progress is kept in AppPreferences: the contact number holds the
 * state, alongside the download id and file path. This lets showUpdateInfo and onResume pick up a
 * download started earlier. The click listeners in this package start, cancel and install
 * downloads by working directly on the package-private fields.
 */
package com.cynonex.hompathbase.hompath;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.session.AppPreferences;
import app.session.AppUtils;
import com.google.gson.Gson;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.network.Entity.UpdaterData;
import com.cynonex.hompathbase.network.NetworkAdapter;

import java.io.File;
import java.util.List;

public class Updater extends AppCompatActivity implements NetworkAdapter.RequestCompleteListener{
    private Toolbar toolbar;
    private TextView versionNameView;
    private WebView releaseNoteView;
    /**
     * Package-private so the listener and runnable classes can switch views and buttons directly.
     */
    LinearLayout updateLayout, upToDateLayout;
    TextView latestVersionView;
    DownloadManager downloadManager;
    /**
     * Id of the current DownloadManager request, also saved as the download ref in downloadState.
     */
    long downloadId;
    AppPreferences downloadState;
    ProgressBar progressBar;
    private ProgressBar progressBarSecondary;
    Button btnDownload, btnInstall, btnCancel;
    /**
     * Registered by DownloadClickListener when a download starts.
     */
    final BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

    /**
     * Shows the update panel for the given data, then restores the download controls from the
     * stored state.
     */
    public void showUpdateInfo(UpdaterData updaterData) {
        progressBar.setVisibility(View.GONE);
        progressBarSecondary.setVisibility(View.GONE);

        upToDateLayout.setVisibility(View.GONE);
        updateLayout.setVisibility(View.VISIBLE);
        latestVersionView.setText("New Available Version: " + updaterData.VERSION_NAME);
        releaseNoteView.loadData(updaterData.ReleaseNote,"text/html", "UTF-8");
        // The tag carries the download URL to DownloadClickListener.
        btnDownload.setTag(updaterData.URL);

        // stored download state: 0 idle, 1 downloaded, 2 downloading
        if (downloadState.getContactNumber() == 2) {
            latestVersionView.setText(getResources().getString(R.string.app_name) + " is downloading, Please wait..");
            btnDownload.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            // Queries the stored download again so its current status is shown; if the manager has
            // no such row, the downloading text stays.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadState.getDownloadRef());
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                handleDownloadStatus(c);
            }
        }
        else {
            if (downloadState.getContactNumber() == 1) {

                File file = new File(Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name) + ".apk");
                if (!file.exists()) {
                    btnInstall.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                    btnDownload.setVisibility(View.GONE);
                    latestVersionView.setText(getResources().getString(R.string.app_name) + " is downloaded.");
                }
            }
        }
    }

    /**
     * Must set up downloadState and the views before showUpdateInfo runs, because that method
     * reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only boolean resource fixes the orientation, and it can differ by device
        // configuration.
        if (getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_update);
        downloadState = new AppPreferences(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        updateLayout = (LinearLayout) findViewById(R.id.lnl_update);
        updateLayout.setVisibility(View.GONE);

        upToDateLayout = (LinearLayout) findViewById(R.id.lnl_uptodate);
        upToDateLayout.setVisibility(View.GONE);

        versionNameView = (TextView) findViewById(R.id.version_name);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBarSecondary = (ProgressBar) findViewById(R.id.progressBar2);

        btnDownload = (Button) findViewById(R.id.btn_download);
        btnInstall = (Button) findViewById(R.id.btn_insatll);
        btnCancel = (Button) findViewById(R.id.btn_cancel);

        latestVersionView = (TextView) findViewById(R.id.txt_latestversion);

        releaseNoteView = (WebView) findViewById(R.id.wb_release_note);
        // Update data passed in the intent as JSON is shown at once, with no network call.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("updatedData")) {
            String updatedData = getIntent().getStringExtra("updatedData");
            UpdaterData updaterData = new Gson().fromJson(updatedData, UpdaterData.class);
            showUpdateInfo(updaterData);
        }
        else {
            if (AppUtils.isNetworkAvailable(this)) {
                progressBar.setVisibility(View.VISIBLE);
                NetworkAdapter networkAdapter = new NetworkAdapter(this, this);
                // The answer arrives in OnRequestComplete.
                networkAdapter.isValidProductStudent();
            }
            else{
                // With no network, the screen falls back to the up-to-date panel and a toast.
                progressBar.setVisibility(View.GONE);
                upToDateLayout.setVisibility(View.VISIBLE);
                String message = "Please check network setting.";
                Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
                toast.show();
            }
        }

        // This label and the current version in UpdateCheckRunnable are both "6.0.0" and need to
        // change together.
        versionNameView.setText("Version: " + "6.0.0");

        btnDownload.setOnClickListener(new DownloadClickListener(this));
        btnCancel.setOnClickListener(new CancelClickListener(this));
        btnInstall.setOnClickListener(new InstallClickListener(this));
    }

    // Updates the buttons and status text from a DownloadManager row and returns the shown message.
    String handleDownloadStatus(Cursor c) {
        // Reads the status, reason and local_uri columns by name, so the cursor must already be on
        // a row.
        int status = c.getInt(c.getColumnIndex("status"));
        int extraStatus = c.getInt(c.getColumnIndex("reason"));

        Uri downloadUri = null;
        String downloadFileIsPrimary = c.getString(c.getColumnIndex("local_uri"));
        if (downloadFileIsPrimary != null && !downloadFileIsPrimary.isEmpty()) {
            downloadUri = Uri.parse(downloadFileIsPrimary);
        }
        // While no local file exists yet, uriPath stays empty and strName becomes an empty name.
        String uriPath = "";
        if (downloadUri != null) {
            uriPath = downloadUri.getPath();
        }

        String statusText = "";
        String reasonText = "";
        File fileName = new File(uriPath);
        String strName = fileName.getName();
        // Example: a failed row with reason ERROR_INSUFFICIENT_SPACE clears the stored id, sets
        // state 0, shows the download button again, and writes and toasts the space message.
        switch (status) {
            case DownloadManager.STATUS_PAUSED:
                switch (extraStatus) {
                    case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                        reasonText = "Paused waiting for wifi.";
                        break;
                    case DownloadManager.PAUSED_UNKNOWN:
                        reasonText = "PAUSED_UNKNOWN";
                        break;
                    case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                        reasonText = "Paused waiting for network.";
                        break;
                    case DownloadManager.PAUSED_WAITING_TO_RETRY:
                        reasonText = "Paused waiting for retry.";
                        break;
                    default:
                        break;
                }
                break;
            // Pending rows leave the text empty, and that empty text is still written to the view
            // and toasted.
            case DownloadManager.STATUS_PENDING:
                break;
            case DownloadManager.STATUS_RUNNING:
                reasonText = getResources().getString(R.string.app_name) + " is downloading, Please wait..";
                // Running keeps state 2 and the cancel button, so the download can still be
                // cancelled.
                downloadState.setContactNumber(2);
                btnInstall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnDownload.setVisibility(View.GONE);
                break;
            case DownloadManager.STATUS_FAILED:
                switch (extraStatus) {
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        // Every failure reason clears the stored id to -1, so onResume stops
                        // querying a download that has ended.
                        downloadState.setDownloadRef(-1L);
                        reasonText = "Error in download, cannot resume please re-download it. ";
                        break;
                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "Error, device not found.";
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "Error, file already exists.";
                        break;
                    case DownloadManager.ERROR_FILE_ERROR:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "Error in file.";
                        break;
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "Error, http data error.";
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "Error, insufficient space, please free some space.";
                        break;
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "ERROR_TOO_MANY_REDIRECTS";
                        break;
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "ERROR_UNHANDLED_HTTP_CODE";
                        break;
                    case DownloadManager.ERROR_UNKNOWN:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "ERROR_UNKNOWN";
                        break;
                    default:
                        downloadState.setDownloadRef(-1L);
                        reasonText = "Error Download Failed.";
                        break;
                }
                downloadState.setContactNumber(0);
                btnInstall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnDownload.setVisibility(View.VISIBLE);
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                statusText = getResources().getString(R.string.app_name) + " is downloaded.";
                downloadState.setContactNumber(1);
                // installApk later opens this stored path.
                downloadState.setDownloadPath(uriPath);
                btnInstall.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnDownload.setVisibility(View.GONE);
                reasonText = "Filename:\n" + strName;
                // Returns early with an empty string, so the view text and toast below are skipped
                // and the view keeps its previous text.
                return "";
            default:
                break;
        }

        latestVersionView.setText(reasonText);
        Toast toast = Toast.makeText(this, reasonText, Toast.LENGTH_LONG);
        // The toast appears near the top, offset 25 px across and 400 px down.
        toast.setGravity(Gravity.TOP, 25, 400);
        toast.show();
        return reasonText;
    }

    /**
     * Reports whether the top task in the device's running-task list belongs to this package,
     * comparing package names without regard to case.
     */
    final boolean isAppOnTop() {
        boolean isOnTop = false;
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(Integer.MAX_VALUE);
        // getRunningTasks lists the most recent task first, so index 0 is taken as the foreground
        // one.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = runningTasks.get(0);
        String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();

        if (!foregroundTaskPackageName.equalsIgnoreCase(getPackageName())) {
            isOnTop = false;
        }
        else {
            isOnTop = true;
        }

        return isOnTop;
    }

    /**
     * Returns true without inflating anything, so the toolbar shows no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // -1 means no download is tracked; otherwise the row is read again so progress made while
        // the screen was hidden is shown.
        if (downloadState.getDownloadRef() != -1L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadState.getDownloadRef());
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                handleDownloadStatus(c);
            }
        }
    }

    /**
     * runOnUiThread runs the check on the main thread because it touches views; a null result is
     * ignored and leaves the progress bar showing.
     */
    @Override
    public void OnRequestComplete(int requestCode, Object objectResult) {
        if (objectResult != null) {
            runOnUiThread(new UpdateCheckRunnable(this,objectResult));
        }
    }

    /**
     * Opens the system package installer for the stored download path.
     */
    public void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 on, a file URI cannot be handed to another app, so the file is shared
            // through the FileProvider with the read grant below. Parsing the stored value and
            // taking its path works whether it holds a plain path or a file URI.
            File file = new File(Uri.parse(downloadState.getDownloadPath()).getPath());
            Uri outputFileUri = FileProvider.getUriForFile(this, "com.cynonex.hompath.provider", file);
            Intent intentInstall = new Intent(Intent.ACTION_VIEW);
            intentInstall.setDataAndType(outputFileUri, "application/vnd.android.package-archive");
            intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intentInstall);
        } else {
            // Older versions accept the stored value directly as the data URI.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(downloadState.getDownloadPath()),
                            "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    }
}
