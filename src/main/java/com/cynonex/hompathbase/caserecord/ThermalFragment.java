/*
 * Keeps one case's thermal answers: seventeen choice fields, a note and a computed tally, stored
 * under the case id. onCreate reads the case id from the arguments. onViewCreated then binds every
 * choice field to one shared focus listener and one shared click listener, loads any stored row
 * and fills the fields from it. computeThermal copies the fields into the shared values map and
 * builds the tally text. onPause writes that map through HompathDataStore, choosing delete, update
 * or insert from the map's emptiness and the loaded flag; onViewCreated must run first, because it
 * creates both values and dataAccess.
 */
package com.cynonex.hompathbase.caserecord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.HashMap;

public class ThermalFragment extends android.support.v4.app.Fragment {
    // the fragment initialization parameter
    private static final String ARG_PARAM1 = "param1";
    /**
     * Set in onCreate() from the ARG_PARAM1 argument. When getArguments() returns null it stays null, and the save
     * filters then read "ccrId = null".
     */
    private String caseId;
    /**
     * Each choice field is read by computeThermal and filled from the stored row under a key equal
     * to its name without the Edit suffix, for example fanSummerEdit under "fanSummer".
     */
    private MaterialEditText aggravationEdit;
    private MaterialEditText ameliorationEdit;
    private MaterialEditText fanSummerEdit;
    private MaterialEditText fanRainyEdit;
    private MaterialEditText fanWinterEdit;
    private MaterialEditText coveringRainyEdit;
    private MaterialEditText coveringSummerEdit;
    private MaterialEditText coveringWinterEdit;
    private MaterialEditText acRainyEdit;
    private MaterialEditText acSummerEdit;
    private MaterialEditText acWinterEdit;
    private MaterialEditText bathRainyEdit;
    private MaterialEditText bathSummerEdit;
    private MaterialEditText bathWinterEdit;
    private MaterialEditText weatherEdit;
    private MaterialEditText foodEdit;
    private MaterialEditText drinksEdit;
    /**
     * True once a stored row was found or saved for caseId; it chooses update over insert when saving.
     */
    boolean loaded = false;

    private Calendar calendar;
    /**
     * Created in onViewCreated; onPause and the load both go through this instance.
     */
    HompathDataStore dataAccess;
    /**
     * Stays empty until a stored row is loaded or computeThermal runs. An empty map makes onPause()
     * delete instead of save.
     */
    HashMap<String, String> values;

    EditText noteEdit;
    /**
     * Shows the tally string; computeThermal uses this.thermalText because a local variable there
     * has the same name.
     */
    private TextView thermalText;

    /**
     * One instance of each listener, built with this fragment, is shared by all seventeen choice
     * fields.
     */
    View.OnFocusChangeListener focusListener = new FieldFocusListener(this);
    View.OnClickListener clickListener = new FieldClickListener(this);

    private String[] aggravationOptions = new String[]{"None", "Heat", "Cold"};
    private String[] fanOptions = new String[]{"No Fan", "Slow", "Medium", "Fast"};
    private String[] coveringOptions = new String[]{"None", "Thin", "Thick"};
    private String[] acOptions = new String[]{"Desires", "Acceptable", "Aversion"};
    private String[] bathOptions = new String[]{"Cold", "Warm", "Hot"};
    private String[] weatherOptions = new String[]{"Nothing in particular", "Hot",  "Warm", "Cold", "Rainy"};
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ThermalFragment.
     */
    public static ThermalFragment newInstance(String param1) {

        ThermalFragment fragment = new ThermalFragment();
        Bundle args = new Bundle();
        // The case id travels under ARG_PARAM1 and is read back in onCreate().
        args.putString(ARG_PARAM1, param1);
        // The Bundle must be set before the fragment is attached, so onCreate can read it.
        fragment.setArguments(args);
        return fragment;
    }
    // saves the thermal record of this case
    @Override
    public void onPause()
    {
        String status;
        // values is empty only when no stored row was loaded and computeThermal has not run since
        // onViewCreated.
        if(values.isEmpty()) {
            // no values: remove the record
            String filter = String.format(" %s = %s ", "ccrId", caseId);
            status = dataAccess.deleteRecord(260063, filter);
        } else {
            // The case id is put into the map itself, which may be the fetched row, so every saved
            // or updated row carries its case.
            values.put("ccrId", caseId);


            if (loaded) {   // existing record - update mode
                // With caseId "12" the filter reads " where ccrId = 12 ".
                String filter = String.format(" where %s = %s ", "ccrId", caseId);
                status = dataAccess.updateRecord(260062, values, filter);
            } else {
                status = dataAccess.saveRecord(260061, values);
                // Later pauses of the same fragment then update this row and do not insert a
                // second one.
                loaded = true;
            }
        }
        Log.i("info", status);

        // The record is written before the superclass pause runs.
        super.onPause();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View itemView = inflater.inflate(
                R.layout.fragment_thermal, container, false);
        return itemView;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    @Override
    public void onViewCreated(View currentView, Bundle savedInstanceState) {
        super.onViewCreated(currentView, savedInstanceState);
        calendar = Calendar.getInstance();
        // A fresh empty map on each view creation drops answers kept from an earlier view; only
        // the load below or computeThermal can fill it again.
        values = new HashMap<>();

        // Every choice field gets both listeners, so the shared listeners react to focus as well
        // as taps.
        acRainyEdit = (MaterialEditText) currentView.findViewById(R.id.edt_ac_rainy);
        acRainyEdit.setOnFocusChangeListener(focusListener);
        acRainyEdit.setOnClickListener(clickListener);

        acSummerEdit = (MaterialEditText) currentView.findViewById(R.id.edt_ac_summer);
        acSummerEdit.setOnFocusChangeListener(focusListener);
        acSummerEdit.setOnClickListener(clickListener);

        acWinterEdit = (MaterialEditText) currentView.findViewById(R.id.edt_ac_winter);
        acWinterEdit.setOnFocusChangeListener(focusListener);
        acWinterEdit.setOnClickListener(clickListener);

        coveringRainyEdit = (MaterialEditText) currentView.findViewById(R.id.edt_covering_rainy);
        coveringRainyEdit.setOnFocusChangeListener(focusListener);
        coveringRainyEdit.setOnClickListener(clickListener);

        coveringSummerEdit = (MaterialEditText) currentView.findViewById(R.id.edt_covering_summer);
        coveringSummerEdit.setOnFocusChangeListener(focusListener);
        coveringSummerEdit.setOnClickListener(clickListener);

        coveringWinterEdit = (MaterialEditText) currentView.findViewById(R.id.edt_covering_winter);
        coveringWinterEdit.setOnFocusChangeListener(focusListener);
        coveringWinterEdit.setOnClickListener(clickListener);

        fanRainyEdit = (MaterialEditText) currentView.findViewById(R.id.edt_fan_rainy);
        fanRainyEdit.setOnFocusChangeListener(focusListener);
        fanRainyEdit.setOnClickListener(clickListener);

        fanSummerEdit = (MaterialEditText) currentView.findViewById(R.id.edt_fan_summer);
        fanSummerEdit.setOnFocusChangeListener(focusListener);
        fanSummerEdit.setOnClickListener(clickListener);

        fanWinterEdit = (MaterialEditText) currentView.findViewById(R.id.edt_fan_winter);
        fanWinterEdit.setOnFocusChangeListener(focusListener);
        fanWinterEdit.setOnClickListener(clickListener);

        bathRainyEdit = (MaterialEditText) currentView.findViewById(R.id.edt_bath_rainy);
        bathRainyEdit.setOnFocusChangeListener(focusListener);
        bathRainyEdit.setOnClickListener(clickListener);

        bathSummerEdit = (MaterialEditText) currentView.findViewById(R.id.edt_bath_summer);
        bathSummerEdit.setOnFocusChangeListener(focusListener);
        bathSummerEdit.setOnClickListener(clickListener);

        bathWinterEdit = (MaterialEditText) currentView.findViewById(R.id.edt_bath_winter);
        bathWinterEdit.setOnFocusChangeListener(focusListener);
        bathWinterEdit.setOnClickListener(clickListener);

        aggravationEdit = (MaterialEditText) currentView.findViewById(R.id.aggravation);
        aggravationEdit.setOnFocusChangeListener(focusListener);
        aggravationEdit.setOnClickListener(clickListener);

        ameliorationEdit = (MaterialEditText) currentView.findViewById(R.id.amelioration);
        ameliorationEdit.setOnFocusChangeListener(focusListener);
        ameliorationEdit.setOnClickListener(clickListener);

        weatherEdit = (MaterialEditText) currentView.findViewById(R.id.edt_weather);
        weatherEdit.setOnFocusChangeListener(focusListener);
        weatherEdit.setOnClickListener(clickListener);

        foodEdit = (MaterialEditText) currentView.findViewById(R.id.edt_Food);
        foodEdit.setOnFocusChangeListener(focusListener);
        foodEdit.setOnClickListener(clickListener);

        drinksEdit = (MaterialEditText) currentView.findViewById(R.id.edt_drinks);
        drinksEdit.setOnFocusChangeListener(focusListener);
        drinksEdit.setOnClickListener(clickListener);

        noteEdit = (EditText) currentView.findViewById(R.id.edt_note);
        thermalText = (TextView) currentView.findViewById(R.id.thermal_cnt);

        dataAccess = new HompathDataStore(getActivity());
        HashMap<String, String> result;
        // The case id is the single query argument; an empty map means there is no stored row, and
        // the fields then keep their layout defaults.
        result = dataAccess.fetchRecord(260060, new String[]{caseId});
        if(!result.isEmpty()) {
            aggravationEdit.setText(result.get("aggravation"));
            ameliorationEdit.setText(result.get("amelioration"));
            fanSummerEdit.setText(result.get("fanSummer"));
            fanRainyEdit.setText(result.get("fanRainy"));
            fanWinterEdit.setText(result.get("fanWinter"));
            coveringRainyEdit.setText(result.get("coveringRainy"));
            coveringSummerEdit.setText(result.get("coveringSummer"));
            coveringWinterEdit.setText(result.get("coveringWinter"));
            acRainyEdit.setText(result.get("acRainy"));
            acSummerEdit.setText(result.get("acSummer"));
            acWinterEdit.setText(result.get("acWinter"));
            bathRainyEdit.setText(result.get("bathRainy"));
            bathSummerEdit.setText(result.get("bathSummer"));
            bathWinterEdit.setText(result.get("bathWinter"));
            weatherEdit.setText(result.get("weather"));
            foodEdit.setText(result.get("food"));
            drinksEdit.setText(result.get("drinks"));
            thermalText.setText(result.get("thermal"));
            noteEdit.setText(result.get("note"));
 
            // The fetched map itself becomes values, so onPause saves it again even when nothing
            // was edited.
            values = result;
            loaded = true;
        }
        // The watcher is added after the note text has been set, so loading the stored note does
        // not trigger it.
        noteEdit.addTextChangedListener(new NoteTextWatcher(this));


    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showPopupMenu(View currentControl) {
        // The menu is anchored to the field that asked for it, so it opens next to that field.
        PopupMenu popup = new PopupMenu(getActivity(), currentControl);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.thermal_menus, popup.getMenu());
        // Only the group for the control's id is made visible; the bath fields, food and drinks
        // share grpBath, and an id not listed here gets no group made visible.
        switch (currentControl.getId()) {
            case R.id.edt_weather:
                popup.getMenu().setGroupVisible(R.id.grpWeather, true);
                break;
            case R.id.aggravation:
            case R.id.amelioration:
                popup.getMenu().setGroupVisible(R.id.grpAgr_Amel, true);
                break;
            case R.id.edt_fan_rainy:
            case R.id.edt_fan_summer:
            case R.id.edt_fan_winter:
                popup.getMenu().setGroupVisible(R.id.grpFan, true);
                break;
            case R.id.edt_covering_rainy:
            case R.id.edt_covering_summer:
            case R.id.edt_covering_winter:
                popup.getMenu().setGroupVisible(R.id.grpCovering, true);
                break;
            case R.id.edt_ac_rainy:
            case R.id.edt_ac_summer:
            case R.id.edt_ac_winter:
                popup.getMenu().setGroupVisible(R.id.grpAC, true);
                break;
            case R.id.edt_bath_rainy:
            case R.id.edt_bath_summer:
            case R.id.edt_bath_winter:
            case R.id.edt_Food:
            case R.id.edt_drinks:
                popup.getMenu().setGroupVisible(R.id.grpBath, true);
                break;
        }
        // The item listener receives both this fragment and the control, so it knows which field
        // the chosen item belongs to.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, currentControl));
        popup.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            caseId = getArguments().getString(ARG_PARAM1);
        }
    }

    // stores every answer and tallies it on one side; the result reads "C<heat>H<cold>", a tie counts as neither
    void computeThermal()
    {
        // Each of the seventeen answers adds to at most one counter, so each count ranges from 0
        // to 17; empty or unmatched text counts toward neither but is still stored.
        int coldCount = 0;
        int heatCount = 0;

        String aggravationStr = aggravationEdit.getText().toString();
        values.put("aggravation", aggravationStr);
        // For aggravation the code adds "Cold" to heatCount and "Heat" to coldCount; amelioration
        // below does the reverse.
        if(aggravationStr.equalsIgnoreCase("Cold")) {

            heatCount++;
        } else if (aggravationStr.equalsIgnoreCase("Heat")) {
            coldCount++;
        }

        String ameliorationStr = ameliorationEdit.getText().toString();
        values.put("amelioration", ameliorationStr);
        if(ameliorationStr.equalsIgnoreCase("Heat")) {
            heatCount++;
        } else if (ameliorationStr.equalsIgnoreCase("Cold")) {
            coldCount++;
        }

        String viewText = fanSummerEdit.getText().toString();
        values.put("fanSummer", viewText);
        // Summer also counts "Slow" toward heat, while rainy and winter count only "No Fan";
        // "Medium" counts toward neither in any season.
        if(viewText.equalsIgnoreCase("No Fan") || viewText.equalsIgnoreCase("Slow")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Fast")) {
            coldCount++;
        }
        viewText = fanRainyEdit.getText().toString();
        values.put("fanRainy", viewText);
        if(viewText.equalsIgnoreCase("No Fan")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Fast")) {
            coldCount++;
        }
        viewText = fanWinterEdit.getText().toString();
        values.put("fanWinter", viewText);
        if(viewText.equalsIgnoreCase("No Fan")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Fast")) {
            coldCount++;
        }
        viewText = coveringSummerEdit.getText().toString();
        values.put("coveringSummer", viewText);
        if(viewText.equalsIgnoreCase("Thick")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("None")) {
            coldCount++;
        }
        viewText = coveringRainyEdit.getText().toString();
        values.put("coveringRainy", viewText);
        if(viewText.equalsIgnoreCase("Thick")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("None")) {
            coldCount++;
        }
        viewText = coveringWinterEdit.getText().toString();
        values.put("coveringWinter", viewText);
        if(viewText.equalsIgnoreCase("Thick")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("None") || viewText.equalsIgnoreCase("Thin")) {
            coldCount++;
        }
        viewText = acSummerEdit.getText().toString();
        values.put("acSummer", viewText);
        if(viewText.equalsIgnoreCase("Aversion")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Desires")) {
            coldCount++;
        }
        viewText = acRainyEdit.getText().toString();
        values.put("acRainy", viewText);
        if(viewText.equalsIgnoreCase("Aversion")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Desires")) {
            coldCount++;
        }
        viewText = acWinterEdit.getText().toString();
        values.put("acWinter", viewText);
        if(viewText.equalsIgnoreCase("Aversion")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Desires") || viewText.equalsIgnoreCase("Acceptable")) {
            coldCount++;
        }
        viewText = bathSummerEdit.getText().toString();
        values.put("bathSummer", viewText);
        // Only in summer does "Warm" bath count toward heat.
        if(viewText.equalsIgnoreCase("Hot") || viewText.equalsIgnoreCase("Warm")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Cold")) {
            coldCount++;
        }
        viewText = bathRainyEdit.getText().toString();
        values.put("bathRainy", viewText);
        if(viewText.equalsIgnoreCase("Hot")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Cold")) {
            coldCount++;
        }
        viewText = bathWinterEdit.getText().toString();
        values.put("bathWinter", viewText);
        if(viewText.equalsIgnoreCase("Hot")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Cold")) {
            coldCount++;
        }
        viewText = weatherEdit.getText().toString();
        values.put("weather", viewText);
        // "Nothing in particular" matches neither branch and adds to no count.
        if(viewText.equalsIgnoreCase("Hot") || viewText.equalsIgnoreCase("Warm")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Cold") || viewText.equalsIgnoreCase("Rainy")) {
            coldCount++;
        }
        viewText = foodEdit.getText().toString();
        values.put("food", viewText);
        if(viewText.equalsIgnoreCase("Hot")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Cold")) {
            coldCount++;
        }
        viewText = drinksEdit.getText().toString();
        values.put("drinks", viewText);
        if(viewText.equalsIgnoreCase("Hot")) {
            heatCount++;
        } else if (viewText.equalsIgnoreCase("Cold")) {
            coldCount++;
        }
        // Worked cases: 3 and 3 become 0 and 0, giving "CH"; heat 5 with cold 2 gives "C5H2"; heat
        // 4 with cold 0 gives "C4H"; heat 0 with cold 2 gives "CH2".
        if(heatCount == coldCount) {
            heatCount = coldCount = 0;
        }
        String thermalText = "";
        if(heatCount != 0 ) {
            thermalText += "C" + heatCount;
        } else {
            thermalText += "C";
        }
        thermalText += "H";
        if(coldCount != 0 ) {
            thermalText += coldCount;
        }
        values.put("thermal", thermalText);

        // The note is put into values only here and in the load, so a note typed with no call to
        // computeThermal is not in the saved map.
        String viewTextSss = noteEdit.getText().toString();
        values.put("note", viewTextSss);

        // The tally is both saved under "thermal" and shown on screen.
        this.thermalText.setText(thermalText);
    }
}
