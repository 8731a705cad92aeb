/*
 * Handles taps on the appointment tiles by the icon id under itemKeys[2] of the view's tag. The
 * scheduler icon opens CalendarActivity and the clipboard icon opens UpcomingAppointment. The
 * start-new-case icon calls the fragment's showStartCaseDialog instead of starting an activity.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.CalendarActivity;
import com.cynonex.hompathbase.customcalendar.UpcomingAppointment;

import java.util.HashMap;

class AppointmentGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    AppointmentGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        int intValue = ((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue();
        if (intValue == R.drawable.appointment_scheduler) {
            intent = new Intent(this.fragment.getActivity(), CalendarActivity.class);
        } else if (intValue == R.drawable.clipboard) {
            intent = new Intent(this.fragment.getActivity(), UpcomingAppointment.class);
        } else if (intValue != R.drawable.start_new_case) {
            return;
        } else {
            // Starting a case goes through the fragment's dialog, so this branch returns before
            // startActivity, with intent never assigned.
            this.fragment.showStartCaseDialog();
            return;
        }
        this.fragment.startActivity(intent);
    }
}
