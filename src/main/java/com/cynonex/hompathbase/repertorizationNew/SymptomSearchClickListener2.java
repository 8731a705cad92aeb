package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class SymptomSearchClickListener2 implements View.OnClickListener {
    final RepSheet sheet;

    SymptomSearchClickListener2(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // The entered text must equal fullSymptom exactly. No partial match is built here.
        String symptom = sheet.fullSymptomText.getText().toString();
        // single quotes are doubled so the symptom stays inside the SQL string literal
        sheet.sheetData.deleteRecord(272004, "fullSymptom = '" + symptom.replace("'", "''") + "'");
        // The header is hidden and repertoryRows cleared only after the query call returns.
        sheet.headerLayout.setVisibility(View.GONE);
        sheet.repertoryRows = null;
    }
}
