/*
 * Keeps the favorite toggle's background in step with its checked state, swapping between a filled
 * star and an outline star on each change. It alters only the look; nothing is stored here.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.cynonex.hompath.R;

class StarToggleListener implements CompoundButton.OnCheckedChangeListener {

    final QuestionBankAdapter.QuestionBankViewHolder holder;
    final QuestionBankAdapter adapter;
    final View itemView;
    StarToggleListener(QuestionBankAdapter.QuestionBankViewHolder holder, QuestionBankAdapter questionBankAdapter, View view) {
        this.holder=holder;
        adapter=questionBankAdapter;
        itemView=view;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both drawables are loaded through the row view's context, which is why the row view is
        // passed in at construction.
        if(isChecked){
            holder.favoriteToggle.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_star));
        }else{
            holder.favoriteToggle.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_star_outline));
        }
    }
}
