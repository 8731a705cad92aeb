/*
 * Opens the grid dialog titled 'Sections' on click, but only when the host's dialogItems is
 * non-null and non-empty; otherwise the click does nothing.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;

class SectionsClickListener implements View.OnClickListener{
    final UtilityDataFragment host;

    SectionsClickListener(UtilityDataFragment host)
    {
        this.host=host;
    }
    @Override
    public void onClick(View v) {
        if(host.dialogItems!=null&&!host.dialogItems.isEmpty())
            host.showGridDialog("Sections");
    }
}
