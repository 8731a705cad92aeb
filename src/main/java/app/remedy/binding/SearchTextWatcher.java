package app.remedy.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

/**
 * Filters a list adapter by the text typed into a search field, as it is typed.
 */
public class SearchTextWatcher implements TextWatcher {
    private final Filterable adapter;

    public SearchTextWatcher(Filterable adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
