package com.cynonex.hompathbase.patinetNew;

import android.support.v7.widget.RecyclerView;

import com.cynonex.hompathbase.patinetNew.provider.PatientListProvider;

/**
 * Each a() callback makes the list provider refresh; nothing else happens here.
 */
class PatientListDataObserver extends RecyclerView.c_2 {
    final PatientListFragment fragment;
    final PatientListProvider listProvider;

    PatientListDataObserver(final PatientListFragment fragment, final PatientListProvider listProvider) {
        this.fragment = fragment;
        this.listProvider = listProvider;
    }

    @Override
            public void a() {
        listProvider.refresh();
    }
}
