/*
 * Every text change replaces the adapter's contents with what itemRepository.filterCategories
 * returns, reading the fragment's adapter and itemRepository each time, so both must be set before
 * any typing.
 */
package app.remedy;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows the library list to the books whose names contain the typed text.
 */
class LibrarySearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    LibrarySearchTextWatcher(SearchFragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole current text, not just the changed part, so each call filters from
        // scratch.
        fragment.adapter.set(fragment.itemRepository.filterCategories(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
