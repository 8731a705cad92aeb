/*
 * Shows the patient list in a RecyclerView and reports picks to a PatientSelectionListener.
 * onViewCreated stacks FastAdapter wrappers, loads rows from the shared ItemRepository, and wires
 * the search field, row clicks and the add button to helper classes in this package. A row click
 * stores its position in ItemRepository.sortOrder, which later view creations use to reselect and
 * scroll back. A new patient comes back through onActivityResult with request code 1001; the
 * listener is told first, then refreshList reloads the rows and selects position 0.
 */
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
import com.cynonex.hompathbase.patinetNew.decoration.HeaderDecorator;
import com.cynonex.hompathbase.remedy.decoration.DividerDecoration;
import com.cynonex.hompathbase.temp.items.ItemAdapter;
import com.cynonex.hompathbase.temp.items.ItemRepository;

public class PatientListFragment extends android.support.v4.app.Fragment
        implements com.mikepenz.fastadapter.adapters.ItemAdapter.ItemFilterListener {

    static {
        // Loads the native library HompathModule once, when the class is initialised; if it cannot
        // be found, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("HompathModule");
    }

    /**
     * Shared repository from ItemRepository.getInstance; its sortOrder field carries the last
     * clicked row position from one view creation to the next.
     */
    ItemRepository patientDataProvider;
    PatientSelectionListener listener;
    /**
     * Holds the patient rows; the search predicate and refreshList both act on this adapter.
     */
    com.mikepenz.fastadapter.adapters.ItemAdapter adapter;
    /**
     * Innermost adapter that keeps selection state and click handling; its state goes through the
     * instance-state bundle.
     */
    private com.mikepenz.fastadapter.FastAdapter selectionTracker;
    /**
     * Looked up in the activity's layout, not this fragment's view, so the host layout must
     * contain edt_search.
     */
    private EditTextWithDeleteButton searchField;
    private AppPreferences dataSource;

    public PatientListFragment() {

    }

    /**
     * The listener is set here or through setListener; a fragment recreated by the system takes
     * the host activity instead. It must be non-null before an add-patient result arrives, because
     * that path calls it without a check.
     */
    public static PatientListFragment newInstance(PatientSelectionListener listener) {
        PatientListFragment fragment = new PatientListFragment();
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Uses the field's window token, so this hides the keyboard for the window that field belongs
     * to.
     */
    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the host activity only when no listener was supplied, so one given through
        // newInstance is kept.
        if (listener == null && getActivity() instanceof PatientSelectionListener) {
            listener = (PatientSelectionListener) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patients_list, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 matches the code AddPatientClickListener starts NewPatient with; any other request
        // code is ignored here.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // The extras must carry patientID; its value goes to the listener with selectFirst
                // set to true.
                Bundle extras = data.getExtras();
                getActivity().findViewById(R.id.mobileView);

                hideKeyboard(searchField.editText);

                listener.onPatientSelected(extras.getString("patientID"), true);
                // Runs after the listener has been told; refreshList passes refresh true to
                // getPatients and ends by selecting position 0.
                refreshList(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dataSource = new AppPreferences(getActivity());
        searchField = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_search);
        patientDataProvider = ItemRepository.getInstance(getActivity());

        // Created first because each adapter built below is stacked on top of it by the wrap
        // calls.
        selectionTracker = new com.mikepenz.fastadapter.FastAdapter<>();

        ItemAdapter headerAdapter = new ItemAdapter(getActivity(),
                R.layout.lv_header_layout,
                R.color.offwhite);

        com.mikepenz.fastadapter.AbstractAdapter headerVH = new com.mikepenz.fastadapter.adapters.HeaderAdapter<>();

        adapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
        // Selection must be on for the select calls at the end of this method and in refreshList
        // to mark rows.
        selectionTracker.withSelectable(true);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.patient_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        com.mikepenz.fastadapter.AbstractAdapter itemAdapter = this.adapter;
        // The three wrap calls stack headerAdapter over adapter over headerVH over
        // selectionTracker; only the outermost, headerAdapter, is set on the RecyclerView.
        headerVH.wrap(selectionTracker);
        itemAdapter.wrap(headerVH);
        headerAdapter.wrap(itemAdapter);
        recyclerView.setAdapter(headerAdapter);
        // Built from headerAdapter, the same adapter the RecyclerView shows and the observer below
        // is registered on.
        HeaderDecorator headerScroll = new HeaderDecorator(headerAdapter);
        recyclerView.addItemDecoration(headerScroll);
        final DividerDecoration decoration = new DividerDecoration(getActivity());
        recyclerView.addItemDecoration(decoration);
        // Rows for the stored physician and patient ids are filled before the observer is
        // registered, so this first fill does not reach PatientListDataObserver.
        adapter.set(patientDataProvider.getPatients(dataSource.getPhysicianId(), dataSource.getPatientId(), true));
        headerAdapter.registerAdapterDataObserver(new PatientListDataObserver(this, headerScroll));

        // Reads the selection state that saveInstanceState(outState) writes.
        selectionTracker.withSavedInstanceState(savedInstanceState);
        selectionTracker.withSelectWithItemUpdate(true);
        selectionTracker.withOnClickListener(new PatientSelectListener(this));
        // The filter callback and predicate go on adapter, the row adapter, while typing in
        // searchField is handed to SearchTextWatcher.
        adapter.withItemFilterListener(this);
        adapter.withFilterPredicate(new PatientSearchFilter(this));
        searchField.editText.addTextChangedListener(new SearchTextWatcher(this));

        FloatingActionButton addButton = (FloatingActionButton) view.findViewById(R.id.fab);
        addButton.setOnClickListener(new AddPatientClickListener(this));

        // The stored sortOrder is reapplied only when selectionTracker.getItemCount() is positive. The
        // portrait_only resource decides which tracker call is used.
        if (selectionTracker.getItemCount() > 0) {
            if (!getResources().getBoolean(R.bool.portrait_only)) {
                selectionTracker.select(patientDataProvider.sortOrder, true);
            } else {
                selectionTracker.select(patientDataProvider.sortOrder);
            }
            // Scrolls to the same stored index so the reselected row is on screen.
            recyclerView.scrollToPosition(patientDataProvider.sortOrder);
        }
    }

    public void setListener(PatientSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void itemsFiltered() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        selectionTracker.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Replaces every row with a fresh getPatients query for the stored ids, passing refresh
     * through, then clears the selection and selects position 0; for example, refreshList(true)
     * after an add leaves the first row selected.
     */
    public void refreshList(boolean refresh) {
        adapter.clear();
        adapter.add(patientDataProvider.getPatients(dataSource.getPhysicianId(),
                dataSource.getPatientId(), refresh));
        selectionTracker.deselect();
        selectionTracker.select(0);
    }

    public interface PatientSelectionListener {
        void onPatientSelected(String patientId, boolean selectFirst);
    }
}
