/*
 * Keeps the follow-up store in step with a symptom row's checkbox. The row map is read from the
 * checkbox's plain tag, which SymptomAdapter.onBindViewHolder sets, and the new state goes under
 * the chk_record_symptom keyed tag. Checking saves the symptom unless SymptomAdapter.followUpStore
 * already holds it, and unchecking deletes it. In both cases fullSymptom is first set to the
 * formatted fullSymptomString, so the store receives the bracketed form.
 */
package app.ui.symptom;

import android.widget.CompoundButton;

import com.cynonex.hompath.R;

import java.util.HashMap;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SymptomAdapter.ItemViewHolder holder;

    CheckChangeListener(SymptomAdapter.ItemViewHolder holder) {
        this.holder = holder ;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)  // Overridden method
    {
        HashMap<String, String> hashMap =   (HashMap< String, String > ) buttonView.getTag();
        buttonView.setTag(R.id.chk_record_symptom, isChecked);
        //Update checked status in the follow-up store
        if (isChecked) {
            if (SymptomAdapter.followUpStore.isSymptomAdded(hashMap.get("fullSymptomString"))) {
                return;
            }

            hashMap.put("fullSymptom", hashMap.get("fullSymptomString"));
            SymptomAdapter.followUpStore.saveRemedy(hashMap);
        } else {
            hashMap.put("fullSymptom", hashMap.get("fullSymptomString"));
            SymptomAdapter.followUpStore.deleteRemedy(hashMap);
        }
    }
}
