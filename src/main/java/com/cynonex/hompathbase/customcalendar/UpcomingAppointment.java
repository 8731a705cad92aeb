/*
 * Shows the session physician's appointment rows from the data store, passing the current
 * timestamp with the query. onCreate turns each returned row into an UpcomingAppointmentItem with
 * a display time and a day-only title. If any items exist, it shows them in a RecyclerView through
 * a chain of wrapped adapters; a header decorator and a divider draw on the outermost one. With no
 * rows, only a toast appears.
 */
package com.cynonex.hompathbase.customcalendar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.widget.Toast;

import com.mikepenz.fastadapter.AbstractAdapter;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.HeaderAdapter;
import com.mikepenz.materialize.MaterializeBuilder;

import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.models.UpcomingAppointmentItem;
import com.cynonex.hompathbase.patinetNew.decoration.HeaderDecorator;
import com.cynonex.hompathbase.remedy.decoration.DividerDecoration;
import com.cynonex.hompathbase.temp.items.ItemAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class UpcomingAppointment extends AppCompatActivity {

    private Toolbar toolbar;
    private FastAdapter listHelper;
    private AppPreferences session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_appointment);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle("Upcoming Appointments");

        HompathDataStore contractObj = new HompathDataStore(this);
        session = new AppPreferences(this);
        // The cutoff is the current time, in the stored "yyyy-MM-dd HH:mm:ss" format.
        Date currentDate = Calendar.getInstance().getTime();
        String dayTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", currentDate).toString();
        // Query 360000 takes the physician id and the timestamp as its two arguments, in that
        // order. Each returned map holds string columns read below by key.
        ArrayList<HashMap<String, String>> patientList = contractObj.fetchRecords(360000, new String[]{session.getPhysicianId(), dayTime});
        final ArrayList<UpcomingAppointmentItem> appointments = new ArrayList<>();
        for (HashMap<String, String> patient : patientList) {
            // A missing first or last name shows as "null" in the joined name, since string
            // concatenation renders null that way.
            String name = patient.get("firstName") + " " + patient.get("lastName");
            // The start time is read in the same format as the timestamp and held in a Calendar
            // for the two formats below.
            Date date = AppUtils.parseDate(patient.get("startDayTime"), "yyyy-MM-dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            UpcomingAppointmentItem item = new UpcomingAppointmentItem();
            item.setPatientName(name);
            item.setAppointmentType(patient.get("appointName"));
            item.setEmail(patient.get("email")).setMobile(patient.get("mobile"));
            String pattern = "dd MMM yyyy h:mm a";
            // h:mm a gives a 12-hour clock with an AM/PM marker, so 14:05 prints as 2:05 PM.
            item.setAppointmentTime((String) DateFormat.format(pattern, cal));
            pattern = "dd-MM-yyyy";
            // The title keeps only the day, so all items on the same day share the same title.
            item.setTitle((String) DateFormat.format(pattern, cal));
            // Identifier is the row id plus 100, so id 7 gives 107. parseInt throws
            // NumberFormatException when id is missing or not numeric.
            item.withIdentifier(Integer.parseInt(patient.get("id")) + 100);
            appointments.add(item);
        }

        if (!appointments.isEmpty()) {

            // Materialize is applied to this activity before the list is built.
            final MaterializeBuilder resourceLoader = new MaterializeBuilder();//load resources
            resourceLoader.withActivity(this);
            resourceLoader.build();
            listHelper = new FastAdapter<>();
            ItemAdapter itemAdapter = new ItemAdapter(this, R.layout.lv_header_layout, R.color.offwhite); //create main adapter

            final AbstractAdapter baseListAdapter = new HeaderAdapter<>();
            // Fully qualified because the project's own ItemAdapter class has the same simple
            // name.
            com.mikepenz.fastadapter.adapters.ItemAdapter wrapperItemAdapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
            listHelper.withSelectable(true);

            RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.upcominglist);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Wrap order runs innermost to outermost: FastAdapter, HeaderAdapter, the library
            // ItemAdapter, then the project ItemAdapter. Only that outermost adapter is given to
            // the RecyclerView.
            baseListAdapter.wrap(listHelper);
            wrapperItemAdapter.wrap(baseListAdapter);

            itemAdapter.wrap(wrapperItemAdapter);

            recyclerView.setAdapter(itemAdapter);
            // The decorator reads from the outermost adapter, the same one the RecyclerView
            // displays.
            HeaderDecorator decorator = new HeaderDecorator(itemAdapter);
            recyclerView.addItemDecoration(decorator);
            recyclerView.addItemDecoration(new DividerDecoration(this));
            // Items go into the library ItemAdapter, the layer that holds the data. The outer
            // adapter shows them through the wrap chain.
            wrapperItemAdapter.set(appointments);

            // Whole-data changes on the outer adapter make the header decorator update via
            // AppointmentDataObserver.
            itemAdapter.registerAdapterDataObserver(new AppointmentDataObserver(this, decorator));
            // Restores FastAdapter's selection state from the saved bundle; the bundle is null on
            // first launch.
            listHelper.withSavedInstanceState(savedInstanceState);

        } else {
            // With no rows, no adapter is attached, so the list stays empty behind the toast.
            Toast.makeText(this, "There is no appointment in queue", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
