/*
 * Turns a remedy-selection event from RemedyAdapter into a delete request. The selected id goes to
 * a confirmation dialog on the owning FollowupList, together with a DeleteConfirmListener that
 * holds this object.
 */
package com.cynonex.hompathbase.followups;

import app.adapter.RemedyAdapter;

class DeleteClickListener implements RemedyAdapter.RemedySelectionListener {
    final FollowupList followupList;

    DeleteClickListener(FollowupList followupList) {
        this.followupList = followupList;
    }

    @Override
    public void onRemedySelected(String followupId) {
        FollowupList.openConfirmDialog(followupList, "Are yor sure you want to delete this Follow Up?", new DeleteConfirmListener(this, followupId));
    }
}
