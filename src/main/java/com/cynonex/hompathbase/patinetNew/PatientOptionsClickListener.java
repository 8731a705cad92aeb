package com.cynonex.hompathbase.patinetNew;

import android.support.v7.widget.Ha;
import android.view.View;

import com.cynonex.hompath.R;

/**
 * Holds the fragment and patient id; PatientMenuItemClickListener receives this instance and reads
 * them from here.
 */
class PatientOptionsClickListener implements View.OnClickListener {
    final PatientDetailsFragment fragment;
    final String patientId;

    PatientOptionsClickListener(final PatientDetailsFragment fragment, final String patientId) {
        this.fragment = fragment;
        this.patientId = patientId;
    }

    @Override
            public void onClick(final View view) {
        final Ha popup = new Ha(fragment.d(), view);
        popup.b().inflate(R.menu.menu_patient_option, popup.a());
        popup.a(new PatientMenuItemClickListener(this));
        popup.c();
    }
}
