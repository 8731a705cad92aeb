/*
 * Switches the owning SubListFragment into favorites mode: it sets the flag first, then rebuilds
 * the list from favorite records.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;

class FavoriteModeClickListener implements View.OnClickListener {
    final SubListFragment owner;

    FavoriteModeClickListener(SubListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.favoritesOnly = true;
        owner.showFavorites();
    }
}
