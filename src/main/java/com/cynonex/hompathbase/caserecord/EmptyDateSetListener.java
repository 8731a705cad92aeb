/*
 * Date listener for the picker that showDatePicker builds first and then replaces; a date chosen
 * through it has no effect.
 */
package com.cynonex.hompathbase.caserecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EmptyDateSetListener implements DatePickerDialog.OnDateSetListener {

    final FullCaseViewList caseList;

    EmptyDateSetListener(FullCaseViewList caseList) {
        this.caseList = caseList;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }
}
