package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.DatePickerDialog;
import android.view.View;

class EndDateClickListener implements View.OnClickListener {
    final AddEventFragment owner;

    EndDateClickListener(AddEventFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Opens on the event's end date; the picker's month is zero-based.
        new DatePickerDialog(owner.getActivity(), new EndDateSetListener(this), owner.event.getEndYear(), owner.event.getEndMonth() - 1, owner.event.getEndDay()).show();
    }
}
