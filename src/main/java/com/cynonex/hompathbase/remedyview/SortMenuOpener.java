/*
 * Builds and shows a new sort popup on each click of the sort button, restoring the check mark
 * from the screen's selectedIndex before showing it. Its click listener writes that index back
 * after a pick, so the two classes share it as the record of the current choice.
 */
package com.cynonex.hompathbase.remedyview;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.cynonex.hompath.R;

class SortMenuOpener implements View.OnClickListener {
    final SymptomData symptom;

    SortMenuOpener(SymptomData symptomData) {
        symptom = symptomData;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The popup is anchored to sortOptionButton, not to the clicked view v.
        PopupMenu popupMenu = new PopupMenu(symptom, symptom.sortOptionButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_sym_remedy_sort, popupMenu.getMenu());
        // Each test checks the item whose position equals selectedIndex. A value outside 0 to 5
        // leaves every item unchecked.
        if (symptom.selectedIndex == 0) {
            popupMenu.getMenu().getItem(0).setChecked(true);
        }
        if (symptom.selectedIndex == 1) {
            popupMenu.getMenu().getItem(1).setChecked(true);
        }
        if (symptom.selectedIndex == 2) {
            popupMenu.getMenu().getItem(2).setChecked(true);
        }
        if (symptom.selectedIndex == 3) {
            popupMenu.getMenu().getItem(3).setChecked(true);
        }
        if (symptom.selectedIndex == 4) {
            popupMenu.getMenu().getItem(4).setChecked(true);
        }
        if (symptom.selectedIndex == 5) {
            popupMenu.getMenu().getItem(5).setChecked(true);
        }
        popupMenu.setOnMenuItemClickListener(new SortMenuItemClickListener(this));
        popupMenu.show();
    }
}
