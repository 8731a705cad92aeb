/*
 * Handles picks in the remedy sort popup. Each item either sorts the remedies (by name or by mark)
 * or filters them by one mark value, then checks the picked item and records its selectedIndex.
 * SortMenuOpener reads that index to re-check the same item the next time the menu opens, so the
 * indices set here must match the items' positions in the menu resource.
 */
package com.cynonex.hompathbase.remedyview;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.cynonex.hompath.R;

class SortMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final SortMenuOpener opener;

    SortMenuItemClickListener(SortMenuOpener sortMenuOpener) {
        opener = sortMenuOpener;
    }

    @Override // android.support.v7.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem item) {
        // Ids map to indices as follows: by name gives 0 and by mark gives 1. mark_1 to mark_4
        // filter by values 1 to 4 and give indices 2 to 5. Any other id changes nothing but still
        // returns true, which marks the click as handled.
        switch (item.getItemId()) {
            case R.id.sort_by_remedy_mark:
                opener.symptom.sortRemedies(1);
                item.setChecked(true);
                opener.symptom.selectedIndex = 1;
                return true;
            case R.id.sort_by_remedy_mark_1:
                opener.symptom.filterRemedies(1);
                item.setChecked(true);
                opener.symptom.selectedIndex = 2;
                return true;
            case R.id.sort_by_remedy_mark_2:
                opener.symptom.filterRemedies(2);
                item.setChecked(true);
                opener.symptom.selectedIndex = 3;
                break;
            case R.id.sort_by_remedy_mark_3:
                opener.symptom.filterRemedies(3);
                item.setChecked(true);
                opener.symptom.selectedIndex = 4;
                break;
            case R.id.sort_by_remedy_mark_4:
                opener.symptom.filterRemedies(4);
                item.setChecked(true);
                opener.symptom.selectedIndex = 5;
                break;
            case R.id.sort_by_remedy_name:
                opener.symptom.sortRemedies(0);
                item.setChecked(true);
                opener.symptom.selectedIndex = 0;
                break;

        }
        return true;
    }
}
