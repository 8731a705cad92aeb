/*
 * Runs the registration flow. register requires a name and key and a network connection;
 * startTrial requires only the network. Each then asks NetworkAdapter for a key for this device's
 * Android id. The answer arrives through OnRequestComplete and moves to the UI thread into
 * onKeyAnswer. That method prefers the typed key, activates the licence, and only on success
 * caches the keys, sets the registered and unlocked flags, uploads the user's details and opens
 * MainActivity.
 */
package com.cynonex.hompathbase.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.network.Entity.AppData;
import com.cynonex.hompathbase.network.Entity.AppRegData;
import com.cynonex.hompathbase.network.NetworkAdapter;
import com.cynonex.hompathbase.payments.BuyProductActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.license.HompathDataStore;
import app.license.LicenseManager;
import app.session.AppPreferences;
import app.session.AppUtils;
import app.session.FavoritesStore;

/**
 * Registration screen: the user's details and registration key, or a free trial. The key the
 * service answers is activated through LicenseManager; only an activated key registers the app.
 */
public class AppRegistration extends AppCompatActivity implements NetworkAdapter.RequestCompleteListener {
    /**
     * Callers can start this screen with this extra to show a message as soon as it opens.
     */
    public static final String ERROR_EXTRA_KEY = "errorMessage";

    EditText nameView, emailView, contactView, keyView;
    TextView messageView;
    AppPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_registration);
        settings = new AppPreferences(this);
        nameView = findViewById(R.id.edt_name);
        emailView = findViewById(R.id.edt_email);
        contactView = findViewById(R.id.edt_contact);
        keyView = findViewById(R.id.edt_cd_key);
        messageView = findViewById(R.id.txt_message);
        if (getIntent().hasExtra(ERROR_EXTRA_KEY)) {
            messageView.setText(getIntent().getStringExtra(ERROR_EXTRA_KEY));
        }
        ((Button) findViewById(R.id.btn_register)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        ((Button) findViewById(R.id.btn_buy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppRegistration.this, BuyProductActivity.class));
            }
        });
        ((Button) findViewById(R.id.btn_trial)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTrial();
            }
        });
    }

    void register() {
        // Email and contact are optional here; only the name and key block the request.
        if (TextUtils.isEmpty(nameView.getText()) || TextUtils.isEmpty(keyView.getText())) {
            messageView.setText(R.string.str_registration_fields);
            return;
        }
        if (!AppUtils.isNetworkAvailable(this)) {
            messageView.setText(R.string.str_registration_offline);
            return;
        }
        messageView.setText("");
        new NetworkAdapter(this, this).getProductKey(new HompathDataStore(this).getAndroidId(this));
    }

    void startTrial() {
        if (!AppUtils.isNetworkAvailable(this)) {
            messageView.setText(R.string.str_registration_offline);
            return;
        }
        messageView.setText("");
        new NetworkAdapter(this, this).getStudentProductKey(new HompathDataStore(this).getAndroidId(this));
    }

    @Override
    public void OnRequestComplete(final int status, final Object result) {
        // The views are touched only on the UI thread, whatever thread the network answer arrives
        // on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onKeyAnswer(status, (AppData) result);
            }
        });
    }

    void onKeyAnswer(int status, AppData data) {
        if (data == null) {
            // Status is the format argument of the failure string, so the user sees the code the
            // request ended with.
            messageView.setText(getString(R.string.str_registration_failed, status));
            return;
        }
        // On the trial path the key box may be empty, so the service's CdKey stays as is; a typed
        // key replaces it after trimming and upper-casing, e.g. " ab12-cd " becomes "AB12-CD".
        if (!TextUtils.isEmpty(keyView.getText())) {
            data.CdKey = keyView.getText().toString().trim().toUpperCase();
        }
        // Any answer other than "true" in any case, including null, counts as refused and stops
        // before anything is saved.
        if (!"true".equalsIgnoreCase(new LicenseManager(this).activateLicense(data))) {
            messageView.setText(getString(R.string.str_registration_refused));
            return;
        }
        // Keys and flags are written only after activation succeeds, so a refused key leaves the
        // previous state untouched.
        saveKeys(data);
        settings.setRegistered(true);
        settings.setLocked(false);
        // The user's details are attached only for the upload; they play no part in activation.
        data.UserName = nameView.getText().toString();
        data.EmailId = emailView.getText().toString();
        data.ContactNumber = contactView.getText().toString();
        AppRegData regData = new AppRegData();
        regData.appRegData = data;
        // Passing a null listener means no answer is awaited; MainActivity opens whether or not
        // the upload succeeds.
        new NetworkAdapter(this, null).saveRegisterUserDetails(regData);
        startActivity(new Intent(this, com.cynonex.hompathbase.hompath.MainActivity.class));
        // Finishing removes registration from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    /** Caches "cdKey|productKey", the line AppUtils.readCachedLines reads back. */
    void saveKeys(AppData data) {
        File folder = new File(getFilesDir(), FavoritesStore.folderName);
        // The result is ignored; a folder that already exists is fine.
        folder.mkdirs();
        try {
            // FileWriter truncates the file, so the cache only ever holds the latest key pair.
            FileWriter writer = new FileWriter(new File(folder, FavoritesStore.fileName));
            writer.write(data.CdKey + "|" + data.ProductKey);
            writer.close();
        } catch (IOException e) {
            // A write failure is only printed; the flags and the upload that follow saveKeys still
            // run.
            e.printStackTrace();
        }
    }
}
