/*
 * Reads the appointment from the hosting activity's intent extras rather than from arguments,
 * splits its details into type, name, email and mobile, and shows its start and end through when.
 * The delete, add-new and edit buttons get listeners that are given this fragment.
 * showDeleteDialog puts up a confirmation whose two buttons also get the fragment. The repository
 * and the RefreshListener callback are set in onAttach, which runs before onCreateView.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.data.AppointmentRepository;
import com.cynonex.hompathbase.customcalendar.listeners.RefreshListener;
import com.cynonex.hompathbase.customcalendar.models.Appointment;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * One appointment ("event" from the hosting activity's extras) with delete, edit and add-new.
 */
public class EventDetailsFragment extends Fragment {

    TextView appointmentType;
    TextView patientName;
    TextView patientEmail;
    TextView patientMobile;
    TextView startFrom;
    TextView endTill;
    LinearLayout delete;
    LinearLayout addNew;
    LinearLayout edit;

    Appointment event;
    AppointmentRepository eventRepository;
    RefreshListener calendarCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        eventRepository = new AppointmentRepository(context);
        // Throws ClassCastException unless the host implements RefreshListener.
        calendarCallback = (RefreshListener) context;
    }

    /** Day and time of an appointment; the month is 1-based. */
    private static String when(int day, int month, int year, int hour, int minute) {
        try {
            // Parses the joined numbers with a numeric pattern and reformats them; for example,
            // hour 14 and minute 5 become "02:05 PM" after the weekday, day, month name and year.
            return new SimpleDateFormat("E, d MMM, yyy hh:mm aa").format(
                    new SimpleDateFormat("d/M/yyyy H:m").parse(day + "/" + month + "/" + year + " " + hour + ":" + minute));
        } catch (ParseException e) {
            // A parse failure leaves an empty label instead of failing the screen.
            return "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_details, container, false);
        ButterKnife.bind(this, view);
        event = (Appointment) getActivity().getIntent().getExtras().getSerializable("event");
        // The parts are type, name, email and contact, in the order AddEventFragment joins them.
        String[] details = event.getDetails().split("--");
        appointmentType.setText(details[0]);
        patientName.setText(details[1]);
        patientEmail.setText(details[2]);
        patientMobile.setText(details[3]);
        startFrom.setText(when(event.getStartDay(), event.getStartMonth(), event.getStartYear(), event.getStartHour(), event.getStartMinute()));
        endTill.setText(when(event.getEndDay(), event.getEndMonth(), event.getEndYear(), event.getEndHour(), event.getEndMinute()));
        delete.setOnClickListener(new DeleteClickListener(this));
        addNew.setOnClickListener(new AddNewClickListener(this));
        edit.setOnClickListener(new EditClickListener(this));
        return view;
    }

    void showDeleteDialog() {
        // Both buttons act through listeners that get this fragment, and an AlertDialog closes
        // itself after either button is pressed.
        new AlertDialog.Builder(getActivity())
                .setMessage("Delete this appointment?")
                .setPositiveButton("Delete", new ConfirmDeleteListener(this))
                .setNegativeButton("Cancel", new CancelDeleteListener(this))
                .show();
    }
}
