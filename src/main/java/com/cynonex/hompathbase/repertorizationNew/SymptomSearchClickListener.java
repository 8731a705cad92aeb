/*
 * Deletes the symptom shown in the sheet's full-name view, hides the header, and reloads sorted by
 * descending totality.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class SymptomSearchClickListener implements View.OnClickListener {

    private final RepertorizationSheet sheet;

    SymptomSearchClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {

        String symptomName = sheet.fullSymptomNameView.getText().toString();

        // Single quotes are doubled to keep the name a valid SQL string literal.
        sheet.repertoryDb.deleteRecord(272004, "fullSymptom = '" + symptomName.replaceAll("'", "''") + "'");

        sheet.headerLayout.setVisibility(View.GONE);
        sheet.allRows = null;
        sheet.new SheetLoadTask().execute(RepertorizationSheet.SortType.totalityDesc);
    }
}
