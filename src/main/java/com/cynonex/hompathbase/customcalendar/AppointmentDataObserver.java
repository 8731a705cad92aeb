/*
 * Forwards the adapter's whole-data change notification to the header decorator so it recomputes.
 * Range-level callbacks keep RecyclerView's default empty handling and do not trigger update().
 */
package com.cynonex.hompathbase.customcalendar;

import android.support.v7.widget.RecyclerView;

import com.cynonex.hompathbase.patinetNew.decoration.HeaderDecorator;

class AppointmentDataObserver extends RecyclerView.AdapterDataObserver {
    final UpcomingAppointment appointment;
    final HeaderDecorator wrappedAdapter;

    AppointmentDataObserver(UpcomingAppointment appointment, HeaderDecorator wrappedAdapter) {
        this.appointment = appointment;
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public void onChanged() {
        wrappedAdapter.update();
    }
}
