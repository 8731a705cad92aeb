/*
 * Click handler that switches the owning list fragment into its editing layout. The edit, info and
 * add controls hide, the done and remove-all controls show, and the remedies reload with false.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RemedyListFragment owner;

    BackClickListener(RemedyListFragment remedyListFragment) {
        this.owner = remedyListFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.editButton.setVisibility(View.GONE);
        this.owner.infoText.setVisibility(View.GONE);
        this.owner.doneButton.setVisibility(View.VISIBLE);
        this.owner.removeAllButton.setVisibility(View.VISIBLE);
        this.owner.addButton.setVisibility(View.GONE);
        this.owner.loadRemedies(false);
    }
}
