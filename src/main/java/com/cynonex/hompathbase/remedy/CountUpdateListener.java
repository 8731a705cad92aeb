/*
 * Rewrites a text view as the stored label followed by a count in parentheses each time a position
 * is reported, e.g. label "Remedies" and 12 give "Remedies (12)".
 */
package com.cynonex.hompathbase.remedy;

import android.widget.TextView;

import com.cynonex.hompathbase.remedy.decoration.PositionListener;

class CountUpdateListener implements PositionListener {
    final RemedyListFragment fragment;
    final TextView countView;
    final String label;

    CountUpdateListener(RemedyListFragment rlf_, TextView tv_, String s_) {
        fragment = rlf_;
        countView = tv_;
        label = s_;
    }

    @Override
    public void onPositionSelected(int i) {
        countView.setText(String.format("%s (%d)", label, i));
    }
}
