/*
 * Handles a tap in McqQuestionFragment's grid dialog by closing the dialog and moving the pager to
 * the tapped position, so the grid position must equal the page index.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;
import android.widget.AdapterView;

class McqItemClickListener implements AdapterView.OnItemClickListener {
    final McqQuestionFragment mcqFragment;

    McqItemClickListener(McqQuestionFragment mcqFragment) {
        this.mcqFragment = mcqFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mcqFragment.gridDialog.dismiss();
        mcqFragment.pager.setCurrentItem(position);
    }
}
