/*
 * Runs an in-page search on the fragment's page when the keyboard's search action is pressed and
 * the field is not empty.
 */
package com.cynonex.hompathbase.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final UtilityDataFragment fragment;

    SearchEditorActionListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!fragment.searchEdit.getText().toString().isEmpty()) {
            // Any other action, or an empty field, returns false so the system handles the action
            // as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard first, then highlights each word of the query in the
                // page and consumes the action.
                imm.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(), 0);
                fragment.highlightWords(fragment.searchEdit.getText().toString());
                return true;
            }
            return false;
        }
        return false;
    }
}
