/*
 * Builds the appointment form from a Serializable Appointment: it fills the type spinner and the
 * patient fields from the "--"-joined details and shows the start and end as readable text. The
 * spinner and the four change links get listeners that are given this fragment. Save, in the
 * options menu, checks the patient fields and then writes through AppointmentRepository, adding or
 * updating according to operationType. It then asks the hosting activity, which must implement
 * RefreshListener, to refresh.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.data.AppointmentRepository;
import com.cynonex.hompathbase.customcalendar.listeners.RefreshListener;
import com.cynonex.hompathbase.customcalendar.models.Appointment;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * New (operationType 1) or edited (2) appointment from the "event" argument, or from the hosting
 * activity's extras when it was added without arguments. Months are 1-based, as Appointment
 * holds them. An edit stores only the type and the times, so the patient's fields are then shown
 * but not editable.
 */
public class AddEventFragment extends Fragment {

    Spinner appointmentType;
    EditText patientName;
    EditText patientContact;
    EditText patientEmail;
    TextView startDate;
    TextView endDate;
    TextView startTime;
    TextView endTime;
    TextView changeStartDate;
    TextView changeEndDate;
    TextView changeStartTime;
    TextView changeEndTime;

    Appointment event;
    /**
     * This is the type save writes; it stays "Consultation" until something assigns it.
     */
    String selectedAppointmentType = "Consultation";
    /**
     * Single-letter d, M and H accept unpadded numbers such as day 5 or minute 5, which matters
     * because the int parts are concatenated without leading zeros.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy");
    final SimpleDateFormat timeFormat = new SimpleDateFormat("H:m");
    private int operationType;
    private AppointmentRepository repository;
    private RefreshListener callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        repository = new AppointmentRepository(context);
        // Throws ClassCastException unless the hosting activity implements RefreshListener; save
        // calls it after every store.
        callback = (RefreshListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_event, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // Arguments take priority; when there are none, the hosting activity's intent extras are
        // read. Either source must carry "event", because it is dereferenced below.
        Bundle args = getArguments() != null ? getArguments() : getActivity().getIntent().getExtras();
        event = (Appointment) args.getSerializable("event");
        // getInt gives 0 when the key is missing, which is handled as a new appointment because
        // only 2 is tested below.
        operationType = args.getInt("operationType");

        String[] types = getResources().getStringArray(R.array.appointment_types);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, types);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        appointmentType.setAdapter(adapter);
        appointmentType.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        if (event.getDetails() != null) {
            String[] details = event.getDetails().split("--");
            // getPosition returns -1 for a type that is not in the array; Math.max falls back to
            // the first entry.
            appointmentType.setSelection(Math.max(0, adapter.getPosition(details[0])));
            // The parts follow the order save joins them in (type, name, email, contact), so index
            // 2 is the email and index 3 the number.
            patientName.setText(details[1]);
            patientEmail.setText(details[2]);
            patientContact.setText(details[3]);
        }
        try {
            SimpleDateFormat dayText = new SimpleDateFormat("E, d MMM, yyy");
            SimpleDateFormat timeText = new SimpleDateFormat("hh:mm aa");
            // The ints are joined into text, parsed with the numeric formats and reformatted as
            // weekday, day, month name and year; the times likewise become 12-hour with AM/PM.
            startDate.setText(dayText.format(dateFormat.parse(event.getStartDay() + "/" + event.getStartMonth() + "/" + event.getStartYear())));
            endDate.setText(dayText.format(dateFormat.parse(event.getEndDay() + "/" + event.getEndMonth() + "/" + event.getEndYear())));
            startTime.setText(timeText.format(timeFormat.parse(event.getStartHour() + ":" + event.getStartMinute())));
            endTime.setText(timeText.format(timeFormat.parse(event.getEndHour() + ":" + event.getEndMinute())));
        } catch (ParseException e) {
            // On a parse failure, the labels not yet set keep their layout text.
            e.printStackTrace();
        }
        patientName.setEnabled(operationType != 2);
        patientContact.setEnabled(operationType != 2);
        patientEmail.setEnabled(operationType != 2);
        changeStartDate.setOnClickListener(new StartDateClickListener(this));
        changeEndDate.setOnClickListener(new EndDateClickListener(this));
        changeStartTime.setOnClickListener(new StartTimeClickListener(this));
        changeEndTime.setOnClickListener(new EndTimeClickListener(this));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_event, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The repository needs all four detail parts, so an empty field is refused. */
    private void save() {
        String name = patientName.getText().toString().trim();
        String contact = patientContact.getText().toString().trim();
        String email = patientEmail.getText().toString().trim();
        // The check also runs for edits, where the fields hold the loaded details.
        if (name.isEmpty() || contact.isEmpty() || email.isEmpty()) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("Please enter the patient's name, contact number and email.")
                    .setPositiveButton("OK", new AddEventDismissListener(this))
                    .show();
            return;
        }
        if (operationType == 2) {
            event.setDetails(selectedAppointmentType);
            repository.updateAppointment(event);
        } else {
            // The order type--name--email--contact is what onCreateView and EventDetailsFragment
            // split on; a "--" inside a field would shift the parts.
            event.setDetails(selectedAppointmentType + "--" + name + "--" + email + "--" + contact);
            repository.addAppointment(event);
        }
        // Runs only after the repository call returns, so the host refreshes against the stored
        // data.
        callback.refresh();
    }
}
