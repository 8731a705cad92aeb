/*
 * Starts in-page highlighting when the keyboard's search action is pressed on a non-empty search
 * field. It hides the soft keyboard first, then calls the fragment's highlightWords with the typed
 * text.
 */
package com.cynonex.hompathbase.journals;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
        final JournalsDataFragment fragment;

        SearchEditorActionListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // An empty field returns false, so the editor's default handling runs and nothing is
            // highlighted.
            if (fragment.searchEdit.getText().toString().isEmpty()) {
                return false;
            }
            // Only the search action is consumed; any other action, such as Done or Enter, returns
            // false and falls through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(), 0);
                fragment.highlightWords(fragment.searchEdit.getText().toString());
                return true;
            }
            return false;
        }
    }
