/*
 * Stores the tag of the newly checked radio button in PotencyOptions.selections. The key comes
 * from the tag of SimilarityFragment's moreLessGroup, so each new choice overwrites the previous
 * one for that group.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final SimilarityFragment fragment;

    RadioCheckedListener(SimilarityFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        // The stored value is the button's tag object itself, not its index or text. A checked
        // button without a tag leaves the map unchanged.
        if(rb.isChecked()&&rb.getTag()!=null){
            PotencyOptions
                    .selections
                    .put(fragment
                                    .moreLessGroup
                                    .getTag()
                                    .toString(),
                            rb.getTag());
        }
    }
}
