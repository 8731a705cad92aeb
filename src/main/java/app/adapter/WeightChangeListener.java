/*
 * When a row's NumberPicker changes, puts the new weight and a display string into the row map
 * held in the picker's tag. It then asks HompathDataStore to update the weight where fullSymptom
 * matches that row and followUpId is the adapter's, and redraws the list.
 */
package app.adapter;

import com.shawnlin.numberpicker.NumberPicker;

import app.license.HompathDataStore;

import java.util.HashMap;

class WeightChangeListener implements NumberPicker.OnValueChangeListener
{
    final SearchableMapAdapter adapter;

    WeightChangeListener(SearchableMapAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        HashMap<String, String> value = (HashMap<String, String>) picker.getTag();
        // e.g. newVal 4 stores "4" here and "Intensity : 4" as the display string.
        value.put("symptomWeightage", newVal + "");
        value.put("displaySymptomWeightage", "Intensity : " + newVal);
        HompathDataStore db = new HompathDataStore(picker.getContext());
        HashMap<String, String> chart = new HashMap();
        chart.put("symptomWeightage", newVal + "");
        // Quotes are doubled so the symptom text stays inside the SQL string literal
        db.updateRecord(272003, chart, " where fullSymptom = '" + String.valueOf(value.get("fullSymptom")).replace("'", "''") +
                "' AND followUpId = " + adapter.followUpId);
        adapter.notifyDataSetChanged();
    }
}
