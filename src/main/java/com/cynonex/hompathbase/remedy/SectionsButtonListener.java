package com.cynonex.hompathbase.remedy;

import android.view.View;

/**
 * Shows the list of sections in the web page
 */
class SectionsButtonListener implements
        View.OnClickListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    SectionsButtonListener(RemedyFragment2 panel) {this.panel = panel;}

    @Override
    public void onClick(View view)
    {
        // A null or empty section list opens no dialog.
        if (panel.dialogItems !=null && !panel.dialogItems.isEmpty())
        panel.showGridDialog("Sections");
    }
}
