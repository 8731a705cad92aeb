/*
 * Hosts the backup screen, where the user chooses between manual and automatic backup and can
 * start a backup to storage. onCreate reads the saved frequency from BackupSettings and shows
 * either the manual or the automatic layout, with the matching radio button checked. Clicks go to
 * listener objects built with this activity; the static accessors in the companion object give
 * code outside the class access to private views, settings and the alarm scheduler. A manual
 * backup runs on an AsyncTask that sends a dated file path to HompathDataStore and reports the
 * outcome in a dialog or a toast.
 */
package com.cynonex.hompathbase.backup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import app.license.HompathDataStore
import app.session.AppUtils
import app.session.FavoritesStore
import com.cynonex.hompath.R
import com.cynonex.hompathbase.backup.dialog.BackupDialogHolder
import com.cynonex.hompathbase.backup.dialog.BackupDialogHolderB
import com.cynonex.hompathbase.hompath.AlarmReceiver
import java.io.File
import java.util.Calendar
import java.util.Date

class BackupData : AppCompatActivity() {

    private lateinit var frequencyGroup: RadioGroup
    private lateinit var optionGroup: RadioGroup

    private lateinit var autoBackupLayout: ConstraintLayout
    private lateinit var manualBackupLayout: ConstraintLayout

    private lateinit var manualRadio: RadioButton
    private lateinit var autoRadio: RadioButton

    private lateinit var radioDaily: RadioButton
    private lateinit var radioWeekly: RadioButton
    private lateinit var radioMonthly: RadioButton

    private lateinit var autoBackupInfoText: TextView
    private lateinit var autoBackupPathText: TextView

    private lateinit var backupNowButton: TextView
    private lateinit var autoBackupSaveButton: TextView

    private lateinit var settings: BackupSettings
    private lateinit var backupStore: BackupDialogHolder
    private lateinit var restoreStore: BackupDialogHolderB

    private lateinit var toolbar: Toolbar

    private var firstLaunch = true

    companion object {

        /**
         * Runs when the class is initialized, before any instance exists; if the native library
         * cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class fails to
         * initialize.
         */
        init {
            System.loadLibrary("HompathModule")
        }

        /**
         * Runs the top-level BackupTask of this package, not the inner class below, and passes it
         * only a context with no path.
         */
        fun startBackup(context: Context) {
            com.cynonex.hompathbase.backup.BackupTask(context).execute()
        }
        @JvmStatic fun getFrequencyGroup(a: BackupData) = a.frequencyGroup
        @JvmStatic fun getSettings(a: BackupData) = a.settings
        @JvmStatic fun scheduleAlarm(a: BackupData) = a.scheduleBackupAlarm()
        @JvmStatic fun getAutoBackupPathText(a: BackupData) = a.autoBackupPathText
        @JvmStatic fun getManualBackupLayout(a: BackupData) = a.manualBackupLayout
        @JvmStatic fun getAutoBackupLayout(a: BackupData) = a.autoBackupLayout
    }


    // Runs the backup request for the given path and returns the trimmed response.
    private fun requestTrimmed(path: String): String {
        // If the response has no "data" entry, the !! below throws; doInBackground catches that
        // and returns "". trim drops leading and trailing characters up to a space, so "
        // success:x\n" becomes "success:x".
        val response = HompathDataStore(this).fetchRecord(282001, arrayOf(path))["data"] as String?
        return response!!.trim { it <= ' ' }
    }

    /**
     * The inner task holds a reference to the activity, which would normally be reported as a
     * possible leak.
     */
    @SuppressLint("StaticFieldLeak")
    inner class BackupTask : AsyncTask<String, Void, String>() {
        /**
         * Exposed as a plain field so Java listener code can get the activity from the task.
         */
        @JvmField val outer = this@BackupData

        private lateinit var progressDialog: ProgressDialog
        /**
         * Written in doInBackground on the worker thread and read in onPostExecute, which
         * AsyncTask runs after the background work ends.
         */
        private var backupPath = ""

        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            progressDialog.dismiss()
            // The prefix match ignores case, so "SUCCESS:..." also counts. The empty string
            // returned after an exception fails the check and leads to the toast.
            if (result.startsWith("success:", true)) {
                val builder = AlertDialog.Builder(this@BackupData)
                builder.setTitle("Backup")
                // The message shows the chosen directory, not the full file name built in
                // doInBackground.
                builder.setMessage(Html.fromHtml(resources.getString(R.string.str_manual_backup_success, backupPath)))
                builder.setPositiveButton("OK", BackupDataFinishListener(this))
                val dialog = builder.create()
                dialog.show()
            } else Toast.makeText(this@BackupData, "Failed to generate backup.", Toast.LENGTH_SHORT).show()
        }

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = ProgressDialog(this@BackupData)
            progressDialog.setTitle("Backup")
            progressDialog.setMessage("Backing up data")
            // Back dismisses only the dialog. The task keeps running and onPostExecute still
            // reports the result.
            progressDialog.setCancelable(true)
            progressDialog.show()
        }

        override fun doInBackground(vararg params: String?): String {
            var execResponse: String
            try {
                backupPath = params[0]!!
                // The name is the directory, a separator, the favorites prefix and the date
                // pattern; day 5 of month 3 gives "_05_03_" plus the four-digit year. Two backups
                // on the same day therefore get the same name.
                val backupFile = params[0]!! + File.separator + FavoritesStore.favoritesPrefix + AppUtils.formatDate(Date(), "_dd_MM_yyyy")
                execResponse = requestTrimmed(backupFile)
            } catch (ex: Exception) {
                // Any failure, including a null path or a missing response, becomes "" and is
                // reported as a failed backup.
                execResponse = ""
            }
            return execResponse
        }
    }

    /**
     * filePath is the target directory; the file name is added in doInBackground.
     */
    fun startBackup(filePath: String) {
        BackupTask().execute(filePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            data?.dataString
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun scheduleBackupAlarm() {
        // The action string lets AlarmReceiver tell this alarm apart from others.
        var intent = Intent(baseContext, AlarmReceiver::class.java)
        intent.action = "com.hompath.alarm.BACKUP"

        // With request code 0 and FLAG_CANCEL_CURRENT, an existing matching PendingIntent is
        // cancelled and replaced by a new one.
        val pendingIntent = PendingIntent.getBroadcast(this, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT)

        val calendar = Calendar.getInstance()

        calendar.timeInMillis = System.currentTimeMillis()
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Removing any alarm with a matching intent first means repeated calls replace the
        // schedule rather than add to it.
        alarmManager.cancel(pendingIntent)

        // The first trigger is the current time, then it repeats every 1000 * 60 = 60,000 ms.
        // Since API 19, setRepeating is inexact, so the system may batch or delay deliveries.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, (1000 * 60).toLong(), pendingIntent)
    }

    override fun onBackPressed() {
        // The result must be set before super finishes the activity so the caller receives
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = if (resources.getBoolean(R.bool.portrait_only))
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE


        setContentView(R.layout.activity_backup_restore)

        settings = BackupSettings(this)
        backupStore = BackupDialogHolder(this)
        restoreStore = BackupDialogHolderB(this)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar above having installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = "Backup"

        autoBackupLayout = findViewById(R.id.lnl_auto_backup)
        manualBackupLayout = findViewById(R.id.lnl_manual_backup)

        manualRadio = findViewById(R.id.btn_manual)
        autoRadio = findViewById(R.id.btn_auto_backup)

        backupNowButton = findViewById(R.id.backupNow)

        autoBackupInfoText = findViewById(R.id.txt_auto_backup_info)
        autoBackupPathText = findViewById(R.id.txt_auto_backup_path)

        frequencyGroup = findViewById(R.id.radioGroupBackupFrequency)
        optionGroup = findViewById(R.id.rg_backup_option)

        autoBackupSaveButton = findViewById(R.id.auto_backup_save)

        radioMonthly = findViewById(R.id.rbtn_monthly)
        radioDaily = findViewById(R.id.rbtn_daily)
        radioWeekly = findViewById(R.id.rbtn_weekly)

        autoRadio.setOnClickListener(ShowBackupGroupClickListener(this))
        manualRadio.setOnClickListener(HideBackupGroupClickListener(this))

        // Never means no automatic backup, so only the manual layout is shown.
        if (settings.getBackupType().equals(BackupSettings.BackupFrequency.Never)) {
            manualBackupLayout.visibility = View.VISIBLE
            autoBackupLayout.visibility = View.GONE
            manualRadio.isChecked = true
        } else {
            manualBackupLayout.visibility = View.GONE
            autoBackupLayout.visibility = View.VISIBLE
            autoRadio.isChecked = true

            // Never was handled above, so the else branch only catches other values, and then no
            // frequency button is checked.
            when (settings.getBackupType()) {
                BackupSettings.BackupFrequency.Monthly -> radioMonthly.isChecked = true
                BackupSettings.BackupFrequency.Weekly -> radioWeekly.isChecked = true
                BackupSettings.BackupFrequency.Daily -> radioDaily.isChecked = true
                else -> {}
            }
        }

        autoBackupInfoText.text = Html.fromHtml(resources.getString(R.string.str_auto_backup_info))

        // Shows the same app-named folder on external storage that is created at the end of
        // onCreate.
        autoBackupPathText.text = Environment.getExternalStorageDirectory().toString() +
                File.separator + resources.getString(R.string.app_name)

        backupNowButton.setOnClickListener(BackupToStorageClickListener(this))
        autoBackupSaveButton.setOnClickListener(BackupFrequencyClickListener(this))
        // The Dropbox button opens BackupRestoreActivity with no extras.
        findViewById<View>(R.id.btn_dropbox).setOnClickListener { startActivity(Intent(this, BackupRestoreActivity::class.java)) }

        PermissionHelper.requestStoragePermissions(this)

        val file = File(Environment.getExternalStorageDirectory().toString() +
                File.separator + resources.getString(R.string.app_name))

        // The folder and any missing parents are created only if it does not exist yet.
        if (!file.exists())
            file.mkdirs()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's up arrow acts like back: it sets RESULT_OK, then finishes.
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
