/*
 * Click handler that sets the physician form's photoTarget to 2 and then opens the context menu
 * registered on its logoPhotoButton.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ContextMenuClickListener2 implements View.OnClickListener {
    final NewPhysician physician;

    ContextMenuClickListener2(NewPhysician physician) {
        this.physician = physician;
    }

    @Override
    public void onClick(View v) {
        physician.photoTarget = 2;
        physician.openContextMenu(physician.logoPhotoButton);
    }
}
