package com.cynonex.hompathbase.patinetNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.session.AppPreferences;
import com.melnykov.fab.FloatingActionButton;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.patinetNew.decoration.HeaderDecoration;
import com.cynonex.hompathbase.remedy.decoration.DividerDecoration;
import com.cynonex.hompathbase.temp.items.ItemAdapter;
import com.cynonex.hompathbase.temp.items.ItemRepository;

/**
 * Lists a physician's patients with a search box and an add button. A row tap or a newly added
 * patient is reported through PatientSelectionListener.
 */
public class PatientListFragment extends android.support.v4.app.m
        implements b.g.a.a.c_2.b_2 {

    static {
        // Runs once, when the class is first initialised. If the native library is missing,
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("HompathModule");
    }

    /**
     * sortOrder on this repository holds the last tapped row position and is reused to restore the
     * selection.
     */
    ItemRepository patientDataProvider;
    PatientSelectionListener listener;
    b.g.a.a.c_2 adapter;
    private b.g.a.e_2 selectionTracker;
    private EditTextWithDeleteButton searchField;
    private AppPreferences dataSource;

    public PatientListFragment() {

    }

    /**
     * The listener is set only here or through setListener. It must be non-null before an
     * add-patient result arrives, because that path calls it without a check.
     */
    public static PatientListFragment newInstance(PatientSelectionListener listener) {
        PatientListFragment fragment = new PatientListFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) d().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void Q() {
        super.Q();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patients_list, container, false);
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);

        // Only request code 1001 with RESULT_OK is handled, and data must then carry a "patientID"
        // extra.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                d().findViewById(R.id.mobileView);

                // The keyboard is hidden before the listener is told about the new patient.
                hideKeyboard(searchField.editText);

                listener.onPatientSelected(extras.getString("patientID"), true);
                // getPatients gets refresh true here, and only after the listener has been called.
                refreshList(true);
            }
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        dataSource = new AppPreferences(d());
        searchField = (EditTextWithDeleteButton) d().findViewById(R.id.edt_search);
        patientDataProvider = ItemRepository.getInstance(d());

        selectionTracker = new b.g.a.e_2<>();

        ItemAdapter headerAdapter = new ItemAdapter(d(),
                R.layout.lv_header_layout,
                R.color.offwhite);

        b.g.a.a_2 headerVH = new b.g.a.a.b_2<>();

        adapter = new b.g.a.a.c_2<>();
        selectionTracker.a(true);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.patient_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(d()));
        recyclerView.setItemAnimator(new android.support.v7.widget.ha());
        b.g.a.a_2 itemAdapter = this.adapter;
        headerVH.a(selectionTracker);
        itemAdapter.a(headerVH);
        headerAdapter.a(itemAdapter);
        recyclerView.setAdapter(headerAdapter);
        HeaderDecoration headerScroll = new HeaderDecoration(headerAdapter);
        recyclerView.a(headerScroll);
        final DividerDecoration decoration = new DividerDecoration(d());
        recyclerView.a(decoration);
        // Rows come from the current physician and patient IDs stored in AppPreferences.
        adapter.a(patientDataProvider.getPatients(dataSource.getPhysicianId(), dataSource.getPatientId(), true));
        headerAdapter.a(new PatientListDataObserver(this, headerScroll));

        // Reads the selection state that e(outState) writes.
        selectionTracker.b(savedInstanceState);
        selectionTracker.c(true);
        selectionTracker.a(new PatientSelectListener(this));
        adapter.a(this);
        adapter.a(new PatientSearchFilter(this));
        searchField.editText.addTextChangedListener(new SearchTextWatcher(this));

        FloatingActionButton addButton = (FloatingActionButton) view.findViewById(R.id.fab);
        addButton.setOnClickListener(new AddPatientClickListener(this));

        // The stored sortOrder is reapplied only when selectionTracker.c() is positive. The
        // portrait_only resource decides which tracker call is used.
        if (selectionTracker.c() > 0) {
            if (!v().getBoolean(R.bool.portrait_only)) {
                selectionTracker.c(patientDataProvider.sortOrder, true);
            } else {
                selectionTracker.o(patientDataProvider.sortOrder);
            }
            recyclerView.h(patientDataProvider.sortOrder);
        }
    }

    public void setListener(PatientSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void c() {

    }

    @Override
    public void e(Bundle outState) {
        // Tracker state goes into outState before the superclass call, matching the read in the
        // view setup.
        selectionTracker.a(outState);
        super.e(outState);
    }

    public void refreshList(boolean refresh) {
        // Adapter rows are replaced with a fresh query, and refresh is passed straight to
        // getPatients.
        adapter.g();
        adapter.b(patientDataProvider.getPatients(dataSource.getPhysicianId(),
                dataSource.getPatientId(), refresh));
        // After a reload the tracker is reset and set to position 0, not to sortOrder.
        selectionTracker.f();
        selectionTracker.o(0);
    }

    /**
     * selectFirst is true after a new patient is added and false for a row tap.
     */
    public interface PatientSelectionListener {
        void onPatientSelected(String patientId, boolean selectFirst);
    }
}
