/*
 * Keeps a rubric row's recorded state in line with its checkbox. Checking sets isRecorded to 1;
 * when followUpStore has no entry for the row's text, it also fills remedy from
 * repository.queryStatus of the row's lineNumber, saves the row and adds the text to
 * recordedTexts. Unchecking sets 0, deletes the row and drops the text, and updateButtons runs
 * after either branch.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.view.View;

import java.util.HashMap;

/**
 * Implements ClickListeners for recording toggle functionality
 */
class RecordToggleClickListener implements View.OnClickListener
{
    final DiseaseRubricsFragment.RubricAdapter holder;
    final DiseaseRubricsFragment.RubricAdapter.RubricViewHolder rowHolder;

    RecordToggleClickListener(DiseaseRubricsFragment.RubricAdapter holder, DiseaseRubricsFragment.RubricAdapter.RubricViewHolder rowHolder) {
        this.holder = holder;
        this.rowHolder = rowHolder;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> data = (HashMap<String, String>) rowHolder.checkBox.getTag();
        if (rowHolder.checkBox.isChecked()) {
            data.put("isRecorded", "1");
            //store the row only if its text is not stored yet
            if (!holder.fragment.followUpStore.isSymptomAdded(data.get("text")))
            {
                data.put("remedy", holder.fragment.repository.queryStatus(data.get("lineNumber")));
                holder.fragment.followUpStore.saveRemedy(data);
                holder.fragment.recordedTexts.add(data.get("text"));
            }
        } else {
            data.put("isRecorded", "0");
            holder.fragment.followUpStore.deleteRemedy(data);
            holder.fragment.recordedTexts.remove(data.get("text"));
        }
        holder.fragment.updateButtons();
    }
}
