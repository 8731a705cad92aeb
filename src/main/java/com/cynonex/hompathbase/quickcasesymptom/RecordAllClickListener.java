/*
 * On each tap, starts a record-all pass over the rubrics the fragment has loaded, using a new
 * RubricsLoadTask in mode 1 because an AsyncTask instance runs only once.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.view.View;

class RecordAllClickListener implements View.OnClickListener {
    final String[] args;
    final DiseaseRubricsListFragment rubricsFragment;

    RecordAllClickListener (DiseaseRubricsListFragment fragment, String[] args) {
        this.rubricsFragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        rubricsFragment.new RubricsLoadTask(1).execute(args);
    }
}
