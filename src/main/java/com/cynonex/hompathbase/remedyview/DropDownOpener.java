/*
 * Click handler that asks the SymptomData screen for its options popup and shows it as a dropdown
 * below the clicked view.
 */
package com.cynonex.hompathbase.remedyview;

import android.view.View;

class DropDownOpener implements View.OnClickListener {
    final SymptomData symptom;

    DropDownOpener(SymptomData symptomData) {
        symptom = symptomData;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View anchor) {
        symptom.showOptionsPopup().showAsDropDown(anchor);
    }
}
