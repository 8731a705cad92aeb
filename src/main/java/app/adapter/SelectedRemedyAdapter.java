package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom Simple Adapter to control the onClick of the image view in the list
 * 
 * the tag of the the ImageView is an item of the list
 * 
 */
public class SelectedRemedyAdapter extends SimpleAdapter {

	Context context;
	ArrayList<HashMap<String, String>> items;
	private String[] keys;
	private int layoutResource;
	ArrayList<Map<String, ?>> originalItems;
	private RemedyFilter filter;

	public SelectedRemedyAdapter(Context context,
			List<? extends Map<String, ?>> items, int resource, String[] from,
			int[] to) {
		super(context, items, resource, from, to);

		this.context = context;

		this.layoutResource = resource;

		this.keys = from;

		// Callers must pass an ArrayList of HashMap<String, String>; any other list type makes
		// this cast throw ClassCastException.
		this.items = (ArrayList<HashMap<String, String>>) items;

	}

	@Override
	public int getCount() {
		// The count follows the list last published by the filter, not necessarily the one given
		// to the constructor.
		return items.size();
	}

	public Filter getFilter() {
		if (filter == null) {
			filter = new RemedyFilter();
		}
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
		// reuse the row is exists

		if (v == null) {
			LayoutInflater vi = ((Activity) context).getLayoutInflater();
			v = vi.inflate(layoutResource, null);
			/* create a new view of my layout and inflate it in the row */
			RemedyViewHolder rvh = new RemedyViewHolder();
			rvh.label = (TextView) v.findViewById(R.id.txt_remedy_name);
			rvh.deleteButton = (ImageView) v.findViewById(R.id.imgv_delete);
			// One listener is made per inflated row and stays with that row while it is reused.
			rvh.deleteButton.setOnClickListener(new RemoveClickListener(this));
			v.setTag(rvh);

		}

		RemedyViewHolder holder = (RemedyViewHolder) v.getTag();
		// The tag is set on every bind, not only on inflation, because a reused row shows a
		// different position each time.
		holder.deleteButton.setTag(items.get(position));

		((RemedyViewHolder) v.getTag()).label.setText(items.get(position).get(
				keys[0]));

		return v;
	}

	protected class RemedyViewHolder {

		public TextView label;
		public ImageView deleteButton;

	}

	private class RemedyFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// We implement here the filter logic
			FilterResults results = new FilterResults();

			// The snapshot is taken on the first filter only; every later filter searches this
			// copy rather than the current items.
			if (originalItems == null) {
				originalItems = new ArrayList<Map<String, ?>>(items);
			}

			// A null or empty constraint publishes the whole snapshot.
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
				ArrayList<Map<String, ?>> matches = new ArrayList<Map<String, ?>>(
						count);
				for (int i = 0; i < count; i++) {
					Map<String, ?> item = list.get(i);
					if (null != item) {
						// This is a case-insensitive substring match, so every item must carry a
						// non-null "text" value.
						filterableString = (String) item.get(("text"));
						if (filterableString.toLowerCase().contains(
								filterString)) {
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
		}
	}

}
