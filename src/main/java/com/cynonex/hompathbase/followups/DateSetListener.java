/*
 * Date-picker callback tied to one FollowupList, which it keeps in a final field for as long as
 * the listener lives.
 */
package com.cynonex.hompathbase.followups;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    final FollowupList followupList;

    DateSetListener(FollowupList followupList) {
        this.followupList = followupList;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    }
}
