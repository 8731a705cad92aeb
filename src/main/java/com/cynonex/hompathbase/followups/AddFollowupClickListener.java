/*
 * Opens the list's visit date picker on click, passing no date input field.
 */
package com.cynonex.hompathbase.followups;

import android.view.View;

class AddFollowupClickListener implements View.OnClickListener {

    final FollowupList list;

    AddFollowupClickListener(FollowupList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        FollowupList.openDatePicker(list, null);
    }
}
