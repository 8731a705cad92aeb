/*
 * Reloads the part list into the EmiChart after a payment update returns, whatever the status or
 * body, so the chart's own OnRequestComplete draws the table again.
 */
package com.cynonex.hompathbase.payments;

import com.cynonex.hompathbase.network.NetworkAdapter;

class PartPaymentRefreshListener implements NetworkAdapter.RequestCompleteListener {
    final EmiChart chart;

    PartPaymentRefreshListener(EmiChart emiChart) {
        chart = emiChart;
    }

    @Override
    public void OnRequestComplete(int status, Object body) {
        (new NetworkAdapter(chart, chart)).getPartPaymentDetailByCdKey();

    }

}
