/*
 * Lists the sections of a classic case record and reports the label the user taps to the host
 * activity through OptionClickListener. onAttach binds the host as that listener, and onCreateView
 * builds the list from getOptionNames. In landscape, onCreateView also clicks the first entry at
 * once.
 */
package com.cynonex.hompathbase.caserecord;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cynonex.hompath.R;

import app.session.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class ClassicCaseRecordOptionFragment extends android.support.v4.app.Fragment {

    ListView optionList;
    OptionClickListener optionListener;
    AppPreferences patientSession;

    public ClassicCaseRecordOptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View convertView = inflater.inflate(R.layout.fragment_classic_case_record, container, false);

        this.optionList = (ListView) convertView.findViewById(R.id.listv_quickcaes_option);
        this.optionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Must be set before getOptionNames runs below, since that method reads the patient's
        // gender from it.
        this.patientSession = new AppPreferences(this.getActivity());

        // From Honeycomb on, the activated layout highlights the single chosen row; older versions
        // get the plain row.
        int layout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;

        ArrayAdapter<String> optionAdapter = new ArrayAdapter<String>(this.getActivity(),
                layout, this.getOptionNames());
        optionList.setAdapter(optionAdapter);
        this.optionList.setOnItemClickListener(new OptionItemClickListener(this));
        // Only when not portrait_only and the list has rows is the first entry clicked in code,
        // which runs the item click listener as a tap would.
        if (!this.getResources().getBoolean(R.bool.portrait_only) && this.optionList.getCount() > 0) {
            optionList.performItemClick(this.optionList, 0,
                    optionList.getItemIdAtPosition(0));
        }

        return convertView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement OptionClickListener fails here with a
            // ClassCastException that names it.
            optionListener = (OptionClickListener) this.getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCaseRecordOptionClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public List<String> getOptionNames() {
        List<String> optionNames = new ArrayList<>();
        optionNames.add("Chief Complaint");
        optionNames.add("Associated Complaint");
        optionNames.add("Mind");
        optionNames.add("Physical");
        optionNames.add("Sleep & Dreams");
        optionNames.add("Thermal");
        // Female appears only when the stored gender equals "female" ignoring case, so without it
        // every later entry moves up one position; the activity matches on the label, not the
        // position.
        if(this.patientSession.getPatientGender().equalsIgnoreCase("female"))
                optionNames.add("Female");
        optionNames.add("Paediatrics");
        optionNames.add("Fever");
        optionNames.add("Past History");
        optionNames.add("Family History");
        optionNames.add("Investigation Report");

        return optionNames;
    }


    public interface OptionClickListener {
        void onOptionSelected(String option);
    }
}
