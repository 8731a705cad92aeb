/*
 * Flips the holder's checkbox when the subtitle is clicked, so tapping the text works like tapping
 * the box, and the checkbox's change listener handles the result.
 */
package app.adapter;

import android.view.View;

class SubtitleClickListener implements View.OnClickListener {
	final CheckableRemedyAdapter.CheckableViewHolder holder;
	final CheckableRemedyAdapter outer;

	SubtitleClickListener(CheckableRemedyAdapter checkableRemedyAdapter,
			CheckableRemedyAdapter.CheckableViewHolder holder) {
		outer = checkableRemedyAdapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		// toggle the checkbox on click of the subtitle
		holder.checkBox
				.setChecked(holder.checkBox.isChecked()?false:true);

	}
}
