/*
 * Second screen of the potency form, showing four read-only MaterialEditText fields whose text
 * comes from pick dialogs instead of typing. onViewCreated finds the fields, removes keyboard
 * input, attaches the shared click and focus listeners and tags each field. onResume looks each
 * tag up in the static PotencyOptions.selections map and shows the stored index as text from that
 * field's option array. The "Next" menu item replaces this fragment with a new DiseaseInfoFragment
 * and adds the step to the back stack.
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

public class DrugRemedyFragment extends android.support.v4.app.Fragment {

    /**
     * Bound in onViewCreated and null before that; onResume reads them, so it relies on the view
     * having been created first.
     */
    private MaterialEditText provingsField, natureField, typeField, sourceField;
    /**
     * Holds the DiseaseInfoFragment pushed by the most recent "Next" press; each press replaces
     * it.
     */
    private DiseaseInfoFragment remedyFragment;
    /**
     * Both listeners receive this fragment and are shared by all four fields. They are built when
     * the fragment is constructed, before any view exists.
     */
    View.OnFocusChangeListener focusListener=new ListFieldFocusListener(this);
    View.OnClickListener clickListener =new DrugRemedyClickListener(this);

    /**
     * The empty public constructor lets the framework recreate the fragment by reflection.
     */
    public DrugRemedyFragment(){
    }

    /**
     * Attaches an empty arguments bundle so that getArguments() on an instance built here is not
     * null.
     */
    public static DrugRemedyFragment create() {
        DrugRemedyFragment drugRemedyFragment = new DrugRemedyFragment();
        drugRemedyFragment.setArguments(new Bundle());
        return drugRemedyFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, including a pop back from DiseaseInfoFragment,
        // so the fields again show the values held in the map.
        restoreFieldValues();
    }

    // shows the stored selection of each field, looked up by the field's tag
    private void restoreFieldValues() {
        // A field with no stored entry keeps its current text. For example, a stored 2 under
        // "Type" sets the text to diseaseStages[2], so the value must be an Integer inside that
        // array's bounds.
        if (PotencyOptions.selections.get(typeField.getTag().toString()) != null) {
            typeField.setText(PotencyOptions
                    .diseaseStages
                    [(int) PotencyOptions
                    .selections
                    .get(typeField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(sourceField.getTag().toString()) != null) {
            sourceField.setText(PotencyOptions
                    .remedySources
                    [(int) PotencyOptions
                    .selections
                    .get(sourceField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(natureField.getTag().toString()) != null) {
            natureField.setText(PotencyOptions
                    .activityStates
                    [(int) PotencyOptions
                    .selections
                    .get(natureField.getTag().toString())]);
        }
        if (PotencyOptions.selections.get(provingsField.getTag().toString()) != null) {
            provingsField.setText(PotencyOptions
                    .provingStatuses
                    [(int) PotencyOptions
                    .selections
                    .get(provingsField.getTag().toString())]);
        }
    }

    /**
     * These strings are the keys in the shared selections map. Renaming one hides any value stored
     * under the old key. A key also used by PatientInformationFragment would make two fields share
     * one value.
     */
    private void tagFields() {
        typeField.setTag("Type");
        sourceField.setTag("Source");
        natureField.setTag("Nature");
        provingsField.setTag("Prove");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into the
        // container itself.
        return inflater.inflate(R.layout.fragment_drug_remedy, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Id 2001 must match the case handled in onOptionsItemSelected().
        menu.add(Menu.NONE, 2001, 10, "Next")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void onViewCreated(View drugRemedyView, Bundle savedInstanceState) {
        super.onViewCreated(drugRemedyView, savedInstanceState);
        // The title is set again each time the view is recreated, including on return from the
        // back stack.
        getActivity().setTitle("Drug / Remedy");
        sourceField = (MaterialEditText) drugRemedyView.findViewById(R.id.txt_source);
        typeField = (MaterialEditText) drugRemedyView.findViewById(R.id.txt_type);
        natureField = (MaterialEditText) drugRemedyView.findViewById(R.id.txt_nature);
        provingsField = (MaterialEditText) drugRemedyView.findViewById(R.id.txt_provings);

        //setting non-editable and read only fields
        typeField.setKeyListener(null);
        // With no key listener the fields ignore typing but still take clicks and focus, so their
        // text changes only through the dialogs or setText.
        natureField.setKeyListener(null);
        provingsField.setKeyListener(null);
        sourceField.setKeyListener(null);

        typeField.setOnClickListener(clickListener);
        natureField.setOnClickListener(clickListener);
        provingsField.setOnClickListener(clickListener);
        sourceField.setOnClickListener(clickListener);

        // Focus changes go to ListFieldFocusListener, and clicks go to DrugRemedyClickListener.
        typeField.setOnFocusChangeListener(focusListener);
        natureField.setOnFocusChangeListener(focusListener);
        provingsField.setOnFocusChangeListener(focusListener);
        sourceField.setOnFocusChangeListener(focusListener);
        // Tags are set after the lookups and before onResume, which is the first place they are
        // read.
        tagFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch(item.getItemId()){
            case 2001:
                // A fresh DiseaseInfoFragment is built on each press; it gets no state from this
                // fragment.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                remedyFragment = DiseaseInfoFragment.newInstance();
                // Placing the step on the back stack makes Back return to this form, which then
                // runs onViewCreated and onResume again.
                fragmentTransaction.addToBackStack(null);
                // If the activity's layout has a tabView container, the next screen replaces into
                // it; otherwise it replaces into mobview. In both cases it uses the tag
                // "drugRemedy".
                if (getActivity().findViewById(R.id.tabView) !=null)
                    fragmentTransaction.replace(R.id.tabView, remedyFragment, "drugRemedy");
                else
                    fragmentTransaction.replace(R.id.mobview, remedyFragment, "drugRemedy");
                // commit() schedules the replace rather than running it immediately.
                fragmentTransaction.commit();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return  handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework would not call onCreateOptionsMenu, so the "Next" item
        // would not appear.
        super.setHasOptionsMenu(true);
        // The instance and its listeners survive configuration changes, but the view is rebuilt,
        // so onViewCreated runs again and rebinds and retags the fields.
        super.setRetainInstance(true);
    }

}
