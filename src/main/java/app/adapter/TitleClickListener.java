/*
 * Flips the holder's checkbox when the title is clicked, so tapping the name works like tapping
 * the box, and the checkbox's change listener handles the result.
 */
package app.adapter;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
	final CheckableRemedyAdapter.CheckableViewHolder holder;
	final CheckableRemedyAdapter outer;

	TitleClickListener(CheckableRemedyAdapter checkableRemedyAdapter,
			CheckableRemedyAdapter.CheckableViewHolder holder) {
		outer = checkableRemedyAdapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		// toggle the checkbox on click of the name
		holder.checkBox
				.setChecked(holder.checkBox.isChecked()?false:true);

	}
}
