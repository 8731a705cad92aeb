/*
 * Flips the checkbox of the holder given at construction when the row is clicked, which triggers
 * that checkbox's own change listener.
 */
package app.remedy.binding;

import android.view.View;

class RowToggleListener implements View.OnClickListener {
	final CheckableListAdapter.ViewHolder holder;
	final CheckableListAdapter outer;

	RowToggleListener(CheckableListAdapter checkableListAdapter,
			CheckableListAdapter.ViewHolder holder) {
		this.outer = checkableListAdapter;
		this.holder = holder;
	}

	public void onClick(View v) {
		holder.checkBox.setChecked(holder.checkBox.isChecked() ? false : true);
	}
}
