/*
 * Shows and keeps the form for the kind of similarity (more or partial), the mental and physical
 * levels, the desired response and the PQRS and center flags, then turns every stored answer into
 * a potency result. Answers live in the shared static map PotencyOptions.selections, keyed by the
 * string tags that assignTags puts on each widget, and listener objects built with this fragment
 * (whose classes are not in this file) are attached to the widgets. onResume calls restoreState to
 * redraw the widgets from that map, so tags must be set in onViewCreated first. The "Result" menu
 * item runs computeResult, which fills a fresh CaseInputStore from the map and shows the result in
 * a dialog whose buttons also get this fragment.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import app.license.CaseInputStore;
import com.cynonex.hompathbase.followups.forms.RemedyEditor;
import com.cynonex.hompathbase.potencyselector.PotencySelector;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.cynonex.swig.IntegerArrayWrapper;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

/**
 * Potency selector form for the similarity and the desired response.
 */
public class SimilarityFragment extends android.support.v4.app.Fragment implements RemedyEditor.RefreshListener {
    /**
     * The three level and response fields are read-only text boxes that show the chosen options as
     * text; their tags are the map keys for those answers.
     */
    private MaterialEditText mentalLevelText, physicalLevelText, responseText;
    private RadioButton moreButton, partialButton;
    private CheckBox pqrsCheckBox, centerCheckBox;
    RadioGroup moreLessGroup;

    /**
     * Holds the last dialog built by showResultDialog; it stays null until the first result is
     * shown and is replaced on each later call.
     */
    android.support.v7.app.AlertDialog resultDialog = null;
    /**
     * Attaches an empty arguments Bundle, so the fragment reads all of its state from
     * PotencyOptions.selections and not from arguments.
     */
    public static SimilarityFragment newInstance() {
        SimilarityFragment f = new SimilarityFragment();
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }
    /**
     * Every branch calls getTag().toString(), so this must run only after assignTags has tagged
     * the widgets; a missing tag throws a NullPointerException.
     */
    private void restoreState() {
        // The stored value is matched against the radio button tags 1 and 2 through
        // findViewWithTag, which compares with equals. For example a stored Integer 2 finds and
        // checks partialButton.
        if (PotencyOptions.selections.get(moreLessGroup.getTag().toString()) != null) {
            RadioButton checked = (RadioButton) moreLessGroup.findViewWithTag(PotencyOptions.selections.get(moreLessGroup.getTag().toString()));
            if (checked != null) {
                checked.setChecked(true);
            }
        }

        if (PotencyOptions.selections.get(responseText.getTag().toString()) != null) {
            // The stored value is an Integer index into PotencyOptions.treatmentAims, and an index
            // outside that array throws.
            responseText.setText(PotencyOptions.treatmentAims[(Integer) PotencyOptions.selections.get(responseText.getTag().toString())]);
        }

        if (PotencyOptions.selections.get(mentalLevelText.getTag().toString()) != null) {
            // The chosen indices are joined as "name, ", then trimmed and stripped of the final
            // comma. For example indices [0, 2] give "A, C, ", then "A, C," and last "A, C"; an
            // empty list leaves "" and clears the field.
            String levels = "";
            for (int index : (ArrayList<Integer>) PotencyOptions.selections.get(mentalLevelText.getTag().toString())) {
                levels += PotencyOptions.mentalLevelsWithSpiritual[index] + ", ";
            }
            mentalLevelText.setText(levels.trim().isEmpty() ? "" : levels.trim().substring(0, levels.trim().length() - 1));
        }

        if (PotencyOptions.selections.get(physicalLevelText.getTag().toString()) != null) {
            String levels = "";
            for (int index : (ArrayList<Integer>) PotencyOptions.selections.get(physicalLevelText.getTag().toString())) {
                levels += PotencyOptions.scopeTypes[index] + ", ";
            }
            physicalLevelText.setText(levels.trim().isEmpty() ? "" : levels.trim().substring(0, levels.trim().length() - 1));
        }

        // Any non-null stored value checks the box; a box whose key is absent or null is left as
        // it is and never unchecked here.
        if (PotencyOptions.selections.get(pqrsCheckBox.getTag().toString()) != null) {
            pqrsCheckBox.setChecked(true);
        }
        if (PotencyOptions.selections.get(centerCheckBox.getTag().toString()) != null) {
            centerCheckBox.setChecked(true);
        }
    }

    /**
     * These tags must be the same strings that computeResult switches on, or the answers are
     * stored under keys it never reads. The two radio buttons get Integer tags, which is how
     * restoreState finds the one to check.
     */
    private void assignTags() {
        moreButton.setTag(1);
        partialButton.setTag(2);

        moreLessGroup.setTag("MoreLess");
        mentalLevelText.setTag("Mental Level");
        physicalLevelText.setTag("Physical Level");
        responseText.setTag("Respons Desired");
        pqrsCheckBox.setTag("PQRS");
        centerCheckBox.setTag("Center");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, so the views and tags exist, and it reapplies the shared
        // answers each time the fragment comes back to the front.
        restoreState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_type_of_similarity, parent, false);
    }

    /**
     * Builds a new dialog on each call and stores it in resultDialog. The three listeners get this
     * fragment, and the share listener also gets the title view and the same result text.
     */
    public void showResultDialog(Activity activity, CharSequence resultText) {
        LayoutInflater li = getLayoutInflater();
        View promptsView = li.inflate(R.layout.potency_selector_result_dialog, null);

        TextView titleText = (TextView) promptsView.findViewById(R.id.txt_title);
        View prescribeView = promptsView.findViewById(R.id.txt_prescribe);
        View shareView = promptsView.findViewById(R.id.txt_share);
        View startAgainView = promptsView.findViewById(R.id.txt_start_again);
        TextView resultView = (TextView) promptsView.findViewById(R.id.txt_result);
        resultView.setText(resultText);
        resultView.setText(resultText);

        startAgainView.setOnClickListener(new ResetClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this, titleText, resultText));
        prescribeView.setOnClickListener(new SubmitClickListener(this));

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setView(promptsView);
        resultDialog = builder.create();
        resultDialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Id 3001 must match the case handled in onOptionsItemSelected(MenuItem). An action flag of 1 shows the item
        // in the action bar if there is room.
        menu.add(Menu.NONE, 3001, 10, "Result").setShowAsAction(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Similarity & Response");

        mentalLevelText = (MaterialEditText) view.findViewById(R.id.txt_mental_level);
        physicalLevelText = (MaterialEditText) view.findViewById(R.id.txt_physical_level);
        responseText = (MaterialEditText) view.findViewById(R.id.txt_response_desired);
        moreLessGroup = (RadioGroup) view.findViewById(R.id.radioGroupSimilarity);
        moreButton = (RadioButton) view.findViewById(R.id.radioMore);
        partialButton = (RadioButton) view.findViewById(R.id.radioPartial);
        pqrsCheckBox = (CheckBox) view.findViewById(R.id.checkboxPQRS);
        // The PQRS and center tags are set here before their listener is attached, and assignTags
        // sets the same values again at the end.
        pqrsCheckBox.setTag("PQRS");
        centerCheckBox = (CheckBox) view.findViewById(R.id.checkboxCenter);
        centerCheckBox.setTag("Center");
        pqrsCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        centerCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        // With no key listener the fields accept no typing, so their text changes only through
        // code such as restoreState; clicks and focus changes still reach the listeners attached
        // below.
        mentalLevelText.setKeyListener(null);
        physicalLevelText.setKeyListener(null);
        responseText.setKeyListener(null);

        mentalLevelText.setOnClickListener(clickListener);
        physicalLevelText.setOnClickListener(clickListener);
        responseText.setOnClickListener(clickListener);

        mentalLevelText.setOnFocusChangeListener(focusChangeListener);
        physicalLevelText.setOnFocusChangeListener(focusChangeListener);
        responseText.setOnFocusChangeListener(focusChangeListener);
        moreLessGroup.setOnCheckedChangeListener(new RadioCheckedListener(this));
        // Runs after all listeners are attached, so the radio group and level fields get their
        // tags only at this point.
        assignTags();
    }
    /**
     * Each of these listener objects is created once with the fragment and shared by every widget
     * it is attached to.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundCheckedListener(this);
    View.OnFocusChangeListener focusChangeListener = new LevelFocusListener(this);

    View.OnClickListener clickListener = new LevelClickListener(this);

    /**
     * Shows the message only when it is non-empty, then closes the prescription drawer if it is
     * open. The activity must be a PotencySelector, or the cast throws a ClassCastException.
     */
    @Override
    public void refresh(String message) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        if (((PotencySelector) getActivity()).drawerLayout.isDrawerOpen(((PotencySelector) getActivity()).prescriptionDrawer)) {
            ((PotencySelector) getActivity()).drawerLayout.closeDrawer(((PotencySelector) getActivity()).prescriptionDrawer);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item 3001 is handled here and consumed by returning true; every other item goes to
        // the superclass.
        switch (item.getItemId()) {
            case 3001:
                computeResult();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu is needed for onCreateOptionsMenu to be called at all.
        // setRetainInstance keeps this instance, with its fields and resultDialog, across
        // configuration changes while its views are rebuilt.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    public void computeResult() {
        CaseInputStore caseInput = new CaseInputStore(getActivity());
        // Clears anything left over from an earlier computation, so the result depends only on the
        // map's present contents.
        caseInput.resetCase();

        for (String key : PotencyOptions.selections.keySet()) {
            // Keys whose value is null are skipped, and keys not named in the switch are ignored.
            if (PotencyOptions.selections.containsKey(key) && PotencyOptions.selections.get(key) != null) {
                switch (key) {
                    case "Age":
                        // Single-choice answers are stored as zero-based indices and passed on
                        // one-based. For example an Age selection of 0 calls setAge(1). Each cast
                        // to int unboxes an Integer and throws if the value is of another type.
                        caseInput.setAge(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Occupation":
                        caseInput.setOccupation(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "MentalStatus":
                        caseInput.setMentalStatus(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "PhysicalStatus":
                        caseInput.setPhysicalStatus(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Sleep":
                        // Sleep and Nutrition share setGeneral and pass -1 in the slot of the
                        // other answer.
                        caseInput.setGeneral(((int) PotencyOptions.selections.get(key)) + 1, -1);
                        break;
                    case "Nutrition":
                        caseInput.setGeneral(-1, ((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Vitality":
                        caseInput.setVitality(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Sensitivity":
                        caseInput.setSensitivity(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Type":
                        caseInput.setDrgType(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Nature":
                        caseInput.setDrgNature(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Source":
                        caseInput.setDrgSource(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Prove":
                        caseInput.setDrgProve(((int) PotencyOptions.selections.get(key)) + 1);
                        break;
                    case "Stage Type":
                        // The stage type is set only when a Stage answer also exists. Stage is
                        // passed as stored, and only the type gets the +1.
                        if (PotencyOptions.selections.containsKey("Stage") && PotencyOptions.selections.get("Stage") != null) {
                            caseInput.setStageType(((int) PotencyOptions.selections.get("Stage")), ((int) PotencyOptions.selections.get(key)) + 1);
                        }
                        break;
                    case "Dominant":
                        IntegerArrayWrapper dominants = new IntegerArrayWrapper();
                        // Multi-choice answers are ArrayList<Integer> values, copied one by one
                        // into the wrapper with the same +1 shift.
                        for (int id : (ArrayList<Integer>) PotencyOptions.selections.get(key)) {
                            dominants.add(id + 1);
                        }
                        caseInput.setMiasDominant(dominants);
                        break;
                    case "Fundamental":
                        IntegerArrayWrapper fundamentals = new IntegerArrayWrapper();
                        for (int id : (ArrayList<Integer>) PotencyOptions.selections.get(key)) {
                            fundamentals.add(id + 1);
                        }
                        caseInput.setMiasmFundamental(fundamentals);
                        break;
                    case "Mental Predominance":
                        IntegerArrayWrapper mentalDominants = new IntegerArrayWrapper();
                        for (int id : (ArrayList<Integer>) PotencyOptions.selections.get(key)) {
                            mentalDominants.add(id + 1);
                        }
                        caseInput.setMentalPredominance(mentalDominants);
                        break;
                    case "Physical Predominance":
                        IntegerArrayWrapper physicalDominants = new IntegerArrayWrapper();
                        for (int id : (ArrayList<Integer>) PotencyOptions.selections.get(key)) {
                            physicalDominants.add(id + 1);
                        }
                        caseInput.setPhysicalPredominance(physicalDominants);
                        break;
                    case "CharacteristicsSymptoms":
                        // From here through "Center", apart from the two level lists, values are
                        // passed exactly as stored, with no +1 added.
                        caseInput.setCharectristic(((int) PotencyOptions.selections.get(key)));
                        break;
                    case "PathalogicalChanges":
                        caseInput.setPathologicalPredominance((Integer) PotencyOptions.selections.get(key));
                        break;
                    case "CommonChanges":
                        caseInput.setCommonSymptom((int) PotencyOptions.selections.get(key));
                        break;
                    case "AcuteExacerbation":
                        caseInput.setAcuteExacer((int) PotencyOptions.selections.get(key));
                        break;
                    case "MazeSymptoms":
                        caseInput.setMazeSymptoms((Integer) PotencyOptions.selections.get(key));
                        break;
                    case "MoreLess":
                        caseInput.setMoreLessSimil((Integer) PotencyOptions.selections.get(key));
                        break;
                    case "Mental Level":
                        IntegerArrayWrapper mentalLevels = new IntegerArrayWrapper();
                        for (int id : (ArrayList<Integer>) PotencyOptions.selections.get(key)) {
                            mentalLevels.add(id + 1);
                        }
                        caseInput.setMentalLevel(mentalLevels);
                        break;
                    case "Physical Level":
                        IntegerArrayWrapper physicalType = new IntegerArrayWrapper();
                        for (int id : (ArrayList<Integer>) PotencyOptions.selections.get(key)) {
                            physicalType.add(id + 1);
                        }
                        caseInput.setPhysicalLevel(physicalType);
                        break;
                    case "Respons Desired":
                        caseInput.setResponSelect((Integer) PotencyOptions.selections.get(key));
                        break;
                    case "PQRS":
                        caseInput.setPqrs((Integer) PotencyOptions.selections.get(key));
                        break;
                    case "Center":
                        caseInput.setCentreTheCase((int) PotencyOptions.selections.get(key));
                        break;
                }
            }
        }
        // If all six potency and repetition values are zero or below after the setters, the user
        // is asked to choose options and no dialog is shown.
        if (caseInput.getLowPotency() <= 0 && caseInput.getMediumPotency() <= 0 && caseInput.getHighPotency() <= 0 && caseInput.getInfrequentRep() <= 0 && caseInput.getFrequentTillResp() <= 0 && caseInput.getFrequentRep() <= 0) {
            Toast.makeText(getActivity(), "Please Select Options for Similimum Result", Toast.LENGTH_SHORT).show();
        } else {
            // Otherwise the result text from the case is shown in a new result dialog.
            String resultSource = caseInput.getFinalResult();
            showResultDialog(getActivity(), resultSource);
        }
    }
}
