package app.remedy.binding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows are string maps read through keys: keys[0] is the label and the filter text, keys[1] checks
 * the box only when it reads "true" in any case, and keys[2], if given, must be present for the
 * row to be enabled.
 */
public class CheckableListAdapter extends BaseAdapter {

	/** Remember our context so we can use it when constructing views. */
	private Context context;

	/** The ID of the layout to be created for each row. */
	private int layoutId;

	/** Mapping of row item field data. */
	String[] keys;

	ArrayList<HashMap<String, String>> items;
	ArrayList<HashMap<String, String>> selected;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            the context used to inflate the rows.
	 * @param items
	 *            item data. Keys map to {@code keys}.
	 * @param layoutId
	 *            the layout ID of the view.
	 * @param fields
	 *            not used.
	 * @param keys
	 *            map keys: label text, checked state and, optionally, enabled state.
	 */
	public CheckableListAdapter(Context context, ArrayList<HashMap<String, String>> items, int layoutId,
			int[] fields, String[] keys) {

		// Remember our context so we can use it later.
		this.context = context;

		// Save the ID of the layout to be created for each row.
		this.layoutId = layoutId;

		// Set up the mappings
		this.keys = keys;
		// Kept by reference, not copied; the filter later swaps in its own lists.
		this.items = items;

		// Initialize our selections list
		selected = new ArrayList<HashMap<String, String>>();
	}

	/**
	 * @return the array of currently selected rows
	 */
	public ArrayList<HashMap<String, String>> getSelected() {
		// The live list is returned, not a copy, so callers see later changes.
		return selected;
	}

	/**
	 * Full row list, copied from items on the first filter run; afterwards items may hold only a
	 * filtered subset.
	 */
	private ArrayList<Map<String, ?>> originalItems;

	private NameFilter filter;

	public Filter getFilter() {
		if (filter == null) {
			filter = new NameFilter();
		}
		return filter;
	}

	private class NameFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			if (originalItems == null) {
				// Taken once, so every later pattern is matched against all rows, not against the
				// previous result.
				originalItems = new ArrayList<Map<String, ?>>(items);
			}

			/*
			 * If the constraint (search string/pattern) is null or its length is 0, i.e., its empty
			 * then we just set the `values` property to the original data list which contains ALL
			 * the strings
			 */
			if ((constraint == null) || (constraint.length() == 0)) {
				// This puts the snapshot itself back into items, not a copy of it.
				results.values = originalItems;
				results.count = originalItems.size();
			} else {
				/*
				 * Filter Logic : Go over all of the strings and if it contains the constraint
				 * add that string to the filtered list.
				 */

				String filterPattern = constraint.toString().toLowerCase();

				// results should come from the original list
				ArrayList<Map<String, ?>> filteredList = originalItems;

				int count = filteredList.size();

				final ArrayList<Map<String, ?>> nlist = new ArrayList<Map<String, ?>>(count);
				String filterableString;
				for (int i = 0; i < count; i++) {
					Map<String, String> map = (Map<String, String>) filteredList.get(i);

					if (map != null) {

						// Every non-null row needs a keys[0] value; a missing label throws here.
						filterableString = map.get(keys[0]);
						// Case-insensitive substring match, so "cal" matches "Local".
						if (filterableString.toLowerCase().contains(filterPattern)) {
							nlist.add(map);
						}
					}
				}
				results.values = nlist;
				results.count = nlist.size();
			}

			return results;
		}

		/**
		 * Notify the {@code ListView} of the display data changes.
		 */
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			items = (ArrayList<HashMap<String, String>>) results.values;

			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				// With no matches the data set is reported invalid rather than changed.
				notifyDataSetInvalidated();
			}
		}

	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Cache of the row's views
		ViewHolder holder;

		// The context must be an Activity, or the inflater cast below throws. Listeners are
		// attached once per inflated row and stay with it through reuse.
		if (convertView == null) {
			// Apparently there was no reusable row so make one
			convertView = ((Activity) context).getLayoutInflater().inflate(layoutId, null);

			// Create and cache our efficiency pointers
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.txt_lable);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_lable);

			// Make the listener able to track the correct row
			holder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, holder));
			convertView.setOnClickListener(new RowToggleListener(this, holder));
			convertView.setTag(holder);
		} else {
			// We have a reusable object so just extract our caches
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, before setChecked below, so a recycled checkbox points at its current
		// row when setChecked fires its change listener.
		holder.checkBox.setTag(items.get(position));
		ViewHolder holder2 = (ViewHolder) convertView.getTag();
		holder2.label.setText(items.get(position).get(keys[0]));

		// With only two keys the enabled state is never set, so rows stay as inflated.
		if (keys.length > 2) {
			if (!items.get(position).containsKey(keys[2])) {
				convertView.setEnabled(false);
				holder2.label.setEnabled(false);
				convertView.setClickable(false);
				holder2.checkBox.setClickable(false);
				holder2.checkBox.setEnabled(false);
			} else {
				// A recycled row may have been disabled for another item
				convertView.setEnabled(true);
				holder2.label.setEnabled(true);
				convertView.setClickable(true);
				holder2.checkBox.setClickable(true);
				holder2.checkBox.setEnabled(true);
			}
		}

		// A missing state key, or any value but "true", leaves the box unchecked; set on every
		// bind because recycled rows keep their old state.
		if (items.get(position).containsKey(keys[1])) {
			String state = items.get(position).get(keys[1]);
			if (state.equalsIgnoreCase("true")) {
				holder2.checkBox.setChecked(true);
			} else {
				holder2.checkBox.setChecked(false);
			}

		} else {
			holder2.checkBox.setChecked(false);
		}
		return convertView;
	}

	/**
	 * Cache for use with the {@code setTag} method of the views within each row.
	 */
	protected class ViewHolder {
		public TextView label;
		public CheckBox checkBox;
	}

}
