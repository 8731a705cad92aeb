/*
 * Form fragment for creating or editing one complaint, with location, sensation, modality and
 * concomitant fields. newInstance packs a title, type index, category and an optional row map into
 * the arguments. onCreate unpacks them into fields, and onViewCreated, which runs after it, binds
 * the views, prefills them when a saved id is present and wires the reset, save and back buttons.
 * showComplaintsList swaps this fragment for a ComplaintsFragment built from the same type index,
 * title and category.
 */
package com.cynonex.hompathbase.caserecord;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.license.HompathDataStore;

import java.util.HashMap;

public class NewComplaintFragment extends android.support.v4.app.Fragment {

    private String title;
    private TextView saveButton, resetButton, titleView;
    /**
     * Set to true only in onViewCreated when the form is prefilled from a saved record; a blank
     * form leaves it false.
     */
    boolean hasSavedData = false;
    private ImageView backButton;
    /**
     * typeIndex, title and category are kept so showComplaintsList can rebuild the same list.
     */
    int typeIndex;
    int position;
    HompathDataStore adapter;
    /**
     * Filled in onCreate only when the arguments carry an "id" key, that is when newInstance got a
     * map.
     */
    String savedId, savedComplaint, savedModality, savedConcomitant, savedSensation;
    /**
     * Starts empty, but onCreate replaces it with the "param4" argument, which can be null.
     */
    String category = "";

    MaterialEditText locationEdit, sensationEdit, modalityEdit, concomitantEdit;

    public NewComplaintFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes the title, param2 the type index and param4 the category; phy is a complaint
     * row, or null for a new complaint.
     */
    public static NewComplaintFragment newInstance(String param1, int param2, String param4, HashMap<String, String> phy) {

        NewComplaintFragment fragment = new NewComplaintFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("param2", param2);
        args.putString("param4", param4);
        // Each key is copied from its map value, so a key absent from phy is stored as null and
        // later read back as null.
        if (phy != null) {
            args.putString("id", phy.get("id"));
            args.putString("complaint", phy.get("complaint"));
            args.putString("modality", phy.get("modality"));
            args.putString("concomitant", phy.get("concomitant"));
            args.putString("sensation", phy.get("sensation"));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaints, container, false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new HompathDataStore is built on each view creation, bound to the current activity.
        adapter = new HompathDataStore(getActivity());

        titleView = view.findViewById(R.id.txt_title);
        // title comes from "param1" in onCreate(Bundle). If that key is absent, the heading reads "New
        // null".
        titleView.setText("New " + title);

        resetButton = view.findViewById(R.id.txt_reset);
        saveButton = view.findViewById(R.id.txt_save);

        locationEdit = view.findViewById(R.id.edt_location);
        sensationEdit = view.findViewById(R.id.edt_sensation);
        modalityEdit = view.findViewById(R.id.edt_modality);
        concomitantEdit = view.findViewById(R.id.edt_concomitant);

        backButton = view.findViewById(R.id.txt_back);

        // Editing an existing complaint: prefill the fields
        if (!TextUtils.isEmpty(savedId)) {
            // The "complaint" value fills the location field; among the keys copied here there is
            // no separate location key.
            locationEdit.setText(savedComplaint);
            sensationEdit.setText(savedSensation);
            modalityEdit.setText(savedModality);
            concomitantEdit.setText(savedConcomitant);
            hasSavedData = true;
        }

        resetButton.setOnClickListener(new ClearFieldsClickListener2(this));
        saveButton.setOnClickListener(new SaveComplaintClickListener(this));

        backButton.setOnClickListener(new ComplaintsBackListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            title = getArguments().getString("param1");
            typeIndex = getArguments().getInt("param2");
            category = getArguments().getString("param4");

            // This key exists whenever newInstance got a non-null map, so savedId can still be
            // null here. The isEmpty check in onViewCreated(View, Bundle) covers that case.
            if (getArguments().containsKey("id")) {
                savedId = getArguments().getString("id");

                savedComplaint = getArguments().getString("complaint");
                savedModality = getArguments().getString("modality");
                savedConcomitant = getArguments().getString("concomitant");
                savedSensation = getArguments().getString("sensation");
            }
        }
    }

    public void showComplaintsList() {
        ComplaintsFragment complaintsFragment = ComplaintsFragment.newInstance(typeIndex, title, category);

        android.support.v4.app.FragmentTransaction fragmentTransaction;
        // When fragment_option is present, frm_container is the target, otherwise mobileView;
        // either way the list gets the tag "complaintsList".
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_option) != null) {
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frm_container, complaintsFragment, "complaintsList");
        } else {
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mobileView, complaintsFragment, "complaintsList");
        }
        // commit() only schedules the replacement; it takes effect later on the main thread, so
        // this fragment stays attached until then.
        fragmentTransaction.commit();
    }
}
