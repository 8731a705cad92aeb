/*
 * On click, shows the birth detail section of a PaediatricsFragment and hides the mother history
 * section. After this listener or its counterpart runs, exactly one of the two sections is
 * visible.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ShowBirthDetailClickListener implements View.OnClickListener {

    final PaediatricsFragment fragment;

    ShowBirthDetailClickListener(PaediatricsFragment paediatricsFragment){
        fragment = paediatricsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.birthDetailLayout.setVisibility(View.VISIBLE);
        fragment.motherHistoryLayout.setVisibility(View.GONE);
    }
}
