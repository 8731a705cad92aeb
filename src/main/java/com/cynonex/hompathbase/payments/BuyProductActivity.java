/*
 * Collects a name, email, contact number and payment type from a form and posts them as a
 * registration through NetworkAdapter. A tap on the pay button reaches submitPayment through
 * PayClickListener. After validation, saveRegistration sends the data with this activity as the
 * listener. When that request returns HTTP 200 with a body, the body is taken as a transaction id,
 * and a second request updates the order status; UiResultListener receives its reply.
 */
package com.cynonex.hompathbase.payments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.network.Entity.AppData;
import com.cynonex.hompathbase.network.Entity.AppRegData;
import com.cynonex.hompathbase.network.NetworkAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.net.HttpURLConnection;

public class BuyProductActivity extends AppCompatActivity implements
        NetworkAdapter.RequestCompleteListener {
    private MaterialEditText nameField;
    private MaterialEditText emailField;
    private MaterialEditText contactField;
    private RadioGroup paymentTypeGroup;
    private Button payButton;
    private Toolbar toolbar;

    /**
     * Saves the User details eg. Name , EmailId and Contact No.
     *
     * @param ad Application Details Class
     */
    private void saveRegistration(AppData ad) {
        AppRegData appRegData = new AppRegData();
        appRegData.appRegData = ad;
        // This activity is the listener, so the reply to the save arrives in OnRequestComplete.
        NetworkAdapter networkAdapter = new NetworkAdapter(this, this);
        networkAdapter.saveRegisterUserDetails(appRegData);
    }

    /**
     * Data submitted by User
     */
    final void submitPayment() {
        // Emptiness is tested on trimmed text, so a field holding only spaces counts as empty.
        String userName = nameField.getText().toString().trim();
        String emailId = emailField.getText().toString().trim();
        String contactNumber = contactField.getText().toString().trim();
        // Checks run in the order name, email, contact, payment type. Only the first failure is
        // flagged, with a field error and a short toast, and nothing is sent.
        if (TextUtils.isEmpty(userName)) {
            nameField.setError("Please enter your name");
            Toast.makeText(this, "Please enter your name.", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(emailId)) {
            emailField.setError("Please enter your email id");
            Toast.makeText(this, "Please enter your email id.", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(contactNumber)) {
            contactField.setError("Please enter your contact number");
            Toast.makeText(this, "Please enter your contact number.", Toast.LENGTH_SHORT).show();
            return;
        } else if (paymentTypeGroup.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, "Please select any of the payment type.", Toast.LENGTH_SHORT).show();
            return;
        }

        AppData data = new AppData();
        // The stored values are read from the fields again without trimming, so leading or
        // trailing spaces typed by the user are kept.
        data.UserName = nameField.getText().toString();
        data.EmailId = emailField.getText().toString();
        data.ContactNumber = contactField.getText().toString();
        // The earlier check guarantees a checked id other than -1, so this lookup finds the chosen
        // radio button, whose label becomes PayType.
        RadioButton btn = (RadioButton) findViewById(paymentTypeGroup.getCheckedRadioButtonId());
        data.PayType = btn.getText().toString();

        saveRegistration(data);
    }

    @Override
    public void OnRequestComplete(int status, Object response) {
        // Non-200 statuses and null bodies end here, with no further request.
        if (HttpURLConnection.HTTP_OK == status) {

            if (null != response) {
                try {
                    // The body must be a String holding the transaction id. Any exception from
                    // this cast or the follow-up call is caught and dropped, so the user sees
                    // nothing.
                    String transId = (String) response;
                    NetworkAdapter networkAdapter = new NetworkAdapter(this, new UiResultListener(this));

                    networkAdapter.updateOrderStatusByOrderId(transId);
                } catch (Exception ignored) {

                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_product);
        // The portrait_only boolean resource decides whether the screen is locked to portrait or
        // to landscape.
        boolean isPortrait = getResources().getBoolean(R.bool.portrait_only);
        if (isPortrait)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        setTitle("Register Product");
        nameField = (MaterialEditText) findViewById(R.id.txt_name);
        emailField = (MaterialEditText) findViewById(R.id.txt_email);
        contactField = (MaterialEditText) findViewById(R.id.txt_contact);
        paymentTypeGroup = (RadioGroup) findViewById(R.id.rbg_payment_type);
        payButton = (Button) findViewById(R.id.btnPay);
        payButton.setOnClickListener(new PayClickListener(this));
    }
}
