/*
 * On a click, inflates menu_photos_options into a popup anchored to the clicked view and shows it.
 * Item clicks go to a PhotoMenuItemClickListener, which reaches the fragment's case id through
 * this listener's fragment field.
 */
package com.cynonex.hompathbase.caserecord;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.cynonex.hompath.R;

class PhotoOptionsClickListener implements View.OnClickListener {

    final InvestigationReportFragment fragment;

    PhotoOptionsClickListener(InvestigationReportFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupMenu optionsMenu = new PopupMenu(fragment.getActivity(), v);
        optionsMenu.getMenuInflater().inflate(R.menu.menu_photos_options, optionsMenu.getMenu());
        optionsMenu.setOnMenuItemClickListener(new PhotoMenuItemClickListener(this));
        optionsMenu.show();
    }
}
