package app.remedy;

import android.widget.Filterable;

import app.remedy.binding.SearchTextWatcher;

/**
 * Filters the sections dialog's list by the text typed in its search field.
 */
class LayoutReadyListener extends SearchTextWatcher {
    LayoutReadyListener(RemedyFragment remedyFragment, Filterable adapter) {
        super(adapter);
    }
}
