package com.cynonex.hompathbase.Academics;

import android.view.View;

class NormalModeClickListener implements View.OnClickListener {
    final SubListFragment owner;

    NormalModeClickListener(SubListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before showNormal(), so item clicks made later open the non-favorite
        // types.
        owner.favoritesOnly = false;
        owner.showNormal();
    }
}
