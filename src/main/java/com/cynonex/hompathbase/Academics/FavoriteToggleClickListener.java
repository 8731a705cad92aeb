/*
 * Flips the favorite flag of the question shown in an EditQuestionFragment between "1" and "0",
 * sets the star icon to match, and writes the new value to that question's row through the owner's
 * database.
 */
package com.cynonex.hompathbase.Academics;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cynonex.hompath.R;

import java.util.HashMap;

class FavoriteToggleClickListener implements View.OnClickListener {
    final EditQuestionFragment owner;

    FavoriteToggleClickListener(EditQuestionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> data = new HashMap<String, String>();
        // Any value other than "1" counts as not favorite, so it becomes "1".
        if (owner.favorite.equalsIgnoreCase("1")) {
            owner.favorite = "0";
            owner.favoriteImage.setImageResource(R.drawable.ic_star_outline);
        } else {
            owner.favorite = "1";
            owner.favoriteImage.setImageResource(R.drawable.ic_star);
            Toast.makeText(v.getContext(), "Added To Favourites", Toast.LENGTH_SHORT)
                    .show();
        }
        // The map holds only this one column, so updateRecord changes nothing else in the row. The
        // result is only logged.
        data.put("favorite", owner.favorite);
        Log.i("DATA rep", "" + owner.database.updateRecord(400021, data,
                " where id = " + owner.id));
    }
}
