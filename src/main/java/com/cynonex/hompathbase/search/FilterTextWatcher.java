package com.cynonex.hompathbase.search;

import android.widget.Filterable;

import app.remedy.binding.SearchTextWatcher;

/**
 * Filters the sections dialog's list by the text typed in its search field.
 */
class FilterTextWatcher extends SearchTextWatcher {
    FilterTextWatcher(UtilityDataFragment fragment, Filterable adapter) {
        super(adapter);
    }
}
