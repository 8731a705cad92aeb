/*
 * Launch screen that prepares local files, validates the license and sends the user on to
 * registration, physician setup or the main screen. onCreate posts MainCheckRunnable after 500 ms.
 * initializeData then either runs SyncTask, when the database is ready and the app is registered,
 * or starts DataBaseService, whose broadcast reaches RegistrationReceiver only while this activity
 * is resumed. SyncTask checks the cached product key, fills in physician settings and turns stored
 * image files into Base64 database values, then posts MainRefreshRunnable. showBackupDialog either
 * asks for a backup or restore choice or calls openNextScreen, which starts the next activity and
 * finishes this one.
 */
package com.cynonex.hompathbase.hompath;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.backup.BackupSettings;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.network.Entity.AppData;
import com.cynonex.hompathbase.network.Entity.UpdaterData;
import com.cynonex.hompathbase.network.NetworkAdapter;
import com.cynonex.hompathbase.registration.AppRegistration;
import com.cynonex.hompathbase.registration.RegistrationPhysician;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.license.HompathDataStore;
import app.license.LicenseManager;
import app.session.AppPreferences;
import app.session.AppUtils;
import app.session.FavoritesStore;

public class MainActivity extends AppCompatActivity implements NetworkAdapter.RequestCompleteListener {
    static {
        // Loaded once when the class is initialized; if the native library is missing, loading the
        // class fails with UnsatisfiedLinkError.
        System.loadLibrary("HompathModule");
    }

    AppPreferences settings;
    SyncTask syncTask;
    private HompathDataStore database;
    /**
     * checkPermissions requests only the entries here that are not yet granted.
     */
    String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Static so AlarmReceiver can call it with just a Context; offline it returns at once, and it
     * passes no listener to the adapter.
     */
    public static void checkProductValidity(Context context) {
        if (!AppUtils.isNetworkAvailable(context)) return;
        NetworkAdapter adapter = new NetworkAdapter(context, null);
        adapter.isValidProductStudent();
    }

    /**
     * Stores the inverse: setAutoBackup(true) clears askAlways and setAutoBackup(false) sets it,
     * which is the first thing isBackupNever tests.
     */
    final void setAutoBackup(boolean status) {
        BackupSettings backupSettings = new BackupSettings(this);
        backupSettings.setAskAlways(!status);
    }

    /**
     * Returns true only when every permission is already granted; otherwise it requests the
     * missing ones under code 1232 and returns false, and onRequestPermissionsResult carries on
     * from there.
     */
    final boolean checkPermissions() {
        List<String> permissionsNeeded = new ArrayList<String>();

        for (String permission : requiredPermissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }

        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this,
                    permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    1232
            );
            return false;
        }

        return true;

    }

    /**
     * True only when askAlways is set and the backup mode equals "Never" ignoring case, the one
     * case in which showBackupDialog shows its dialog.
     */
    private boolean isBackupNever() {
        BackupSettings settings = new BackupSettings(this);
        if (!settings.isAskAlways()) {
            return false;
        }
        return settings.getBackupMode().equalsIgnoreCase("Never");
    }

    /**
     * Whatever this returns, onPostExecute ignores it and goes on to the backup prompt.
     */
    class SyncTask extends AsyncTask<Void, Void, String> {
        final MainActivity activity = MainActivity.this;

        @Override
        protected String doInBackground(Void... voids) {
            // Runs on a worker thread; it reads and writes settings, files and the database but
            // touches no views.
            FollowupManager followupManager = new FollowupManager(MainActivity.this);
            followupManager.discardFollowUp();
            String[] productFile = AppUtils.readCachedLines(getBaseContext(), getResources().getString(R.string.FolderPath));
            if (productFile.length >= 2) {
                AppData appData = new AppData();
                appData.ProductKey = productFile[1];
                appData.CdKey = productFile[0];
                // A "false" result from activation unregisters the app, but the sync goes on; only
                // the full-pay case below stops early.
                if (validateProductKey(appData).equalsIgnoreCase("false")) {
                    settings.setRegistered(false);
                }
                // With full pay set to "1" and an invalid license, the task unregisters and
                // returns before the physician, image and product-key steps.
                if (settings.getFullPay().equalsIgnoreCase("1") && !isLicenseValid()) {
                    settings.setRegistered(false);
                    return "PaymentDeu";
                }
            } else {
                settings.setRegistered(false);
            }

            // The field is assigned on this worker thread and reused by every step below.
            database = new HompathDataStore(MainActivity.this);

            // With no stored physician, the first id from list 180000 is adopted and its record
            // supplies the registration patterns; empty pattern values leave those settings
            // unchanged, and the numeric one must parse as an int.
            if (settings.getPhysicianId().isEmpty()) {
                ArrayList<HashMap<String, String>> physicianIds = database.fetchList(180000);
                if (physicianIds != null && !physicianIds.isEmpty()) {
                    HashMap<String, String> physicianData = database.fetchRecord(280000, new String[]{physicianIds.get(0).get("id")});
                    settings.setPhysicianId(physicianIds.get(0).get("id"));
                    if (!physicianData.get("registrationNumeric").isEmpty()) {
                        settings.setRegistrationNumberPattern(Integer.parseInt(physicianData.get("registrationNumeric")));
                    }
                    if (!physicianData.get("registrationAlpha").isEmpty()) {
                        settings.setRegistrationAlphaPattern(physicianData.get("registrationAlpha"));
                    }
                }
            }

            // Replace locally stored photo files with scaled Base64 copies
            ArrayList<HashMap<String, String>> data = database.fetchRecords(190000, new String[]{settings.getPhysicianId(),"0"});
            // Only paths under the app's files directory are converted; a value already replaced
            // by Base64 does not start with this path, so later runs skip it.
            String rootPath = getFilesDir().getPath();
            for (HashMap<String, String> patient : data)
            {
                if(patient.containsKey("photoLocation") && !patient.get("photoLocation").isEmpty())
                {
                    if(patient.get("photoLocation").startsWith(rootPath)) {
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        Bitmap bmp = BitmapFactory.decodeFile(patient.get("photoLocation"),bmOptions);
                        // An unreadable file is left in place and its record keeps the path.
                        if (bmp == null) {
                            continue;
                        }
                        // Scaled to exactly 200 by 200 pixels whatever the source aspect ratio,
                        // with filtering on.
                        bmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        // NO_WRAP keeps the Base64 text on one line with no line breaks.
                        String base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                        // The source file is deleted before the record is updated, so until
                        // updateRecord stores it the encoded string in memory is the only copy.
                        File imgFile  = new File(patient.get("photoLocation"));
                        if(imgFile.exists()){
                            imgFile.delete();
                        }

                        patient.put("photoLocation" , base64);
                        // The whole patient map, now holding the Base64 string, is written back
                        // under key 290002 for that id.
                        database.updateRecord(290002 , patient , " where id = " + patient.get("id"));
                    }
                }
            }

            // The physician's photoLocation and cilLogoLocation get the same conversion, each
            // saved in a separate update that carries only that one column.
            if (!settings.getPhysicianId().isEmpty()) {
                HashMap<String, String> physician = database.fetchRecord(280000, new String[]{settings.getPhysicianId()});
                if(physician.containsKey("photoLocation") && !physician.get("photoLocation").isEmpty())
                {
                    if(physician.get("photoLocation").startsWith(rootPath)) {
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        Bitmap bmp = BitmapFactory.decodeFile(physician.get("photoLocation"),bmOptions);
                        if (bmp != null) {
                            bmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);

                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            String base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                            File imgFile  = new File(physician.get("photoLocation"));
                            if(imgFile.exists()){
                                imgFile.delete();
                            }

                            HashMap<String , String> phoPhysician = new HashMap<>();
                            phoPhysician.put("photoLocation", base64);
                            String res = database.updateRecord(280002 , phoPhysician , " where id = " + settings.getPhysicianId());
                            Log.i("res" , res);
                        }
                    }
                }

                if(physician.containsKey("cilLogoLocation") && !physician.get("cilLogoLocation").isEmpty())
                {
                    if(physician.get("cilLogoLocation").startsWith(rootPath)) {
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        Bitmap bmp = BitmapFactory.decodeFile(physician.get("cilLogoLocation"),bmOptions);
                        if (bmp != null) {
                            bmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);

                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            String base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                            File imgFile  = new File(physician.get("cilLogoLocation"));
                            if(imgFile.exists()){
                                imgFile.delete();
                            }

                            HashMap<String , String> phoPhysician = new HashMap<>();
                            phoPhysician.put("cilLogoLocation", base64);
                            String res = database.updateRecord(280002 , phoPhysician , " where id = " + settings.getPhysicianId());
                            Log.i("res" , res);
                        }
                    }
                }
            }
            // The callback receives the cached lines along with this task.
            NetworkAdapter networkAdapter = new NetworkAdapter(MainActivity.this, new AppDataCallback(this, productFile));
            // Only with a stored CD key: the unique id is looked up by the Android id and the
            // upper-cased first cached line, then sent in the product-key request.
            if (!TextUtils.isEmpty(settings.getCdKey())) {
                String uniqueId = (String) database.fetchRecord(7010001, new String[]{database.getAndroidId(MainActivity.this), productFile[0].toUpperCase()}).get("uniqueID");
                networkAdapter.getStudentProductKeyNew(uniqueId);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Posted from onPostExecute on the main thread, so the backup prompt (or the next
            // screen) comes about 100 ms after the sync ends.
            new android.os.Handler().postDelayed(
                    new MainRefreshRunnable(this)
                    , 100);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Returns activateLicense's string unchanged; SyncTask treats "false", in any letter case, as
     * failure.
     */
    public String validateProductKey(AppData appData) {
        LicenseManager cLicenseManager = new LicenseManager(this);
        return cLicenseManager.activateLicense(appData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 20001 moves on; any other result leaves this screen
        // open.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            openNextScreen();
        }
    }

    final void showBackupDialog() {
        // Outside the ask-always-and-Never case the dialog is skipped and the next screen opens at
        // once.
        if (isBackupNever()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            View customeView = getLayoutInflater().inflate(R.layout.dialog_backup_restore, null);
            CheckBox checkBox = customeView.findViewById(R.id.checkBox);
            builder.setTitle("Backup & Restore");
            builder.setMessage(Html.fromHtml(getResources().getString(R.string.str_info)));
            builder.setView(customeView);
            builder.setPositiveButton("Backup", new BackupClickListener(this));
            builder.setNegativeButton("Restore", new RestoreClickListener(this));
            builder.setNeutralButton("Cancel", new MainActionListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            // Made non-cancelable so back presses and outside taps cannot close it; the user has
            // to pick a button.
            dialog.setCancelable(false);
            checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
            dialog.show();
            // DialogResizeListener is told of each layout change of the dialog's decor view.
            dialog.getWindow().getDecorView().addOnLayoutChangeListener(new DialogResizeListener(this, dialog));
            return;
        }
        openNextScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp);
        // Landscape unless the portrait_only resource is true.
        int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (getResources().getBoolean(R.bool.portrait_only)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        setRequestedOrientation(requestedOrientation);
        settings = new AppPreferences(this);
        // MainCheckRunnable runs about 500 ms later on the main thread.
        new Handler().postDelayed(new MainCheckRunnable(this) , 500);
        TextView versionNumber = (TextView)findViewById(R.id.textView4);
        versionNumber.setText("Version 6.0.0");
    }

    final void initializeData() {


        File favDir = new File(getFilesDir(), FavoritesStore.DB_DIR);

        // When DbDone is 2, each entry in the favorites directory is deleted; File.delete does not
        // remove a subdirectory that still has contents.
        if (settings.getDbDone() == 2 && favDir.isDirectory()) {
            String[] children = favDir.list();
            for (String child : children) {
                File toDelete = new File(favDir, child);
                toDelete.delete();
            }
        }
        // A missing directory also sets DbDone to 2 before the directory is created.
        if (!favDir.exists()) {
            settings.setDbDone(2);
            favDir.mkdirs();
        }

        // Move the old security key file to its new name
        File oldPubKeyObj = new File(new File(getFilesDir(), FavoritesStore.KEY_DIR), "securekey.dat");
        File oldSecPubDir = new File(getFilesDir(), FavoritesStore.KEY_DIR);
        File newpubKey = new File(oldSecPubDir, FavoritesStore.KEY_FILE);
        if (oldPubKeyObj.exists()) {
            oldPubKeyObj.renameTo(newpubKey);
        }

        // mkdirs and createNewFile change nothing when the directory or file already exists.
        File libPath = new File(getFilesDir(), FavoritesStore.LIB_DIR);
        libPath.mkdirs();

        File libFile = new File(libPath, FavoritesStore.LIB_FILE);
        try {
            libFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File databaseFile = new File(getFilesDir(), FavoritesStore.DB_DIR + "/HompathCoreLibrary.sqlite");
        // Without the core database file, the stored physician id and patient info are cleared, so
        // openNextScreen sends a registered user to RegistrationPhysician.
        if (!databaseFile.isFile()) {
            settings.setPhysicianId("");
            settings.clearPatientInfo();
        }

        if (AppUtils.isNetworkAvailable(MainActivity.this)) {

            // The sync runs only when DbDone is 1 and the app is registered; any other state, such
            // as a fresh DbDone of 2, starts DataBaseService instead.
            if (settings.getDbDone() == 1 && settings.isRegistered()) {
                syncTask = new SyncTask();
                syncTask.execute();
            } else {
                Intent mServiceIntent = new Intent(MainActivity.this, DataBaseService.class);
                startService(mServiceIntent);
            }
        } else {
            android.support.v7.app.AlertDialog.Builder myAlertDialog = new android.support.v7.app.AlertDialog.Builder(
                    MainActivity.this);
            myAlertDialog.setMessage("Please turn on your internet or wi-fi");
            // Retry hands control to MainDismissListener.
            myAlertDialog.setPositiveButton("Retry", new MainDismissListener(this));
            myAlertDialog.create().show();
        }
        // Reached both online and offline, so each call reschedules the alarm.
        scheduleBackupAlarm();
    }

    /**
     * The checks run in order: a locked or unregistered app goes to AppRegistration, a registered
     * one without a physician id to RegistrationPhysician, and any other to the main screen.
     */
    final void openNextScreen() {
        // Created here if still null, so the method works without onCreate's assignment.
        if (settings == null) {
            settings = new AppPreferences(this);
        }
        Intent intent;
        if (settings.isLocked()) {
            intent = new Intent(this, AppRegistration.class);
        } else if (!settings.isRegistered()) {
            intent = new Intent(this, AppRegistration.class);
        } else {
            if (TextUtils.isEmpty(settings.getPhysicianId())) {
                intent = new Intent(this, RegistrationPhysician.class);
            } else {
                intent = new Intent(this, com.cynonex.hompathbase.temp.MainActivity.class);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(0, R.anim.fade_out);
        // finish removes this launch screen, so Back from the next screen does not return here.
        finish();

    }

    @Override
    public void OnRequestComplete(int requestType, Object data) {
        if (data != null) {
            UpdaterData updaterData = (UpdaterData) data;
            // Any LatestVersion above -1.0, even 0.0, shows the update dialog on the main thread;
            // -1.0 or less, or a null result, runs SyncTask instead.
            if (-1.0 < updaterData.LatestVersion) {
                runOnUiThread(new UpdateDialogRunnable(this));
            } else {
                syncTask = new SyncTask();
                syncTask.execute();
            }
        } else {
            syncTask = new SyncTask();
            syncTask.execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // and that case is ignored here.
        try {
            unregisterReceiver(serviceReceiver);
        } catch (IllegalArgumentException ex) {
            // receiver was not registered
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first grant result decides: initializeData runs when that entry is granted,
        // whatever the others say.
        if (requestCode == 1232 &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializeData();
        }

    }

    /**
     * Created with the activity and registered only while it is resumed.
     */
    private final BroadcastReceiver serviceReceiver = new RegistrationReceiver(this);

    @Override
    protected void onResume() {
        super.onResume();
        // A broadcast from DataBaseService that arrives while the activity is paused is not
        // received.
        registerReceiver(serviceReceiver, new IntentFilter("com.cynonex.service.receiver"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * The alarm intent carries the ACTION action, so each firing runs AlarmReceiver's
     * product-validity check rather than its backup branch.
     */
    public void scheduleBackupAlarm() {

        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction("com.hompath.alarm.ACTION");
        // FLAG_CANCEL_CURRENT replaces a matching pending intent from an earlier call, so repeated
        // calls keep a single alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Replace any earlier alarm and repeat every half hour
        alarmManager.cancel(pendingIntent);
        // RTC_WAKEUP fires at wall-clock time and wakes the device; the first firing is now, then
        // every 1,800,000 ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR / 2, pendingIntent);

    }

    /**
     * Delegates to a fresh LicenseManager; SyncTask checks it only when full pay is "1".
     */
    public boolean isLicenseValid() {
        LicenseManager cLicenseManager = new LicenseManager(this);
        return cLicenseManager.isLicenseValid();
    }


}
