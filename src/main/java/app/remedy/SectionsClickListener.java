/*
 * Opens the host's section dialog with the title "Sections".
 */
package app.remedy;

import android.view.View;

class SectionsClickListener implements View.OnClickListener {

    final RemedyFragment host;

    SectionsClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {

        // Returns without a dialog when the section list is null or empty, since there is nothing
        // to pick.
        if (host.sectionList == null) {
            return;
        }
        if (host.sectionList.isEmpty()) {
            return;
        }
        host.showSectionDialog("Sections");
    }
}
