/*
 * Shows a popup menu anchored on the clicked view, using the patient options menu, and routes item
 * picks to PatientMenuItemClickListener. That listener receives this object and through it the
 * fragment and the patient id.
 */
package com.cynonex.hompathbase.patinetNew;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.cynonex.hompath.R;

class PatientOptionsClickListener implements View.OnClickListener {
    final PatientDetailsFragment fragment;
    final String patientId;

    PatientOptionsClickListener(final PatientDetailsFragment fragment, final String patientId) {
        this.fragment = fragment;
        this.patientId = patientId;
    }

    @Override
            public void onClick(final View view) {
        final PopupMenu popup = new PopupMenu(fragment.getActivity(), view);
        popup.getMenuInflater().inflate(R.menu.menu_patient_option, popup.getMenu());
        popup.setOnMenuItemClickListener(new PatientMenuItemClickListener(this));
        popup.show();
    }
}
