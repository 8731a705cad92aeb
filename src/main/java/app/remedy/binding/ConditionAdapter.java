package app.remedy.binding;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*This class is a child of the Simple adapter. 
 * Another functionality added is the filterable feauture
 */

public class ConditionAdapter extends SimpleAdapter implements Filterable  {
	
	public List<HashMap<String, String>> items;
	private List<HashMap<String, String>> visibleItems;
	
	
	private int layoutResource;


	private ConditionFilter filter;
	private ArrayList<Map<String, ?>> originalItems;
	private Context context;
	public String[] keys;
	public int[] viewIds;
	
	public ConditionAdapter(Context context,
			ArrayList<HashMap<String, String>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.items = data;
		this.layoutResource = resource;
		this.viewIds = to;
		this.keys = from;
		// At first both fields point to the same list. Filtering replaces only visibleItems, so
		// items keeps its original reference.
		this.visibleItems=this.items;
		
	}

	@Override
	public int getCount() {
		// The count and items come from visibleItems, so positions always refer to the filtered
		// list.
		return visibleItems.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new ConditionFilter();
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return visibleItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/*Get view shows a single ellipsized line for each row*/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		if (v == null) {
			// The inflater comes from the system service, so any Context works here.
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(layoutResource, null);
		}

		HashMap<String, String> map = visibleItems.get(position);

		
		TextView info = (TextView) v.findViewById(android.R.id.text1);
		// Single-line ending ellipsis is reapplied on every bind, so reused rows keep the same
		// look.
		info.setLines(1);
		info.setEllipsize(TextUtils.TruncateAt.END);
		// shows the condition when present, otherwise the tip
		info.setText(map.get(!TextUtils.isEmpty(map.get("condition")) ? "condition" : "tip"));

	return v;
	}

	private class ConditionFilter extends Filter {
		/*Performvs the filtering based on the conditions listed and pushes the result on to a list
		 * for view rendering
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// We implement here the filter logic
			FilterResults results = new FilterResults();

			// The full-list snapshot is taken once; every later filter searches it.
			if (originalItems == null) {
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

				ArrayList<Map<String, ?>> matches = new ArrayList<Map<String, ?>>(
						count);
				for (int i = 0; i < count; i++) {
					Map<String, ?> item = list.get(i);
					if (null != item) {
						// The search uses "condition" when it is non-empty and "tip" otherwise, so
						// one of the two must be present or toLowerCase fails.
						filterableString = (String) item.get(("condition"));
						if(TextUtils.isEmpty(filterableString))
						{
							filterableString = (String) item.get(("tip"));	
						}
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
			visibleItems = (List<HashMap<String, String>>) results.values;
			// A zero-row result invalidates the data instead of just signalling a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

	

}
