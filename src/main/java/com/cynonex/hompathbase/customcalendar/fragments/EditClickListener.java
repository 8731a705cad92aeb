/*
 * Opens the add-event screen in edit mode for the event shown in the details fragment, in place of
 * the base container's current content.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cynonex.hompath.R;

class EditClickListener implements View.OnClickListener {
    final EventDetailsFragment owner;

    EditClickListener(EventDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Bundle params = new Bundle();
        params.putSerializable("event", owner.event);
        // Operation type 2 selects editing; here the event keeps its id, whereas the add-new
        // action sets it to 0 first.
        params.putInt("operationType", 2);
        android.support.v4.app.Fragment op = new AddEventFragment();
        op.setArguments(params);
        FragmentTransaction moveEventDate = owner.getActivity().getSupportFragmentManager().beginTransaction();
        moveEventDate.replace(R.id.frame_base_container, op);
        moveEventDate.commit();
    }
}
