/*
 * Same as the mode 1 listener except that every tap starts a new LoadRubricsTask in mode 2, with
 * the stored keyword array as its only argument.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.view.View;

class TypeTwoClickListener implements View.OnClickListener
{
    final DiseaseRubricsFragment owner;
    final String[] keywords;

    TypeTwoClickListener(DiseaseRubricsFragment owner, String[] keywords) {
        this.owner = owner;
        this.keywords = keywords;
    }

    @Override
    public void onClick(View view) {
        //starts the fragment's background task in mode 2
        owner.new LoadRubricsTask(2).execute(new String[][]{keywords});
    }
}
