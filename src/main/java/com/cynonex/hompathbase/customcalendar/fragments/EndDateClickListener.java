package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.DatePickerDialog;
import android.view.View;

class EndDateClickListener implements View.OnClickListener {
    final AddEventFragment owner;

    EndDateClickListener(AddEventFragment this$0) {
        owner = this$0;
    }

    @Override
    public void onClick(View view) {
        // Opens on the event's saved end date; the month passed back in stays zero-based.
        new DatePickerDialog(owner.getActivity(), new EndDateSetListener(this), owner.event.getEndYear(), owner.event.getEndMonth(), owner.event.getEndDay()).show();
    }
}
