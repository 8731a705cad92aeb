/*
 * Back action for the journals search screen: hides the soft keyboard for the search field, then
 * finishes the activity.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;
import android.widget.EditText;

class SearchBackClickListener implements View.OnClickListener {
    final JournalsSearchActivity activity;
    final EditText searchEdit;
    SearchBackClickListener(JournalsSearchActivity a, EditText e){activity= a; searchEdit=e;}

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(searchEdit);
        activity.finish();
    }
}
