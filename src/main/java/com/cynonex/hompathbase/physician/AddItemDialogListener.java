/*
 * Adds a value typed into a dialog to a picker's stored data and writes it into the target field.
 * On a click the dialog closes. Non-empty input that is not already listed is saved through
 * physician.dataStore with record codes chosen by pickerKey. The keys returned for new countries
 * and states are kept on NewPhysician for the state and city pickers.
 */
package com.cynonex.hompathbase.physician;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.session.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Inner class for adding a user entered value to a picker list
 */
class AddItemDialogListener implements View.OnClickListener {
    final NewPhysician physician;
    final EditText input;
    /**
     * Current picker entries, searched for an existing value before anything is saved.
     */
    final ArrayList list;
    /**
     * Key passed by the caller that picks which records are written; for example, 200020 is the
     * key the country listeners pass to showPicker.
     */
    final int pickerKey;
    /**
     * Field that receives the value; its id decides whether residence or clinic codes are updated.
     */
    final MaterialEditText view;

    AddItemDialogListener(NewPhysician newPhysician, EditText edittext, ArrayList arraylist, int i, MaterialEditText materialedittext) {
        physician = newPhysician;
        input = edittext;
        list = arraylist;
        pickerKey = i;
        view = materialedittext;
    }

    @Override
    public void onClick(View v) {
        // Dismiss dialog
        physician.dialog.dismiss();
        // Empty input just closes the dialog. The test is on untrimmed text, so spaces alone pass.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            // The input is lowercased and looked up among the values AppUtils.extractValues
            // returns for the entries' "text" key.
            if (!AppUtils.extractValues(list, "text", true).contains(input.getText().toString().toLowerCase())) {
                HashMap params = new HashMap();
                switch (pickerKey) {
                    case 181000:
                        params.put("text", input.getText().toString());
                        params.put("isUser", "1");
                        physician.dataStore.saveRecord(281001, params);
                        break;
                    case 200010:
                        params.put("name", input.getText().toString());
                        params.put("isUser", "1");
                        physician.dataStore.saveRecord(301001, params);
                        physician.setGroupClickable(physician.genderGroup, true);
                        break;
                    case 200020:
                        params.put("name", input.getText().toString());
                        params.put("isUser", "1");
                        // The returned key becomes the residence or clinic country code, which the
                        // state pickers pass on. For any other field no record is saved.
                        if (view.getId() == R.id.residenceCountry) {
                            physician.residenceCountryCode = physician.dataStore.saveRecord(302001, params);
                        }
                        if (view.getId() == R.id.clinicCountry) {
                            physician.clinicCountryCode = physician.dataStore.saveRecord(302001, params);
                        }
                        break;
                    case 200030:
                        params.put("name", input.getText().toString());
                        params.put("isUser", "1");
                        HashMap cityParam = new HashMap();
                        if (view.getId() == R.id.residenceState) {
                            // The new state's key is kept for the city pickers. A record pairing
                            // it with that side's country code is then saved under 305001.
                            physician.residenceStateCode = physician.dataStore.saveRecord(303001, params);
                            cityParam.put("countryId", physician.residenceCountryCode);
                            cityParam.put("stateId", physician.residenceStateCode);
                        } else if (view.getId() == R.id.clinicState) {
                            physician.clinicStateCode = physician.dataStore.saveRecord(303001, params);
                            cityParam.put("countryId", physician.clinicCountryCode);
                            cityParam.put("stateId", physician.clinicStateCode);
                        } else {
                            physician.dataStore.saveRecord(305001, params);
                            break;
                        }
                        cityParam.put("isUser", "1");
                        physician.dataStore.saveRecord(305001, cityParam);
                        break;
                    case 200040:
                        params.put("name", input.getText().toString());
                        params.put("isUser", "1");
                        String cityKey = physician.dataStore.saveRecord(304001, params);
                        HashMap cityParam2 = new HashMap();
                        // The city pairing record takes the state code of the matching side. For
                        // other fields it carries only cityId and isUser.
                        if (view.getId() == R.id.residenceCity) {
                            cityParam2.put("stateId", physician.residenceStateCode);
                        }
                        if (view.getId() == R.id.clinicCity) {
                            cityParam2.put("stateId", physician.clinicStateCode);
                        }
                        cityParam2.put("cityId", cityKey);
                        cityParam2.put("isUser", "1");
                        physician.dataStore.saveRecord(306001, cityParam2);
                        break;
                }
                // The field shows the new value for every pickerKey, including one with no
                // matching case.
                view.setText(input.getText());
            } else {
                Toast.makeText(physician.getApplicationContext(), "This value is already in the list", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
