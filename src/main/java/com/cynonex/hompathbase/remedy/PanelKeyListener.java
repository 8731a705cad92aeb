/*
 * Any key event on the watched view reopens the hidden optional panel while the filter spinner
 * shows Materia Medica or Clinical Tips, and consumes that event; otherwise the key passes
 * through.
 */
package com.cynonex.hompathbase.remedy;

import android.view.KeyEvent;
import android.view.View;

import com.cynonex.hompathbase.remedy.filter.FilterItem;

class PanelKeyListener implements View.OnKeyListener {
    final RemedyFragment fragment;

    PanelKeyListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public boolean onKey(View v, int i, KeyEvent keyEvent) {
        // The spinner holds FilterItem objects; their category decides, ignoring case.
        FilterItem item = (FilterItem) fragment.filterSpinner
                .getSelectedItem();
        if (!fragment.optionalPanel.isShown()
                && (item.category.equalsIgnoreCase("Materia Medica") || item.category
                .equalsIgnoreCase("Clinical Tips"))) {
            fragment.optionalPanel.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
