/*
 * Handles the tips grid by the icon id under itemKeys[2]. Clinical tips opens ClinicalTipActivity,
 * view remedy clicks MainActivity's remedyButton, and any other icon does nothing.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.clinicaltips.ClinicalTipActivity;

import java.util.HashMap;

class TipsGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    TipsGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int intValue = ((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue();
        if (intValue != R.drawable.clinicaltips) {
            // This reuses MainActivity's remedyButton, so the fragment must sit in a MainActivity
            // or the cast throws; no intent is built on this path.
            if (intValue == R.drawable.view_remedy) {
                ((MainActivity) this.fragment.getActivity()).remedyButton.performClick();
            }
        } else {
            Intent intent = new Intent(this.fragment.getActivity(), ClinicalTipActivity.class);
            this.fragment.startActivity(intent);
        }
    }
}
