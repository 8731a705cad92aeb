package com.cynonex.hompathbase.customcalendar.fragments;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final EventDetailsFragment owner;

    DeleteClickListener(EventDetailsFragment this$0) {
        owner = this$0;
    }

    @Override
    public void onClick(View view) {
        // Defers to the fragment's confirmation dialog rather than deleting directly.
        owner.showDeleteDialog();
    }
}
