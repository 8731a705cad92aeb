/*
 * Saves a multiple-choice question's favorite flag when its star toggle is clicked. It updates
 * both the item map and the stored record, then asks the adapter's RefreshListener to refresh.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.HashMap;

import app.license.HompathDataStore;

/**
 * Click listener for the favorite ToggleButton that persists the state change.
 */
class FavoriteClickListener implements View.OnClickListener {
    final McqPagerAdapter adapter;
    final ToggleButton toggle;

    FavoriteClickListener(McqPagerAdapter adapter, ToggleButton toggle) {
        this.adapter = adapter;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        String fav;
        HashMap<String, String> item = (HashMap<String, String>) view.getTag();
        HashMap<String, String> updation = new HashMap<>();
        // A ToggleButton flips its checked state before click listeners run, so this reads the new
        // state.
        if (toggle.isChecked()) {
            Toast.makeText(view.getContext(), "Added To Favourites", Toast.LENGTH_SHORT).show();
            fav = "1";
        } else {
            fav = "0";
        }
        item.put("favorite", fav);
        updation.put("favorite", fav);
        HompathDataStore dbHelper = new HompathDataStore(view.getContext());
        // Update code 400003 uses the item's id in the where clause; the result is only logged.
        Log.i("DATA rep", "" + dbHelper.updateRecord(400003, updation, " where id = " + item.get("id")));
        adapter.listener.refresh();
    }
}
