package com.cynonex.hompathbase.temp;

import android.content.DialogInterface;

/**
 * Casts the result of host.fragment.getActivity() to MainActivity and clicks its patient tab button.
 */
class ReturnToPatientListener implements DialogInterface.OnClickListener {

    final MainGridClickListener host;

    ReturnToPatientListener(MainGridClickListener host){


        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ((MainActivity)host.fragment.getActivity()).patientButton.performClick();

    }
}
