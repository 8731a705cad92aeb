/*
 * Saves a row's favorite state when its star is clicked. The toggle's checked state becomes "1" or
 * "0", which is written both into the row's tag map and into the stored record for that row's id.
 * The adapter's listener then refreshes the list.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.license.HompathDataStore;

import java.util.HashMap;

class FavoriteClickListener2 implements View.OnClickListener{

    final QuestionBankAdapter.QuestionBankViewHolder holder;
    final QuestionBankAdapter adapter;
    FavoriteClickListener2(QuestionBankAdapter.QuestionBankViewHolder viewHolder, QuestionBankAdapter questionBankAdapter){
        holder=viewHolder;
        adapter=questionBankAdapter;
    }
    @Override
    public void onClick(View view) {
        HashMap<String, String> q = (HashMap<String, String>) view.getTag();


        HashMap<String, String> postData = new HashMap<String, String>();
        String fav = "0";
        // The toggle is read as it stands when the click arrives. Only the checked case shows a
        // toast.
        if(holder.favoriteToggle.isChecked()) {
            fav = "1";
            Toast.makeText(view.getContext(),"Added To Favourites",Toast.LENGTH_SHORT).show();
        } else {
            fav = "0";
        }
        // Updating the tag map keeps this view's data in step with the new value until the list is
        // rebuilt.
        q.put("favorite", fav);
        postData.put("favorite", fav);
        HompathDataStore hds = new HompathDataStore(view.getContext());
        // Only the favorite column is sent, and the where clause picks the row by the id from the
        // tag. The returned string is just logged.
        String inserted = hds.updateRecord(400021, postData, " where id = "+q.get("id"));
        Log.i("DATA rep", ""+inserted);
        adapter.listener.refresh();
    }
}
