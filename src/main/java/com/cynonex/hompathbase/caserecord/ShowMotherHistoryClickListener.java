/*
 * On click, hides the birth detail section of a PaediatricsFragment and shows the mother history
 * section. It mirrors ShowBirthDetailClickListener, so only one section is visible after either
 * runs.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ShowMotherHistoryClickListener implements View.OnClickListener {

    final PaediatricsFragment fragment;

    ShowMotherHistoryClickListener(PaediatricsFragment paediatricsFragment){
        fragment = paediatricsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.birthDetailLayout.setVisibility(View.GONE);
        fragment.motherHistoryLayout.setVisibility(View.VISIBLE);
    }
}
