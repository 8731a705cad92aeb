/*
 * Lists the current patient's follow-up visits and adds new ones. loadVisits fetches the visits
 * for the patient id from AppPreferences. It binds them either to a selectable list, which opens
 * one visit automatically on two-pane layouts, or to a delete-mode adapter. Adding goes through a
 * date picker capped at today, and DateSetListener refuses a date already in the list. Otherwise
 * it saves the visit, reloads with it selected and reports it. Picks reach the host through
 * OnVisitSelectedListener, taken in onAttach and cleared in onDetach.
 */
package com.cynonex.hompathbase.followups;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.adapter.RemedyAdapter;
import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link FollowupList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FollowupList extends android.support.v4.app.Fragment {

    private ListView listView;
    /**
     * Replaced on each loadVisits call; DateSetListener checks it for duplicate dates.
     */
    ArrayList<HashMap<String, String>> visits;
    HompathDataStore database;
    private DatePickerDialog datePicker;
    /**
     * The host activity, cast in onAttach and set to null in onDetach.
     */
    OnVisitSelectedListener listener;

    public interface OnVisitSelectedListener {

        public void onVisitSelected(String followUpId, String visitDate);
    }

    class DateSetListener implements DatePickerDialog.OnDateSetListener {

        public DateSetListener(MaterialEditText v) {}

        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int day) {

            // DatePicker months are zero-based like Calendar.MONTH, so the picked month goes in
            // unchanged. The time of day stays at now but is dropped by the yyyy-MM-dd format.
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            String visitDate = AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");

            boolean dateExists = false;

            // reject selected date if any similar date exists in the previous visits
            for (HashMap<String, String> record : visits) {

                // Dates compare as yyyy-MM-dd strings, so stored visitDate values match only in
                // that format, and each record needs a non-null visitDate.
                if (record.get("visitDate").equalsIgnoreCase(visitDate)) {
                    dateExists = true;
                    break;
                }
            }

            if (!dateExists) {
                // save the new follow up visit
                HashMap<String, String> record = new HashMap<>();
                record.put("patientId", patient.getPatientId());
                record.put("visitDate", visitDate);

                // saveRecord's result is used as the new visit's id, and reloading with visitDate
                // selects that row before the host is told.
                String id = database.saveRecord(270000, record);
                loadVisits(false, visitDate);

                listener.onVisitSelected(id, visitDate);
            } else {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                builder.setTitle("Alert");
                builder.setMessage("Cannot choose a date smilier to any of the previous follow up of the patient.");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DismissClickListener(this));
                builder.create().show();
            }
        }
    }

    // Entry points for the listener classes of this package
    static void openDatePicker(FollowupList list, MaterialEditText dateInput) {
        list.showDatePicker(dateInput);
    }

    static void openConfirmDialog(FollowupList list, String mesg, DialogInterface.OnClickListener listener) {
        list.showConfirmDialog(mesg, listener);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showDatePicker(final MaterialEditText dateInput) {

        // One Calendar reading of now supplies both the picker's initial date and the max date set
        // below.
        Calendar calendar = Calendar.getInstance();

        datePicker = new DatePickerDialog(getActivity().getApplicationContext(),
                new com.cynonex.hompathbase.followups.DateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePicker = new DatePickerDialog(getActivity(), new DateSetListener(dateInput), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // prevent future dates
        datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());

        if (!datePicker.isShowing()) {
            datePicker.show();
        }
    }

    /**
     * OK runs the given listener; Cancel has no listener, so it only closes the dialog.
     */
    private void showConfirmDialog(String mesg, DialogInterface.OnClickListener listener) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(mesg);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Supplies the patient id used both to fetch visits and to tag new visit records.
     */
    private AppPreferences patient;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment FollowupList.
     */
    public static FollowupList newInstance() {

        return new FollowupList();
    }

    public FollowupList() {
        // Required empty public constructor
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Nulling the listener leaves a detached list holding no reference to the old activity.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_followup_list, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host must implement OnVisitSelectedListener, or attaching fails with a
            // ClassCastException carrying the activity's text.
            listener = (OnVisitSelectedListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.lst_follow_ups);
        // Single choice mode lets the activated row layout highlight the picked visit.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // database and patient must exist before loadVisits runs at the end of this method.
        database = new HompathDataStore(getActivity());
        patient = new AppPreferences(getActivity());

        ImageView addRecordButton = (ImageView) view.findViewById(R.id.imgv_add);
        addRecordButton.setOnClickListener(new AddFollowupClickListener(this));

        TextView editView =  (TextView) view.findViewById(R.id.txt_edit);
        TextView doneView =  (TextView) view.findViewById(R.id.txt_done);

        editView.setOnClickListener(new EditClickListener(this, doneView, editView));
        doneView.setOnClickListener(new DoneClickListener(this, doneView, editView));

        loadVisits(false, "");
    }

    /**
     * Reloads the visits for the current patient and rebinds the list. itemChecked defaults to 0
     * and becomes the index of the first visit whose visitDate equals defaultVisit. With three
     * visits A, B, C and defaultVisit equal to B's date it is 1, and an empty defaultVisit
     * normally keeps 0.
     */
    public void loadVisits(boolean deleteMode, String defaultVisit) {

        visits = database.fetchRecords(170000, new String[]{patient.getPatientId()});

        // default item
        int itemChecked = 0;

        // if visit date has been specified then select it by default
        for (HashMap<String, String> record : visits) {

            if (record.get("visitDate").equalsIgnoreCase(defaultVisit)) {
                itemChecked = visits.indexOf(record);
                break;
            }
        }

        // Normal mode gives a selectable list whose clicks go to the host. Delete mode gives a
        // RemedyAdapter whose rows get a DeleteClickListener, and no item click listener is set
        // there.
        if (!deleteMode) {

            int activated_style = android.R.layout.simple_list_item_activated_1;

            // Activated row layouts need Honeycomb, so older versions fall back to the plain item
            // layout.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                activated_style = android.R.layout.simple_list_item_1;
            }

            SimpleAdapter adapter = new SimpleAdapter(getActivity(), visits, activated_style,
                    new String[]{"visitDate"}, new int[]{android.R.id.text1});

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new FollowupItemClickListener(this));

            // On two-pane layouts with at least one visit, simulating a click on itemChecked runs
            // FollowupItemClickListener, so the detail pane opens that visit without user input.
            if (!getResources().getBoolean(R.bool.portrait_only) && listView.getCount() > 0) {
                listView.performItemClick(listView, itemChecked, listView.getItemIdAtPosition(itemChecked));
            }
        } else {

            RemedyAdapter adapter = new RemedyAdapter(getActivity(), visits, R.layout.remedy_delete_item,
                    new String[]{"visitDate"}, new int[]{R.id.txt_remedy_name}, new DeleteClickListener(this));
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
