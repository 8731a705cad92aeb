/*
 * Updates the remedy and symptom count labels; it touches views, so it must run on the UI thread.
 */
package com.cynonex.hompathbase.repertorizationNew;

import java.util.ArrayList;

class UpdateCountsRunnable implements Runnable {
    private final RepertorizationSheet sheet;
    private final ArrayList remedies;

    UpdateCountsRunnable(RepertorizationSheet sheet, ArrayList remedies) {
        this.sheet = sheet;
        this.remedies = remedies;
    }

    @Override
    public void run() {
        sheet.remedyCountView.setText("Remedies: " + remedies.size());
        // Symptom rows are read when run, not when constructed.
        sheet.symptomCountView.setText("Symptoms: " + sheet.symptomRows.size());
    }
}
