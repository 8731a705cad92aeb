/*
 * Saves a question card's favorite flag when its toggle is clicked. It updates the row map taken
 * from the view tag and writes the same value through a data store kept on the holder. It then
 * asks the adapter's listener to refresh.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import app.license.HompathDataStore;

/**
 * Toggles question favorite state and syncs the updated flag to the DB.
 */
class QuestionFavoriteClickListener implements View.OnClickListener {
    final QuestionListAdapter.QuestionViewHolder holder;
    final QuestionListAdapter adapter;


    QuestionFavoriteClickListener(QuestionListAdapter.QuestionViewHolder holder, QuestionListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String fav;
        HashMap<String, String> item = (HashMap<String, String>) view.getTag();
        HashMap<String, String> updation = new HashMap<>();
        // The toggle has already flipped when the click arrives, so checked means newly favorited.
        if (holder.favoriteToggle.isChecked()) {
            Toast.makeText(view.getContext(), "Added To Favourites", Toast.LENGTH_SHORT).show();
            fav = "1";
        } else {
            fav = "0";
        }
        item.put("favorite", fav);
        updation.put("favorite", fav);

        holder.dbHelper = new HompathDataStore(view.getContext());
        // Update code 400011 targets the record whose id matches the row; the result is only
        // logged.
        Log.i("DATA rep", "" + holder.dbHelper.updateRecord(400011, updation, " where id = " + item.get("id")));
        adapter.listener.refresh();
    }
}
