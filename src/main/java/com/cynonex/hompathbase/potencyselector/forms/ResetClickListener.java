/*
 * Clears every stored form choice, then restarts the hosting activity with its own launch intent
 * so the forms open again empty.
 */
package com.cynonex.hompathbase.potencyselector.forms;

import android.content.Intent;
import android.view.View;

import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;

class ResetClickListener implements View.OnClickListener{

    final SimilarityFragment fragment;

    ResetClickListener(SimilarityFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // Clearing comes first because the static map outlives the finished activity, and the
        // forms read their values back from it in onResume.
        PotencyOptions.selections.clear();
        Intent intent = fragment.getActivity().getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.getActivity().finish();
        fragment.startActivity(intent);
    }

}
