/*
 * Empties the shared FavoritesStore favourites and then finishes the hosting activity, closing the
 * compare screen.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

import app.session.FavoritesStore;

class RemoveAllClickListener implements View.OnClickListener {
    final RemedyListFragment fragment;
    RemoveAllClickListener(RemedyListFragment rlf_) {
        fragment = rlf_;
    }

    @Override
    public void onClick(View v) {
        FavoritesStore.favorites.clear();
        fragment.getActivity().finish();
    }
}
