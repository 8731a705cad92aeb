/*
 * Search filter for the remedy list's FastAdapter, matching typed text against each row's tag and
 * description without regard to case.
 */
package com.cynonex.hompathbase.remedy;

import com.cynonex.hompathbase.temp.items2.SwappedTwoLabelItem;

class RemedyFilterPredicate implements com.mikepenz.fastadapter.IItemAdapter.Predicate<com.mikepenz.fastadapter.IItem> {
    private final RemedyListFragment2 fragment;

    RemedyFilterPredicate(final RemedyListFragment2 fragment) {
        this.fragment = fragment;
    }

    // true when neither the tag starts with nor the description contains the constraint
    @Override
    public boolean filter(com.mikepenz.fastadapter.IItem item, CharSequence constraint) {
        // Every item in the adapter is assumed to be a SwappedTwoLabelItem; any other item type
        // would fail this cast.
        SwappedTwoLabelItem twoLabelItem = (SwappedTwoLabelItem) item;
        // FastAdapter keeps items for which this returns false. An empty constraint matches every
        // tag through startsWith(""), so all rows stay.
        return !twoLabelItem.tagHolder.getText().toString().toLowerCase().startsWith(constraint.toString().toLowerCase()) && !twoLabelItem.descriptionHolder.getText().toString().toLowerCase().contains(constraint.toString().toLowerCase());
    }
}
