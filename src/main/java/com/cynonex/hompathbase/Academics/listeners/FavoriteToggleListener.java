/*
 * Swaps a multiple-choice page's favorite toggle background between the filled and outline star
 * whenever its checked state changes.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.cynonex.hompath.R;

/**
 * Listener for the favorite ToggleButton that swaps the star icon
 * when the user toggles state.
 */
class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {
    final McqPagerAdapter adapter;
    final ToggleButton toggle;

    FavoriteToggleListener(McqPagerAdapter adapter, ToggleButton toggle) {
        this.adapter = adapter;
        this.toggle = toggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This also fires for setChecked calls, so the icon matches the saved state as soon as
        // McqPagerAdapter sets it.
        if (isChecked) {
            toggle.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(compoundButton.getContext(), R.drawable.ic_star));
        } else {
            toggle.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(compoundButton.getContext(), R.drawable.ic_star_outline));
        }
    }
}
