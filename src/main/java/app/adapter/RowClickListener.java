/*
 * Flips the row's checkbox when the row itself is clicked, which lets the checkbox's own change
 * listener handle the new state.
 */
package app.adapter;

import android.view.View;

class RowClickListener implements View.OnClickListener {
	final CheckableRemedyAdapter.CheckableViewHolder holder;
	final CheckableRemedyAdapter outer;

	RowClickListener(CheckableRemedyAdapter checkableRemedyAdapter,
			CheckableRemedyAdapter.CheckableViewHolder holder) {
		outer = checkableRemedyAdapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		holder.checkBox
				.setChecked(holder.checkBox.isChecked()?false:true);

	}
}
