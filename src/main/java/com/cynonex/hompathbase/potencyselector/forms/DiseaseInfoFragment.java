/*
 * Shows the disease information form and keeps its answers in the static PotencyOptions.selections
 * map, keyed by each view's tag. Checkboxes and the stage radio group write through their
 * listeners, while the read-only text fields open choice dialogs through the shared click and
 * focus listeners. onViewCreated binds views, listeners and tags, onResume then rebuilds the
 * visible state from the map, and Next pushes SimilarityFragment onto the back stack.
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
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

public class DiseaseInfoFragment extends android.support.v4.app.Fragment {
    /**
     * Assigned a fresh instance each time Next is chosen.
     */
    private SimilarityFragment similarityFragment;
    
    private RadioButton acuteRadio, chronicRadio;
    private CheckBox characteristicsCheck, pathologicalChangesCheck, commonChangesCheck, acuteExacerbationCheck, mazeSymptomsCheck;
    private MaterialEditText mentalStateText, physicalStateText, dominantText, fundamentalText;
    /**
     * Package-private so StageCheckedListener can enable stageTypeText and read the stageGroup
     * tag.
     */
    MaterialEditText stageTypeText;
    RadioGroup stageGroup;

    /**
     * Each listener instance is shared by every field it is attached to, and the handlers tell
     * fields apart by tag or view id.
     */
    CheckBox.OnCheckedChangeListener stageCheckedListener = new CheckBoxCheckedListener(this);
    View.OnFocusChangeListener focusListener = new FieldFocusDialogListener(this);
    View.OnClickListener clickListener = new FieldClickDialogListener(this);

    /**
     * Passes an empty bundle; all answers live in PotencyOptions.selections instead.
     */
    public static DiseaseInfoFragment newInstance() {
        DiseaseInfoFragment patientFragment = new DiseaseInfoFragment();
        Bundle args = new Bundle();
        patientFragment.setArguments(args);
        return patientFragment;
    }

    /**
     * Restores the form from PotencyOptions.selections using each view's tag as the key.
     * setViewTags must have run first, because every lookup calls getTag().toString().
     */
    private void loadSavedValues() {
        // The Stage entry holds the checked radio button's tag, 1 or 2, and findViewWithTag
        // matches it by equals against acuteRadio or chronicRadio.
        if (PotencyOptions.selections.get(stageGroup.getTag().toString()) != null) {
            RadioButton stageButton = (RadioButton) stageGroup.findViewWithTag(PotencyOptions.selections.get(stageGroup.getTag().toString()));
            if (stageButton != null) stageButton.setChecked(true);
        }
        // Stage Type holds a single Integer index into PotencyOptions.severities.
        if (PotencyOptions.selections.get(stageTypeText.getTag().toString()) != null)
            stageTypeText.setText(PotencyOptions.severities[(Integer) PotencyOptions.selections.get(stageTypeText.getTag().toString())]);
        // These entries hold lists of indices into an option array. For example, indices [0, 2]
        // over options "A", "B", "C" build "A, C, ", trimming gives "A, C,", and dropping the last
        // character gives "A, C". An empty list gives an empty field.
        if (PotencyOptions.selections.get(dominantText.getTag().toString()) != null) {
            String value = "";
            for (Integer index : (ArrayList<Integer>) PotencyOptions.selections.get(dominantText.getTag().toString())) {
                value = value + PotencyOptions.miasmCategories[index] + ", ";
            }
            dominantText.setText(value.trim().isEmpty() ? "" : value.trim().substring(0, value.trim().length() - 1));
        }
        if (PotencyOptions.selections.get(fundamentalText.getTag().toString()) != null) {
            String value = "";
            for (Integer index : (ArrayList<Integer>) PotencyOptions.selections.get(fundamentalText.getTag().toString()))
                value = value + PotencyOptions.miasmChoices[index] + ", ";
            fundamentalText.setText(value.trim().isEmpty() ? "" : value.trim().substring(0, value.trim().length() - 1));
        }
        if (PotencyOptions.selections.get(mentalStateText.getTag().toString()) != null) {
            String value = "";
            for (Integer index : (ArrayList<Integer>) PotencyOptions.selections.get(mentalStateText.getTag().toString()))
                value = value + PotencyOptions.mindLevels[index] + ", ";
            mentalStateText.setText(value.trim().isEmpty() ? "" : value.trim().substring(0, value.trim().length() - 1));
        }
        if (PotencyOptions.selections.get(physicalStateText.getTag().toString()) != null) {
            String value = "";
            for (Integer index : (ArrayList<Integer>) PotencyOptions.selections.get(physicalStateText.getTag().toString()))
                value = value + PotencyOptions.scopes[index] + ", ";
            physicalStateText.setText(value.trim().isEmpty() ? "" : value.trim().substring(0, value.trim().length() - 1));
        }
        // A non-null value checks the box, which fires CheckBoxCheckedListener and stores 1 under
        // the same key. A box whose entry is null is left as it is rather than unchecked.
        if (PotencyOptions.selections.get(characteristicsCheck.getTag().toString()) != null)
            characteristicsCheck.setChecked(true);
        if (PotencyOptions.selections.get(pathologicalChangesCheck.getTag().toString()) != null)
            pathologicalChangesCheck.setChecked(true);
        if (PotencyOptions.selections.get(commonChangesCheck.getTag().toString()) != null)
            commonChangesCheck.setChecked(true);
        if (PotencyOptions.selections.get(acuteExacerbationCheck.getTag().toString()) != null)
            acuteExacerbationCheck.setChecked(true);
        if (PotencyOptions.selections.get(mazeSymptomsCheck.getTag().toString()) != null)
            mazeSymptomsCheck.setChecked(true);
    }

    /**
     * Sets the tags that serve as selections keys, so renaming one loses any value saved under the
     * old key. The radio tags 1 and 2 are the values stored for Stage.
     */
    private void setViewTags() {
        acuteRadio.setTag(1);
        chronicRadio.setTag(2);
        stageGroup.setTag("Stage");
        stageTypeText.setTag("Stage Type");
        dominantText.setTag("Dominant");
        fundamentalText.setTag("Fundamental");

        mentalStateText.setTag("Mental Predominance");
        physicalStateText.setTag("Physical Predominance");

        characteristicsCheck.setTag("CharacteristicsSymptoms");
        pathologicalChangesCheck.setTag("PathalogicalChanges");
        commonChangesCheck.setTag("CommonChanges");
        acuteExacerbationCheck.setTag("AcuteExacerbation");
        mazeSymptomsCheck.setTag("MazeSymptoms");
    }

    /**
     * Reloads on every resume, including the return from SimilarityFragment through the back
     * stack.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadSavedValues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        View rootView = inflater.inflate(R.layout.fragment_disease_info, container, false);
        return rootView;
    }

    /**
     * Adds the Next action, which appears only because onCreate calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 3001 is what onOptionsItemSelected(MenuItem) matches to open SimilarityFragment.
        MenuItem item = menu.add(0, 3001, 10, "Next");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Disease Information");

        stageTypeText = (MaterialEditText) view.findViewById(R.id.txt_stage_type);
        dominantText = (MaterialEditText) view.findViewById(R.id.txt_dominant);
        fundamentalText = (MaterialEditText) view.findViewById(R.id.txt_fundamental);

        mentalStateText = (MaterialEditText) view.findViewById(R.id.txt_disease_mental_state);
        physicalStateText = (MaterialEditText) view.findViewById(R.id.txt_disease_physical_state);

        stageGroup = (RadioGroup) view.findViewById(R.id.radioGroupStage);
        acuteRadio = (RadioButton) view.findViewById(R.id.radioAcute);
        chronicRadio = (RadioButton) view.findViewById(R.id.radioChronic);

        characteristicsCheck = (CheckBox) view.findViewById(R.id.checkboxCharacteristicsSymptoms);
        pathologicalChangesCheck = (CheckBox) view.findViewById(R.id.checkboxPathalogicalChanges);
        pathologicalChangesCheck.setTag("PathalogicalChanges");

        commonChangesCheck = (CheckBox) view.findViewById(R.id.checkboxCommonChanges);
        commonChangesCheck.setTag("CommonChanges");

        acuteExacerbationCheck = (CheckBox) view.findViewById(R.id.checkboxAcuteExacerbation);
        acuteExacerbationCheck.setTag("AcuteExacerbation");

        mazeSymptomsCheck = (CheckBox) view.findViewById(R.id.checkboxMazeSymptoms);
        mazeSymptomsCheck.setTag("MazeSymptoms");

        // All five boxes share one listener, which writes under each box's own tag.
        characteristicsCheck.setOnCheckedChangeListener(stageCheckedListener);
        pathologicalChangesCheck.setOnCheckedChangeListener(stageCheckedListener);
        commonChangesCheck.setOnCheckedChangeListener(stageCheckedListener);
        acuteExacerbationCheck.setOnCheckedChangeListener(stageCheckedListener);
        mazeSymptomsCheck.setOnCheckedChangeListener(stageCheckedListener);

        // A null key listener blocks typing, so these fields change only through the choice
        // dialogs.
        stageTypeText.setKeyListener(null);
        dominantText.setKeyListener(null);
        fundamentalText.setKeyListener(null);

        mentalStateText.setKeyListener(null);
        physicalStateText.setKeyListener(null);

        // Both listener kinds are attached because the first touch on an unfocused field only
        // moves focus and fires the focus listener. Later taps on the focused field arrive as
        // clicks.
        stageTypeText.setOnClickListener(clickListener);
        dominantText.setOnClickListener(clickListener);
        fundamentalText.setOnClickListener(clickListener);

        mentalStateText.setOnClickListener(clickListener);
        physicalStateText.setOnClickListener(clickListener);

        stageTypeText.setOnFocusChangeListener(focusListener);
        dominantText.setOnFocusChangeListener(focusListener);
        fundamentalText.setOnFocusChangeListener(focusListener);

        mentalStateText.setOnFocusChangeListener(focusListener);
        physicalStateText.setOnFocusChangeListener(focusListener);

        // This listener enables stageTypeText and stores the checked button's tag under Stage.
        stageGroup.setOnCheckedChangeListener(new StageCheckedListener(this));

        // Tags are set after the listeners, and this still runs before onResume calls
        // loadSavedValues, which needs them.
        setViewTags();
    }

    /**
     * Next uses addToBackStack, so Back returns to this form. PotencySelector's Home handler then
     * sees a non-empty stack and pops it instead of finishing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 3001:
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                similarityFragment = SimilarityFragment.newInstance();
                transaction.addToBackStack(null);
                // Picks the same container as PotencySelector: tabView when present, otherwise
                // mobview.
                if (getActivity().findViewById(R.id.tabView) != null) {
                    transaction.replace(R.id.tabView, similarityFragment, "typeOfSimilarity");
                }else {
                    transaction.replace(R.id.mobview, similarityFragment, "typeOfSimilarity");
                }
                transaction.commit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu lets Next be added, and setRetainInstance keeps this instance and its
        // fields across configuration changes.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }
}
