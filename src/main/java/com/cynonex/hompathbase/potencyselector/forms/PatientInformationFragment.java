/*
 * First screen of the potency form, showing eight read-only MaterialEditText fields about the
 * patient, each filled through a pick dialog. onViewCreated finds the fields, removes keyboard
 * input, attaches a shared PatientClickListener and PatientFocusListener, and tags each field with
 * its key in the static PotencyOptions.selections map. onResume reads that map by tag and shows
 * the stored index as text from the field's option array, so choices reappear when the screen
 * returns. The "Next" menu item replaces this fragment with a new DrugRemedyFragment on the back
 * stack.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PatientInformationFragment extends android.support.v4.app.Fragment {

    /**
     * Bound in onViewCreated and null until then; onResume reads them, so it relies on the
     * lifecycle running onViewCreated first.
     */
    private MaterialEditText ageField, occupationField, mentalStatusField, physicalStatusField,
            vitalityField, sleepField, nutritionField, sensitivityField;
    /**
     * The DrugRemedyFragment pushed by the latest "Next" press; it is kept only as a reference.
     */
    private DrugRemedyFragment drugRemedyFragment;
    /**
     * Both listeners receive the fragment itself, are reused for all eight fields and choose their
     * action from the view id.
     */
    View.OnFocusChangeListener focusListener=new PatientFocusListener(this);
    View.OnClickListener clickListener =new PatientClickListener(this);

    /**
     * The empty public constructor lets the framework recreate the fragment by reflection.
     */
    public PatientInformationFragment(){
    }

    /**
     * Unlike DrugRemedyFragment.create, this sets no arguments bundle.
     */
    public static PatientInformationFragment create() {
        return new PatientInformationFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on each return, for example after Back from
        // DrugRemedyFragment, so the fields again show what the map holds.
        restoreFieldValues();
    }

    // shows the stored selection of each field, looked up by the field's tag
    private void restoreFieldValues() {
        // A field with no stored entry keeps its current text. For example, a stored 3 under "Age"
        // sets the text to ageGroups[3], so the value must be an Integer within that array's
        // bounds.
        if (PotencyOptions.selections.get(ageField.getTag().toString()) != null) {
            ageField.setText(PotencyOptions
                    .ageGroups
                    [(int) PotencyOptions
                    .selections
                    .get(ageField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(occupationField.getTag().toString()) != null) {
            occupationField.setText(PotencyOptions
                    .occupations
                    [(int) PotencyOptions
                    .selections
                    .get(occupationField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(sensitivityField.getTag().toString()) != null) {
            sensitivityField.setText(PotencyOptions
                    .sensitivities
                    [(int) PotencyOptions
                    .selections
                    .get(sensitivityField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(mentalStatusField.getTag().toString()) != null) {
            mentalStatusField.setText(PotencyOptions
                    .mentalStates
                    [(int) PotencyOptions
                    .selections
                    .get(mentalStatusField.getTag().toString())]);
        }
        // The status, sleep and vitality fields index strengthLevels, vitalityStates and
        // responseLevels respectively. PatientClickListener and PatientFocusListener open dialogs
        // over the same arrays for these fields.
        if (PotencyOptions.selections.get(physicalStatusField.getTag().toString()) != null) {
            physicalStatusField.setText(PotencyOptions
                    .strengthLevels
                    [(int) PotencyOptions
                    .selections
                    .get(physicalStatusField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(sleepField.getTag().toString()) != null) {
            sleepField.setText(PotencyOptions
                    .vitalityStates
                    [(int) PotencyOptions
                    .selections
                    .get(sleepField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(nutritionField.getTag().toString()) != null) {
            nutritionField.setText(PotencyOptions
                    .nutritionLevels
                    [(int) PotencyOptions
                    .selections
                    .get(nutritionField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(vitalityField.getTag().toString()) != null) {
            vitalityField.setText(PotencyOptions
                    .responseLevels
                    [(int) PotencyOptions
                    .selections
                    .get(vitalityField.getTag().toString())]);
        }
    }

    /**
     * These strings are the keys in the selections map that every form shares. Reusing one that
     * DrugRemedyFragment sets (Type, Source, Nature, Prove) would make the two fields share a
     * single stored value.
     */
    private void tagFields() {
        ageField.setTag("Age");
        occupationField.setTag("Occupation");
        mentalStatusField.setTag("MentalStatus");
        physicalStatusField.setTag("PhysicalStatus");
        sleepField.setTag("Sleep");
        nutritionField.setTag("Nutrition");
        vitalityField.setTag("Vitality");
        sensitivityField.setTag("Sensitivity");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup conatiner, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_patient_information, conatiner, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Id 1001 must match the case handled in onOptionsItemSelected(). It is kept apart from the 2001 used by
        // DrugRemedyFragment.
        menu.add(Menu.NONE, 1001, 10, "Next")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void onViewCreated(View patinfoView, Bundle savedInstanceState) {
        super.onViewCreated(patinfoView, savedInstanceState);
        // The title is reset each time the view is recreated, including when this screen comes
        // back from the back stack.
        getActivity().setTitle("Patient Information");
        ageField = (MaterialEditText) patinfoView.findViewById(R.id.txt_age);
        occupationField = (MaterialEditText) patinfoView.findViewById(R.id.txt_occupation);
        sensitivityField = (MaterialEditText) patinfoView.findViewById(R.id.txt_sensitivity);
        mentalStatusField = (MaterialEditText) patinfoView.findViewById(R.id.txt_mental_state);
        physicalStatusField = (MaterialEditText) patinfoView.findViewById(R.id.txt_physical_state);
        sleepField = (MaterialEditText) patinfoView.findViewById(R.id.txt_sleep);
        nutritionField = (MaterialEditText) patinfoView.findViewById(R.id.txt_nutrition);
        vitalityField = (MaterialEditText) patinfoView.findViewById(R.id.txt_vitality);

        //setting non-editable and read only fields
        ageField.setKeyListener(null);
        // Without a key listener the fields ignore the keyboard but still accept clicks and focus,
        // so their text changes only through the dialogs or setText.
        occupationField.setKeyListener(null);
        mentalStatusField.setKeyListener(null);
        sensitivityField.setKeyListener(null);
        physicalStatusField.setKeyListener(null);
        sleepField.setKeyListener(null);
        nutritionField.setKeyListener(null);
        vitalityField.setKeyListener(null);

        // A single PatientClickListener serves all eight fields and picks the dialog from the view
        // id.
        ageField.setOnClickListener(clickListener);
        occupationField.setOnClickListener(clickListener);
        sensitivityField.setOnClickListener(clickListener);
        mentalStatusField.setOnClickListener(clickListener);
        physicalStatusField.setOnClickListener(clickListener);
        sleepField.setOnClickListener(clickListener);
        nutritionField.setOnClickListener(clickListener);
        vitalityField.setOnClickListener(clickListener);

        // Focus gains also open the dialog, through PatientFocusListener.
        ageField.setOnFocusChangeListener(focusListener);
        occupationField.setOnFocusChangeListener(focusListener);
        sensitivityField.setOnFocusChangeListener(focusListener);
        mentalStatusField.setOnFocusChangeListener(focusListener);
        physicalStatusField.setOnFocusChangeListener(focusListener);
        sleepField.setOnFocusChangeListener(focusListener);
        nutritionField.setOnFocusChangeListener(focusListener);
        vitalityField.setOnFocusChangeListener(focusListener);
        // Tags are set after the lookups and before onResume, which is the first place they are
        // read.
        tagFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()){
            case 1001:
                // Each press builds a fresh DrugRemedyFragment, which restores its fields from the
                // static map in its own onResume, not from this fragment.
                FragmentTransaction fragmentTransaction= getActivity().getSupportFragmentManager().beginTransaction();
                drugRemedyFragment= DrugRemedyFragment.create();
                // With the step on the back stack, Back returns here; onViewCreated and onResume
                // then run again.
                fragmentTransaction.addToBackStack(null);
                // The next screen replaces into tabView when the activity's layout has that
                // container, and into mobview otherwise. DrugRemedyFragment makes the same choice
                // for the step after it.
                if (getActivity().findViewById(R.id.tabView) !=null)
                    fragmentTransaction.replace(R.id.tabView, drugRemedyFragment, "drugRemedy");
                else
                    fragmentTransaction.replace(R.id.mobview, drugRemedyFragment, "drugRemedy");
                // commit() schedules the replace rather than running it at once.
                fragmentTransaction.commit();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, so that the "Next" item appears.
        super.setHasOptionsMenu(true);
        // The instance and its listeners are kept across configuration changes, but the view is
        // rebuilt, so onViewCreated runs again and rebinds the fields.
        super.setRetainInstance(true);
    }
}
