/*
 * Binds a fixed keyword array to a click: every tap creates a new LoadRubricsTask on the owning
 * DiseaseRubricsFragment in mode 1 and passes the array as its only argument.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.view.View;

class TypeOneClickListener implements  View.OnClickListener
{
    final DiseaseRubricsFragment owner;
    final String[] keywords;

    TypeOneClickListener(DiseaseRubricsFragment owner, String[] keywords) {
        this.owner = owner;
        this.keywords = keywords;
    }

    //starts the fragment's background task in mode 1
    @Override
    public void onClick(View view) {
        owner.new LoadRubricsTask(1).execute(new String[][]{keywords});
    }
}
