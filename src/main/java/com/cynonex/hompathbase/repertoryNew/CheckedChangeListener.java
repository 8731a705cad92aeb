/*
 * Keeps a symptom row's stored selection in step with its check box. The row's data map, kept as
 * the tag of symptomView, gets IsChecked set to "true" or "false" and fullSymptom copied from
 * fullSymptomString. The map then goes to symptomSelection, to be saved when checked or deleted
 * when unchecked.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.widget.CompoundButton;

import java.util.HashMap;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{

    final RepertoryDetails details;
    final RepertoryDetails.RowViewHolder symptom;

    CheckedChangeListener(RepertoryDetails details, RepertoryDetails.RowViewHolder symptom)
    {
        this.details = details;
        this.symptom = symptom;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        // The map is changed in place, so the new values stay on the view's tag; a tag that is not
        // a HashMap throws ClassCastException.
        HashMap<String, String> rowValues = (HashMap<String, String>) symptom.symptomView.getTag();
        rowValues.put("IsChecked", "" + b);

        if (b)
        {
            rowValues.put("fullSymptom", rowValues.get("fullSymptomString"));
            details.symptomSelection.saveRemedy(rowValues);
        } else
        {
            rowValues.put("fullSymptom", rowValues.get("fullSymptomString"));
            details.symptomSelection.deleteRemedy(rowValues);
        }
    }
}
