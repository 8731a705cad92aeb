/*
 * On each tap, starts an unrecord-all pass over the loaded rubrics, using a new RubricsLoadTask in
 * mode 2 because an AsyncTask instance runs only once.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.view.View;

class UnrecordAllClickListener implements View.OnClickListener {
    final String[] args;
    final DiseaseRubricsListFragment rubricsFragment;

    UnrecordAllClickListener(DiseaseRubricsListFragment fragment, String[] args) {
        this.rubricsFragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        rubricsFragment.new RubricsLoadTask(2).execute(args);
    }
}
