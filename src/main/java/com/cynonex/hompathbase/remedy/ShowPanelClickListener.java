/*
 * Click handler that reverses BackClickListener: the edit, info and add controls show, and the
 * done and remove-all controls hide. The range resets to 0 and 1 before loadRemedies(true), and
 * updateSelection applies it afterwards.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final RemedyListFragment owner;

    ShowPanelClickListener(RemedyListFragment remedyListFragment) {
        this.owner = remedyListFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.editButton.setVisibility(View.VISIBLE);
        this.owner.infoText.setVisibility(View.VISIBLE);
        this.owner.doneButton.setVisibility(View.GONE);
        this.owner.removeAllButton.setVisibility(View.GONE);
        this.owner.addButton.setVisibility(View.VISIBLE);
        this.owner.fromIndex = 0;
        this.owner.toIndex = 1;
        this.owner.loadRemedies(true);
        this.owner.updateSelection();
    }
}
