/*
 * Case-insensitive search predicate over the name text held by each PatientItem; it returns true
 * when that name does not contain the search text.
 */
package com.cynonex.hompathbase.patinetNew;

import com.cynonex.hompathbase.temp.items2.PatientItem;

class PatientSearchFilter implements com.mikepenz.fastadapter.IItemAdapter.Predicate<com.mikepenz.fastadapter.IItem> {

    final PatientListFragment fragment;

    PatientSearchFilter(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean filter(com.mikepenz.fastadapter.IItem listItem, CharSequence charSequence) {
        PatientItem patient = (PatientItem) listItem;
        String name = patient.nameHolder.getText().toString();
        // Both sides are lower-cased: name "abc Def" with text "DEF" gives false, name "abc" with
        // text "x" gives true; empty text is contained in every name, so every item gives false.
        return !(name.toLowerCase().contains(charSequence.toString().toLowerCase()));
    }
}
