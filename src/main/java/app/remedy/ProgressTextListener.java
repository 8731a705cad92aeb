package app.remedy;

import android.widget.TextView;

import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

/**
 * Shows the prefix followed by the current number of items in the label.
 */
class ProgressTextListener implements FilterableListAdapter.ItemCountListener {
    final SearchFragment fragment;
    final TextView label;
    final String prefix;

    ProgressTextListener(SearchFragment _fragment, TextView textView, String searchPrefix) {
        this.fragment = _fragment;
        this.label = textView;
        this.prefix = searchPrefix;
    }

    @Override
    public void onDataSizeChanged(int size) {
        label.setText(prefix + " (" + size + ")");
    }
}
