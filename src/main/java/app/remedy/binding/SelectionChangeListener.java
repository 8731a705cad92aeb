/*
 * On each check change, it writes "true" or "false" into the row map tagged on the checkbox, under
 * the outer adapter's keys[1]. The map is then added to outer.selected when checked and not
 * already there; in every other case remove is called on it.
 */
package app.remedy.binding;

import android.widget.CompoundButton;

import java.util.HashMap;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CheckableListAdapter.ViewHolder holder;
	final CheckableListAdapter outer;

	SelectionChangeListener(CheckableListAdapter checkableListAdapter,
			CheckableListAdapter.ViewHolder holder) {
		this.outer = checkableListAdapter;
		this.holder = holder;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		HashMap<String, String> dataSet = (HashMap<String, String>) holder.checkBox
				.getTag();
		dataSet.put(this.outer.keys[1], isChecked + "");
		if (isChecked && !outer.selected.contains(dataSet)) {
			outer.selected.add(dataSet);
		} else
			outer.selected.remove(dataSet);
	}
}
