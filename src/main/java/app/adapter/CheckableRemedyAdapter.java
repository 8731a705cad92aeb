/*
 * Shows rows of string maps as a title, a subtitle and a checkbox, where the checkbox is checked
 * when FavoritesStore.favorites holds the row's "id". Each newly inflated row gets a view holder
 * plus a check-change listener and three click listeners from the same package, and the checkbox
 * tag carries the row's current map so those listeners act on the right item. getFilter lazily
 * creates a CheckableFilter that copies the list once into originalItems and matches a
 * case-insensitive prefix of "text" or "remedyFullName". publishResults swaps items for the
 * matches, so getCount, getItem and getView show the filtered list, and it reports the new size to
 * countListener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.session.FavoritesStore;

import com.cynonex.hompathbase.remedy.decoration.PositionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//adds functionality to select, unselect and mark as favorite
//with filtering based on search criteria

public class CheckableRemedyAdapter extends SimpleAdapter {

	/**
	 * Must be an Activity, because getView casts it to get the layout inflater.
	 */
	Context context;
	/**
	 * The list being shown; publishResults replaces it with each filter result.
	 */
	ArrayList<HashMap<String, String>> items;
	/**
	 * Only the first two keys are read: keys[0] fills the title and keys[1] the subtitle.
	 */
	private String[] keys;
	private int[] viewIds;
	private int layoutResource;
	private CheckableFilter filter;
	PositionListener countListener;

	/**
	 * Snapshot of the list taken on the first filter run; later runs all filter from it, so an
	 * empty query brings back every row.
	 */
	private ArrayList<Map<String, ?>> originalItems;

	public CheckableRemedyAdapter(Context context,
			final List<? extends Map<String, ?>> items, int resource,
			String[] from, int[] to, PositionListener listener) {
		super(context, items, resource, from, to);
		this.context = context;
		this.layoutResource = resource;
		this.keys = from;
		this.viewIds = to;
		// The cast needs the caller to pass an ArrayList.
		this.items = (ArrayList<HashMap<String, String>>) items;
		// This may be null. When set, it receives the row count after each filter result.
		this.countListener = listener;
	}

	@Override
	public int getCount() {
		// Counts items rather than the list given to the superclass, so the count follows
		// filtering.
		return items.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new CheckableFilter();
		return filter;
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

		View v = convertView;
		// reuse the row if exists

		if (v == null) {
			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutResource, null);
			final CheckableViewHolder holder = new CheckableViewHolder();
			holder.title = (TextView) v.findViewById(android.R.id.text1);
			holder.subtitle = (TextView) v.findViewById(android.R.id.text2);
			holder.checkBox = (CheckBox) v.findViewById(android.R.id.checkbox);
			holder.checkBox
			.setOnCheckedChangeListener(new RemedyCheckListener(this,
					holder));
			v.setOnClickListener(new RowClickListener(this, holder));
			holder.title.setOnClickListener(new TitleClickListener(this,
					holder));
			holder.subtitle.setOnClickListener(new SubtitleClickListener(this,
					holder));
			// Listeners are attached only when a row is inflated; on reuse, only the tag and texts
			// below change.
			v.setTag(holder);

		}

		CheckableViewHolder holder = (CheckableViewHolder) v.getTag();
		// Reset on every bind because a reused row may now show another item, and
		// RemedyCheckListener reads this tag.
		holder.checkBox.setTag(items.get(position));
		CheckableViewHolder holder2 = (CheckableViewHolder) v.getTag();
		holder2.title.setText(items.get(position).get(keys[0]));
		holder2.subtitle.setText(items.get(position).get(keys[1]));
		// set the checkbox to show check if the remedy is marked as favorite
		if (FavoritesStore.favorites.containsKey(items.get(position).get("id"))) {
			// The listener is already attached, so if this flips the state it calls
			// RemedyCheckListener with this row's map and the state just read from FavoritesStore.
			holder2.checkBox.setChecked(true);
		} else {
			holder2.checkBox.setChecked(false);
		}

		return v;
	}

	protected class CheckableViewHolder {
		public TextView title;
		public TextView subtitle;
		public CheckBox checkBox;
	}

	private class CheckableFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// We implement here the filter logic
			FilterResults results = new FilterResults();

			if (originalItems == null) {
				// Copied once from whatever items holds at the first run, which is the full list
				// if nothing was filtered before.
				originalItems = new ArrayList<Map<String, ?>>(items);
			}

			if (constraint == null || constraint.length() == 0) {
				// No filter implemented we return all the list
				ArrayList<Map<String, ?>> list = originalItems;
				results.values = list;
				results.count = list.size();
				return results;
			} else {
				// We perform filtering operation
				String filterString = constraint.toString().toLowerCase();
				ArrayList<Map<String, ?>> list = originalItems;
				int count = list.size();
				String filterableString;
				String filterableString2;
				ArrayList<Map<String, ?>> matches = new ArrayList<Map<String, ?>>(
						count);
				for (int i = 0; i < count; i++) {
					Map<String, ?> item = list.get(i);
					if (null != item) {
						filterableString = (String) item.get(("text"));
						filterableString2 = (String) item
								.get("remedyFullName");
						// Lowercase prefix test on either field: the query "ARN" becomes "arn" and
						// matches a "text" of "Arnica", but not "Belladonna arnica".
						if (filterableString.toLowerCase().startsWith(
								filterString) || filterableString2.toLowerCase().startsWith(
										filterString) ) {
							matches.add(item);
						}
					}

				}

				results.values = matches;
				results.count = matches.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// We update our items list with the filtered list and notify data
			// changed
			items = (ArrayList<HashMap<String, String>>) results.values;
			notifyDataSetChanged();
			// The listener may be null; when set, it gets the number of rows now shown.
			if (countListener != null)
				countListener.onPositionSelected(items.size());

		}
	}

}
