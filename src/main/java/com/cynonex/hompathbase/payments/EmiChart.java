/*
 * Shows a table of part payments fetched from the server and lets the user pay an unpaid part.
 * onCreate requests the parts when a network is available. OnRequestComplete parses the JSON
 * reply, and showEmiChart builds one row per part, noting the earliest unpaid part in
 * nextPartPaymentId and nextPartPayment. A tap on a Pay cell goes through
 * PaymentDialogClickListener and PaymentTypeClickListener, which start a payment activity with
 * request code 2001. onActivityResult reports a successful payment to the server, and
 * PartPaymentRefreshListener then reloads the parts so the table is drawn again.
 */
package com.cynonex.hompathbase.payments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.license.LicenseManager;
import app.session.AppUtils;
import com.google.gson.Gson;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.network.Entity.AppData;
import com.cynonex.hompathbase.network.Entity.PartPaymentData;
import com.cynonex.hompathbase.network.Entity.PartPaymentDataList;
import com.cynonex.hompathbase.network.NetworkAdapter;

import java.net.HttpURLConnection;

/**
 * This class is to display full view of emi chart.
 */
public class EmiChart extends AppCompatActivity implements NetworkAdapter.RequestCompleteListener {

    private Toolbar toolbar;
    private TableLayout tblEmiChart;
    private TextView txtStatus;
    private TextView txtAmtPaid;
    private TextView txtAmtPending;
    /**
     * Sum of the amounts of the unpaid parts, rebuilt on each showEmiChart call and shown as the
     * pending amount.
     */
    private int totalPaid = 0;
    private TextView txtAppStatus;
    private TextView txtStartDate;
    /**
     * Payment type dialog, created by PaymentDialogClickListener and dismissed by
     * PaymentTypeClickListener after a choice.
     */
    AlertDialog dialog;
    /**
     * One listener instance is shared by every Pay cell; it finds the clicked part through the
     * cell's tag.
     */
    View.OnClickListener onClickListener = new PaymentDialogClickListener(this);
    /**
     * SrNo of the earliest unpaid part, or -1 when every listed part is paid.
     */
    int nextPartPaymentId = -1;
    // The earliest unpaid part, whose amount goes with nextPartPaymentId.
    PartPaymentData nextPartPayment;

    @Override
    public void OnRequestComplete(int status, Object response) {
        if (status == HttpURLConnection.HTTP_OK) {
            if (null != response) {
                PartPaymentDataList partPaymentDataList = new Gson().fromJson((String) response, PartPaymentDataList.class);
                showEmiChart(partPaymentDataList);
            }
        } else if (status == -2 || status == -1) {
            Toast.makeText(this, status + " " + response.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Populates the Emi Chart table with one row per part payment and updates the
     * application status, start date and the pending and paid amounts.
     *
     * @param partPaymentDataList List of partPaymentData class instances.
     */

    public void showEmiChart(PartPaymentDataList partPaymentDataList) {
        LayoutInflater inflater = getLayoutInflater();
        TableRow tblRow;
        TableRow.LayoutParams lp =
                new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.0f);
        // Both trackers are reset so that each redraw, including the one after a payment,
        // recomputes them from the new list.
        int i = 0;
        nextPartPaymentId = -1;
        totalPaid = 0;
        for (PartPaymentData partPaymentData : partPaymentDataList) {
            tblRow = (TableRow) inflater.inflate(R.layout.table_item, null);
            TextView srNo = (TextView) tblRow.findViewById(R.id.srno);
            srNo.setLayoutParams(lp);
            TextView date = (TextView) tblRow.findViewById(R.id.date);
            date.setLayoutParams(lp);
            TextView amount = (TextView) tblRow.findViewById(R.id.amount);
            amount.setLayoutParams(lp);
            TextView status = (TextView) tblRow.findViewById(R.id.status);
            status.setLayoutParams(lp);
            // The first column shows the 1-based row position, not the part's own SrNo.
            srNo.setText("" + (++i));
            date.setText(partPaymentData.ToDate);
            amount.setText(partPaymentData.Amount + "");
            if (!partPaymentData.IsPartPaid) {
                // Only the first unpaid part in list order is recorded. For parts with SrNo 1 paid
                // and 2 and 3 unpaid, nextPartPaymentId ends as 2.
                if (nextPartPaymentId == -1) {
                    nextPartPaymentId = partPaymentData.SrNo;
                    nextPartPayment = partPaymentData;
                }
                status.setBackgroundColor(Color.parseColor("#D8323E"));
                status.setText("Pay");
                status.setOnClickListener(onClickListener);
                status.setTag(partPaymentData);
                totalPaid += partPaymentData.Amount;
            } else {
                status.setBackgroundColor(Color.parseColor("#00B16A"));
                status.setText("Paid");
                status.setClickable(false);
            }
            tblEmiChart.addView(tblRow);
        }

        AppData appData = new AppData();
        String[] partialKeys = AppUtils.readCachedLines(getBaseContext(), getResources().getString(R.string.FolderPath));
        appData.ProductKey = partialKeys[1];
        appData.CdKey = partialKeys[0];

        LicenseManager lm = new LicenseManager(this);

        if (lm.isLicenseValid()) {
            txtAppStatus.setText("Application Status : Active");
        } else txtAppStatus.setText("Application Status : Inactive");

        // The start date is the first part's ToDate, so the list must hold at least one part or
        // get(0) throws.
        txtStartDate.setText("Start Date :\n" + partPaymentDataList.get(0).ToDate);

        txtAmtPending.setText("Amount Pending\n" + totalPaid + "");
        // Paid is the fixed 1500 minus the unpaid sum. With unpaid parts of 500 and 250, pending
        // shows 750 and paid shows 750.
        txtAmtPaid.setText("Amount Paid\n" + (1500 - totalPaid) + "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2001 is the one PaymentTypeClickListener uses; only RESULT_OK with a
        // transStatus extra goes on.
        if (requestCode == 2001 && resultCode == RESULT_OK && data.getExtras().get("transStatus") != null) {
            // Only a status equal, ignoring case, to "Transaction Successful!" leads to a server
            // update; other results show nothing.
            if (data.getExtras().getString("transStatus").equalsIgnoreCase("Transaction Successful!")) {
                Toast.makeText(this, "Payment Scuccessful !", Toast.LENGTH_LONG).show();

                // PartPaymentRefreshListener receives the reply to this update and then reloads
                // the part list into this activity.
                NetworkAdapter networkAdapter = new NetworkAdapter(this, new PartPaymentRefreshListener(this));
                Bundle bundle = data.getExtras();
                networkAdapter.updatePartPaymentDetailStatus(bundle.getString("order_id"), bundle.getInt("transStatusCode"), bundle.getString("partpayment_id"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_chart);
        boolean isPortrait = getResources().getBoolean(R.bool.portrait_only);
        if (isPortrait)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        tblEmiChart = (TableLayout) findViewById(R.id.tbl_emi_chart);
        txtStatus = (TextView) findViewById(R.id.txt_status);
        txtAmtPaid = (TextView) findViewById(R.id.amt_paid);
        txtAppStatus = (TextView) findViewById(R.id.application_status);
        txtStartDate = (TextView) findViewById(R.id.start_date);
        txtAmtPending = (TextView) findViewById(R.id.amt_pending);


        // Without a network the table is hidden, txtStatus is shown, and no request is made.
        if (AppUtils.isNetworkAvailable(this)) {
            NetworkAdapter networkAdapter = new NetworkAdapter(this, this);
            networkAdapter.getPartPaymentDetailByCdKey();
        } else {
            txtStatus.setVisibility(View.VISIBLE);
            tblEmiChart.setVisibility(View.GONE);
        }
    }
}
