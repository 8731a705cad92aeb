/*
 * Handles the OK answer of a delete confirmation. It removes one follow-up visit and its dependent
 * rows from the database, then redraws the visit list, still in delete mode. When portrait_only is
 * off, it also clears the detail pane.
 */
package com.cynonex.hompathbase.followups;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;

import com.cynonex.hompath.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener listener;
    final String followUpId;

    DeleteConfirmListener(DeleteClickListener listener, String followUpId) {
        this.listener = listener;
        this.followUpId = followUpId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        // The first three deletions match rows by their followUpId column; the last matches the
        // visit row itself by id.
        listener.followupList.database.deleteRecord(271003, "followUpId = " + followUpId);
        listener.followupList.database.deleteRecord(272004, "followUpId = " + followUpId);
        listener.followupList.database.deleteRecord(273003, "followUpId = " + followUpId);
        listener.followupList.database.deleteRecord(270001, "id = " + followUpId);

        listener.followupList.loadVisits(true, "");

        // Without portrait_only the detail sits in fragment_data and may still show the deleted
        // visit, so an empty fragment replaces it.
        if (!listener.followupList.getResources().getBoolean(R.bool.portrait_only)) {

            // load new empty fragment for followup data
            FragmentTransaction ft = listener.followupList.getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_data, new android.support.v4.app.Fragment());
            ft.commit();
        }
    }
}
