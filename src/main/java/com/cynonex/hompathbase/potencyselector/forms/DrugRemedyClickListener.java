/*
 * Opens a choice dialog when one of the four read-only fields of DrugRemedyFragment is tapped. The
 * clicked view's id picks which PotencyOptions array supplies the choices. The fragment's
 * activity, the argument 2, that array and the tapped view cast to MaterialEditText go to
 * PotencyDialogFactory, and the returned dialog is shown.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.app.Dialog;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyDialogFactory;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.rengwuxian.materialedittext.MaterialEditText;

class DrugRemedyClickListener implements View.OnClickListener{

    /**
     * Used only through getActivity(), which gives each dialog its Context.
     */
    final DrugRemedyFragment fragment;

    DrugRemedyClickListener(DrugRemedyFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog=null;
        // Each id is paired with an array: nature with activityStates, provings with
        // provingStatuses, source with remedySources, and type with diseaseStages.
        // DrugRemedyFragment.restoreFieldValues indexes the same arrays for the same fields, so a
        // changed pairing must be changed in both places.
        switch (v.getId()) {
            case R.id.txt_nature:
                dialog = PotencyDialogFactory.createDialog(fragment.getActivity(),
                        2,
                        PotencyOptions.activityStates,
                        (MaterialEditText) v);
                break;
            case R.id.txt_provings:
                dialog = PotencyDialogFactory.createDialog(fragment.getActivity(),
                        2,
                        PotencyOptions.provingStatuses,
                        (MaterialEditText) v);
                break;
            case R.id.txt_source:
                dialog = PotencyDialogFactory.createDialog(fragment.getActivity(),
                        2,
                        PotencyOptions.remedySources,
                        (MaterialEditText) v);
                break;
            case R.id.txt_type:
                dialog = PotencyDialogFactory.createDialog(fragment.getActivity(),
                        2,
                        PotencyOptions.diseaseStages,
                        (MaterialEditText) v);
                break;
        }
        dialog.show();
    }
}
