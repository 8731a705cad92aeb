/*
 * Handles the add-new tap on the event details screen: it reuses the shown event as a template and
 * puts the add-event screen, in create mode, in place of the base container's current content.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cynonex.hompath.R;

class AddNewClickListener implements View.OnClickListener {
    final EventDetailsFragment owner;

    AddNewClickListener(EventDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Resets the id on the details fragment's own event object before it is packed, so that
        // object keeps id 0 afterwards.
        owner.event.setId(0);
        Bundle params = new Bundle();
        params.putSerializable("event", owner.event);
        // Operation type 1 is used for adding; the edit action passes 2.
        params.putInt("operationType", 1);
        android.support.v4.app.Fragment op = new AddEventFragment();
        op.setArguments(params);
        FragmentTransaction moveEventDate = owner.getActivity().getSupportFragmentManager().beginTransaction();
        moveEventDate.replace(R.id.frame_base_container, op);
        moveEventDate.commit();
    }
}
