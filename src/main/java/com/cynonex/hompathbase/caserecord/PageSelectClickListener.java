/*
 * Switches the AddPhoto activity's view pager to the page index fixed at construction whenever the
 * view is clicked.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class PageSelectClickListener implements View.OnClickListener {

    final AddPhoto photoActivity;
    final int pageIndex;

    PageSelectClickListener(AddPhoto addPhoto, int pageIndex){
        photoActivity = addPhoto;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View v) {
        photoActivity.viewPager.setCurrentItem(pageIndex);
    }
}
