package app.adapter;

import android.widget.CompoundButton;

import app.session.FavoritesStore;

import java.util.HashMap;

/**
 * Keeps FavoritesStore in step with the checkbox of one row holder; the remedy is read from the
 * checkbox tag when the event fires.
 */
class RemedyCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CheckableRemedyAdapter.CheckableViewHolder holder;
	final CheckableRemedyAdapter outer;

	RemedyCheckListener(CheckableRemedyAdapter checkableRemedyAdapter,
			CheckableRemedyAdapter.CheckableViewHolder holder) {
		outer = checkableRemedyAdapter;
		this.holder = holder;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// get the checkbox from the view that executed listener and get the
		// remedy info from tag
		HashMap<String, String> remedyInfo = (HashMap<String, String>) holder.checkBox.getTag();

		// set the checkbox status to the new state
		holder.checkBox.setChecked(isChecked);
		
		// Both the map-based entry and the id-keyed entry change together; CheckableRemedyAdapter
		// reads the id-keyed entries to restore the checkbox state.
		if (isChecked) {
			FavoritesStore.addFavorite(remedyInfo);
			FavoritesStore.putFavorite(remedyInfo.get("id"), remedyInfo);
	
		} else {
			// unmark the remedy from favorites in favroites store
			FavoritesStore.removeFavorite(remedyInfo);
			FavoritesStore.removeFavorite(remedyInfo.get("id"));
			
		}
	}
}
