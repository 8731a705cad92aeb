/*
 * Shows remedy rows, each a string map, with a name and an image button that passes the row's "id"
 * to a RemedySelectionListener through DeleteClickListener. Rows are read from the adapter's own
 * data field. The search filter replaces that field with the rows whose "text" value contains the
 * query, ignoring case. The first search copies all rows into originalData, and every later
 * search, including an empty query, works from that copy.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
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

public class RemedyAdapter extends SimpleAdapter {
    private Context context;
    private int layoutResId;
    private String[] fromKeys;
    /**
     * The constructor's cast checks only that the list is an ArrayList.
     */
    private ArrayList<HashMap<String, String>> data;
    /**
     * Package-private so DeleteClickListener can call it; a tap with no listener set throws
     * NullPointerException.
     */
    RemedySelectionListener listener;
    private SearchFilter filter;
    private ArrayList<Map<String, ?>> originalData;

    public RemedyAdapter(Context context, List<? extends Map<String, ?>> data,
                         int resource, String[] from, int[] to, RemedySelectionListener listener) {
        super(context, data, resource, from, to);
        this.context = context;
        this.layoutResId = resource;
        this.fromKeys = from;
        this.listener = listener;
        this.data = (ArrayList<HashMap<String, String>>) data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter();
        }

        return filter;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemedyHolder holder;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, null);
            holder = new RemedyHolder();
            holder.title = (TextView) convertView.findViewById(R.id.txt_remedy_name);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.imgv_delete);
            // One click listener per inflated row, kept across reuse; it finds the row through the
            // button's tag.
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (RemedyHolder) convertView.getTag();
        }

        // Reset on every bind, so a recycled button reports the row it now shows, not the one it
        // was inflated for.
        holder.deleteButton.setTag(data.get(position));
        holder = (RemedyHolder) convertView.getTag();
        // The shown name comes from fromKeys[0], while search matches the "text" key; they need
        // not be the same key.
        holder.title.setText(data.get(position).get(fromKeys[0]));
        return convertView;
    }

    /**
     * Receives the "id" of the row whose button was tapped; that is null if the row map has no
     * "id" key.
     */
    public interface RemedySelectionListener {
        void onRemedySelected(String id);
    }

    protected class RemedyHolder {
        public TextView title;
        public ImageView deleteButton;
    }

    private class SearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence inputSearch) {
            FilterResults results = new FilterResults();
            // We implement here the filter logic
            // If there is no original data, that is because data has not been filtered yet so make a copy
            if (originalData == null) {
                originalData = new ArrayList<Map<String, ?>>(data);
            }
            // No search text is set -> just return original data
            if (inputSearch == null || inputSearch.length() == 0) {
                results.values = originalData;
                results.count = originalData.size();
            } else {
                // We perform filtering operation
                String keyword = inputSearch.toString().toLowerCase();
                ArrayList<Map<String, ?>> original = originalData;
                final int count = original.size();
                final ArrayList<Map<String, ?>> newValues = new ArrayList<Map<String, ?>>(count);
                for (int i = 0; i < count; i++) {
                    Map<String, ?> item = original.get(i);
                    if (item != null) {
                        // Every non-null row must hold a String under "text", or the match throws;
                        // e.g. query "nic" keeps "Arnica" and drops "Belladonna".
                        String text = (String) item.get("text");
                        if (text.toLowerCase().contains(keyword)) {
                            newValues.add(item);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence inputSearch, FilterResults results) {
            // Swapping the field and notifying makes getCount and getView read the new list when
            // the list redraws.
            data = (ArrayList<HashMap<String, String>>) results.values;
            notifyDataSetChanged();
        }
    }
}
