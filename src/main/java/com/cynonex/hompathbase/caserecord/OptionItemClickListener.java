/*
 * Forwards a tap in the option list of a ClassicCaseRecordOptionFragment to that fragment's
 * optionListener, passing the tapped item. The item at the tapped position must be a String, as
 * the cast requires.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

    final ClassicCaseRecordOptionFragment fragment;

    OptionItemClickListener(ClassicCaseRecordOptionFragment classicCaseRecordOptionFragment){
        fragment = classicCaseRecordOptionFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String option = (String) fragment.optionList.getItemAtPosition(position);
        fragment.optionListener.onOptionSelected(option);
    }
}
