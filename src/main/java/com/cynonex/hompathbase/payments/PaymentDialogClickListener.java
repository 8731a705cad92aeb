/*
 * Opens a single-choice dialog of payment types, taken from the payTypeArray resource, when a Pay
 * cell in the EmiChart table is tapped.
 */
package com.cynonex.hompathbase.payments;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.network.Entity.PartPaymentData;

class PaymentDialogClickListener implements View.OnClickListener {
    final EmiChart chart;

    PaymentDialogClickListener(EmiChart emiChart) {
        chart = emiChart;
    }

    @Override
    public void onClick(View v) {
        // The tag set in showEmiChart gives the part this cell belongs to.
        PartPaymentData partPaymentData = (PartPaymentData) v.getTag();
        String[] payTypeArray = chart.getResources().getStringArray(R.array.payTypeArray);
        AlertDialog.Builder builder = new AlertDialog.Builder(chart);
        builder.setTitle("Select The Payment Type");
        // The -1 leaves no item preselected; the choice goes to PaymentTypeClickListener with this
        // part and the same array.
        builder.setSingleChoiceItems(payTypeArray, -1, new PaymentTypeClickListener(this,
                partPaymentData, payTypeArray));
        // The dialog is stored on the chart so PaymentTypeClickListener can dismiss it.
        chart.dialog = builder.create();
        chart.dialog.show();
    }
}
