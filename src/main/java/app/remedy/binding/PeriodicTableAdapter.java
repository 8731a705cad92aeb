/*
 * Binds a flat list of Element cells to a grid, one view per cell, showing the number and symbol
 * with a background chosen from the selected flag. CellClickListener toggles a single cell and
 * reports it through the package-private listener. highlightRow and highlightStride set whole rows
 * or columns to selected without notifying that listener and never clear a flag. Every change ends
 * with notifyDataSetChanged, so the grid rebinds and redraws its backgrounds.
 */
package app.remedy.binding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;

import app.element.Element;

import java.util.ArrayList;

/**
 * Adapter class to bind the periodic table cells to a view.
 *
 */

public class PeriodicTableAdapter extends BaseAdapter {

	private Context context;

	public interface OnCellToggleListener {
		public void onToggle(int position, boolean checked);
	}

	private ArrayList<Element> items;
	/**
	 * Left package-private so CellClickListener can report toggles through it.
	 */
	OnCellToggleListener listener;

	public PeriodicTableAdapter(Context context, ArrayList<Element> items, OnCellToggleListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	/**
	 * Marks every numbered cell in the row holding position. Here low is the row index and high is
	 * the next row; when position divides evenly, ceil equals floor, so high is recomputed from
	 * position + 1. With 18 per row and position 40, low is 2 and high is 3; the first loop walks
	 * back from 40 to 36 and the second forward from 40 to 53.
	 */
	public void highlightRow(int position, int itemsPerRow) {
		// assuming the table never begins and/or end with uneven gap spacing
		double low = Math.floor((double) position / (double) itemsPerRow);
		double high = Math.ceil((double) position / (double) itemsPerRow);

		if (low == high) {
			double nextItem = position + 1;
			high = Math.ceil(nextItem / (double) itemsPerRow);
		}

		// integer division: the index of the row
		double division = position / itemsPerRow;
		int offset = position;

		while (division >= low && division <= high) {

			if (!TextUtils.isEmpty(items.get(offset).getNumber())) {
				items.get(offset).setSelected(true);
			}
			offset -= 1;
			division = (double) offset / (double) itemsPerRow;
		}

		while (((double) position / (double) itemsPerRow) >= low && ((double) position / (double) itemsPerRow) < high) {

			if (!TextUtils.isEmpty(items.get(position).getNumber())) {
				items.get(position).setSelected(true);
			}
			position += 1;
		}

		notifyDataSetChanged();
	}

	public void setItems(ArrayList<Element> array) {
		items = array;

		notifyDataSetChanged();
	}

	/**
	 * Marks the column through position by stepping itemsPerRow both ways; with 18 and position 48
	 * it visits 30 and 12, then 66, 84 and so on up to 138, skipping empty-number cells.
	 */
	public void highlightStride(int position, int itemsPerRow) {

		int count = getCount();
		int offset = position;
		while (offset >= 0) {
			if (!TextUtils.isEmpty(items.get(offset).getNumber())) {
				items.get(offset).setSelected(true);
			}
			System.out.println(offset);

			offset -= itemsPerRow;
		}

		while (position < count) {
			if (!TextUtils.isEmpty(items.get(position).getNumber())) {
				items.get(position).setSelected(true);
			}
			System.out.println(position);

			position += itemsPerRow;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.periodic_table_item, null);
		}

		final TextView squenceNmber = (TextView) convertView.findViewById(R.id.txt_squence_number);
		final TextView minaralAbrivation = (TextView) convertView.findViewById(R.id.txt_minirals_abbrivation);

		squenceNmber.setText(items.get(position).getNumber());
		minaralAbrivation.setText(items.get(position).getSymbol());

		convertView.setOnClickListener(new CellClickListener(this, position));
		// A 0 resource removes any background a recycled view kept from another cell.
		convertView.setBackgroundResource(items.get(position).isSelected() ? R.drawable.selected_p_table : (!TextUtils
				.isEmpty(items.get(position).getNumber())) ? R.drawable.list_item_bkg : 0);
		return convertView;
	}

}
