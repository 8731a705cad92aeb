/*
 * Records a checkbox's state in the static PotencyOptions.selections map, keyed by the button's
 * tag text. Checking a tagged button stores 1, and the other branch stores null under the same
 * key.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.widget.CompoundButton;

import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;

 class CompoundCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SimilarityFragment fragment;

    CompoundCheckedListener(SimilarityFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked&&buttonView.getTag()!=null){
            PotencyOptions
                    .selections
                    .put(buttonView.getTag().toString(), 1);
        } else{
            // Storing null keeps the key but makes get() return null, which is the test the form
            // fragments use for an unset field.
            PotencyOptions
                    .selections
                    .put(buttonView.getTag().toString(), null);
        }

    }


}
