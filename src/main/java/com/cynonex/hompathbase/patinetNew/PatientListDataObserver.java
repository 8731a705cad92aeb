/*
 * Ties a HeaderDecorator to a RecyclerView adapter's data changes. Only the whole-data onChanged
 * callback is overridden, so item-range notifications such as notifyItemInserted do not refresh
 * the decorator.
 */
package com.cynonex.hompathbase.patinetNew;

import android.support.v7.widget.RecyclerView;

import com.cynonex.hompathbase.patinetNew.decoration.HeaderDecorator;

/**
 * Each onChanged() callback makes the list provider refresh; nothing else happens here.
 */
class PatientListDataObserver extends RecyclerView.AdapterDataObserver {
    final PatientListFragment fragment;
    final HeaderDecorator listProvider;

    PatientListDataObserver(final PatientListFragment fragment, final HeaderDecorator listProvider) {
        this.fragment = fragment;
        this.listProvider = listProvider;
    }

    @Override
            public void onChanged() {
        listProvider.update();
    }
}
