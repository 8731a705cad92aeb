/*
 * Sets photoTarget to 1 before opening the context menu anchored on changePhotoButton, so menu
 * handling sees that value.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ContextMenuClickListener implements android.view.View.OnClickListener {
    final NewPhysician physician;

    ContextMenuClickListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        physician.photoTarget = 1;
        physician.openContextMenu(physician.changePhotoButton);
    }

}
