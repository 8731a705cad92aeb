/*
 * Handles a click on one periodic-table cell by flipping that cell's selected flag, reporting the
 * new state to the adapter's toggle listener, and then asking the adapter to redraw.
 */
package app.remedy.binding;

import android.text.TextUtils;
import android.view.View;

import app.element.Element;

class CellClickListener implements android.view.View.OnClickListener {
	final PeriodicTableAdapter adapter;
	final int position;

	CellClickListener(PeriodicTableAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {

		// Cells with an empty number (padding and labels) are never toggled or reported; only the
		// redraw below runs for them.
		if (!TextUtils.isEmpty(((Element) adapter.getItem(position)).getNumber())) {
			boolean selected = false;
			if (((Element) adapter.getItem(position)).isSelected()) {
				selected = false;
				((Element) adapter.getItem(position)).setSelected(selected);
			} else {
				selected = true;
				((Element) adapter.getItem(position)).setSelected(selected);
			}
			adapter.listener.onToggle(position, selected);

		}
		adapter.notifyDataSetChanged();
	}
}
