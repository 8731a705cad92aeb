/*
 * Lists string-map rows, each showing a title, a subtitle and a NumberPicker set to the row's
 * weight, and filters them by a case-insensitive substring of the title. Each picker carries a
 * WeightChangeListener that writes a picked value back into the row map and to stored records tied
 * to followUpId. Rows are read from the data field, which each filter result replaces. The full
 * set is copied into originalData on the first filter, and every later query, including an empty
 * one, works from that copy.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are string maps, filtered on their fromKeys[0] value (the title); rows without it never
 * match. The weight under fromKeys[2] must parse as an int.
 */
public class SearchableMapAdapter extends SimpleAdapter {
    private Context context;
    private int layoutResId;
    private String[] fromKeys;
    /**
     * Needs at least three view ids, for title, subtitle and picker in that order, read by index
     * in getView.
     */
    private int[] toIds;
    private ArrayList<HashMap<String, String>> data;
    private Listener listener;
    private MapFilter filter;
    private ArrayList<Map<String, ?>> originalData;
    /**
     * Package-private so WeightChangeListener can use it to pick which stored records to update.
     */
    String followUpId;

    public SearchableMapAdapter(Context context, String followUpId, List<? extends Map<String, ?>> data,
                                int resource, String[] from, int[] to, Listener listener) {
        super(context, data, resource, from, to);
        this.context = context;
        this.followUpId = followUpId;
        this.layoutResId = resource;
        this.fromKeys = from;
        this.toIds = to;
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
            filter = new MapFilter();
        }

        return filter;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapViewHolder holder;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, null);
            holder = new MapViewHolder();
            holder.title = (TextView) convertView.findViewById(toIds[0]);
            holder.subtitle = (TextView) convertView.findViewById(toIds[1]);
            holder.picker = (NumberPicker) convertView.findViewById(toIds[2]);
            // Attached once per inflated row; the listener finds which row changed through the
            // picker's tag, set on each bind below.
            holder.picker.setOnValueChangedListener(new WeightChangeListener(this));
            convertView.setTag(holder);
        } else {
            holder = (MapViewHolder) convertView.getTag();
        }

        // Reset on every bind, so the picker's listener edits the map of the row this view now
        // shows.
        holder.picker.setTag(data.get(position));
        holder = (MapViewHolder) convertView.getTag();
        holder.title.setText(data.get(position).get(fromKeys[0]));
        holder.subtitle.setText(data.get(position).get(fromKeys[1]));
        // A missing or non-numeric weight throws NumberFormatException; e.g. "3" sets the picker
        // to 3.
        holder.picker.setValue(Integer.parseInt(data.get(position).get(fromKeys[2])));
        return convertView;
    }

    public interface Listener {

    }

    protected class MapViewHolder {
        public TextView title;
        public TextView subtitle;
        public NumberPicker picker;
    }

    private class MapFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // We implement here the filter logic
            // If there is no original data, that is because data has not been filtered yet so make a copy
            if (originalData == null) {
                // Snapshot of the unfiltered rows, taken before data is first swapped; without it
                // each query would only narrow the previous result.
                originalData = new ArrayList<Map<String, ?>>(data);
            }
            // No filter text is set -> just return original data
            if (charSequence == null || charSequence.length() == 0) {
                results.values = originalData;
                results.count = originalData.size();
            } else {
                // We perform filtering operation
                String keyword = charSequence.toString().toLowerCase();
                ArrayList<Map<String, ?>> original = originalData;
                final int count = original.size();
                final ArrayList<Map<String, ?>> newValues = new ArrayList<Map<String, ?>>(count);
                for (int i = 0; i < count; i++) {
                    Map<String, ?> item = original.get(i);
                    if (item != null) {
                        String text = (String) item.get(fromKeys[0]);
                        if (text != null && text.toLowerCase().contains(keyword)) {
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
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // The published list is also what getItem reads, so positions index the filtered rows.
            data = (ArrayList<HashMap<String, String>>) results.values;
            notifyDataSetChanged();
        }
    }
}
