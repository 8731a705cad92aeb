/*
 * Keeps the add-event fragment's selectedAppointmentType matched to the spinner's current choice.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final AddEventFragment owner;

    SpinnerItemSelectedListener(AddEventFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> aAdapter, View view, int itemPosition, long aId) {
        // The cast requires the adapter to hold String items; any other type throws
        // ClassCastException.
        owner.selectedAppointmentType = ((String) aAdapter.getItemAtPosition(itemPosition));
    }

    @Override
    public void onNothingSelected(AdapterView<?> aAdapter) {
        // When the selection goes away, the type falls back to "Consultation" instead of keeping
        // the last value.
        owner.selectedAppointmentType = "Consultation";
    }
}
