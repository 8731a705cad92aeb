/*
 * Handles a pick from the physician form's list dialog: it closes the dialog, copies the chosen
 * row's "text" into the target field, then acts on the picker type code. Location pickers store
 * the row's "id" as a code and blank everything below it in the country, state and city chain. The
 * title picker sets the gender radio from the chosen prefix.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

class PhysicianItemClickListener implements AdapterView.OnItemClickListener {
    final NewPhysician physician;
    final MaterialEditText text;
    /**
     * Picker type code given by the form; only 200010, 200020, 200030 and 200040 trigger extra
     * work, and any other code just fills the text.
     */
    final int type;
    PhysicianItemClickListener(NewPhysician physician, MaterialEditText text, int type) {
        this.physician = physician;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            physician.dialog.dismiss();
            // Each adapter row is a map with "text" for display and "id" for the stored code.
            HashMap<String, String> item = (HashMap<String, String>) adapterView.getItemAtPosition(position);
            text.setText(item.get("text"));
            // 200020: country picker
            if (type == 200020) {
                // The target field's view id decides which address block changes, so one listener
                // serves both the residence and the clinic fields. A new country makes the chosen
                // state and city stale, so their text and codes are reset to empty.
                if (text.getId() == R.id.residenceCountry){
                    physician.residenceCountryCode = item.get("id");
                    physician.residenceState.setText("");
                    physician.residenceCity.setText("");
                    physician.residenceStateCode = "";
                    physician.residenceCityCode = "";
                }
                if (text.getId() == R.id.clinicCountry) {
                    physician.clinicCountryCode = item.get("id");
                    physician.clinicState.setText("");
                    physician.clinicCity.setText("");
                    physician.clinicStateCode = "";
                    physician.clinicCityCode = "";
                }
            }
            // 200030: state picker
            if (type == 200030){
                // A new state keeps the country but clears the city below it.
                if (text.getId() == R.id.residenceState){
                    physician.residenceStateCode = (String) item.get("id");
                    physician.residenceCity.setText("");
                    physician.residenceCityCode = "";
                }
                if (text.getId() == R.id.clinicState) {
                    physician.clinicStateCode = item.get("id");
                    physician.clinicCity.setText("");
                    physician.clinicCityCode = "";
                }
            }
            // 200040: city picker
            if (type == 200040) {
                if (text.getId() == R.id.residenceCity){
                    physician.residenceCityCode = item.get("id");
                }
                if (text.getId() == R.id.clinicCity)
                    physician.clinicCityCode = item.get("id");
            }

            // 200010: title picker, which also decides the gender selection
            if (type == 200010){
                // The comparison is case-insensitive on the prefix text set above. "Mrs." checks
                // female and locks the group, "Mr." checks male and locks it, and any other title,
                // such as "Dr.", unlocks the group and leaves the current choice.
                if (physician.prefix.getText().toString().equalsIgnoreCase("Miss")
                        || physician.prefix.getText().toString().equalsIgnoreCase("Mrs.")) {
                    ((RadioButton) physician.genderGroup.findViewById(R.id.rbtn_female)).setChecked(true);
                    physician.setGroupClickable(physician.genderGroup, false);
                } else
                if (physician.prefix.getText().toString().equalsIgnoreCase("Master")
                        || physician.prefix.getText().toString().equalsIgnoreCase("Mr.")) {
                    ((RadioButton) physician.genderGroup.findViewById(R.id.rbtn_male)).setChecked(true);
                    physician.setGroupClickable(physician.genderGroup, false);
                } else {
                    physician.setGroupClickable(physician.genderGroup, true);
                }
            }
    }
}
