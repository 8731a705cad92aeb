package com.cynonex.hompathbase.patinetNew;

import com.cynonex.hompathbase.temp.items2.PatientItem;

class PatientSearchFilter implements b.g.a.k.a_2<b.g.a.j> {

    final PatientListFragment fragment;

    PatientSearchFilter(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns true when the name does not contain the query, ignoring case. For example, "Anita"
     * with "NIT" gives false, and with "raj" gives true. An empty query is contained in every
     * name, so every item gives false.
     */
    @Override
    public boolean a(b.g.a.j listItem, CharSequence charSequence) {
        PatientItem patient = (PatientItem) listItem;
        String name = patient.nameHolder.getText();
        return !(name.toLowerCase().contains(charSequence.toString().toLowerCase()));
    }
}
