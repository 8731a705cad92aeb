/*
 * Swaps a question card's favorite toggle background between the filled and outline star whenever
 * its checked state changes. It uses the holder's toggle and the item view's context.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.cynonex.hompath.R;

/**
 * Changes the holder star icon when the user toggles favorite.
 */
class QuestionFavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QuestionListAdapter.QuestionViewHolder holder;
    final QuestionListAdapter adapter;
    final View view;

    QuestionFavoriteCheckListener(QuestionListAdapter.QuestionViewHolder holder, QuestionListAdapter adapter, View view) {
        this.holder = holder;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This also fires for setChecked calls in onBindViewHolder, so recycled holders show each
        // row's own state.
        if (isChecked)
            holder.favoriteToggle.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(view.getContext(), R.drawable.ic_star));
        else
            holder.favoriteToggle.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(view.getContext(), R.drawable.ic_star_outline));
    }
}
