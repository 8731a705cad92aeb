/*
 * Shows string-map rows, each with one text view filled from the first from-key's value parsed as
 * HTML. It narrows them to rows whose "text" value starts with a typed prefix, ignoring case. The
 * adapter keeps its own data field and overrides count, item and view lookup to read it, so a
 * filter result takes effect by swapping that field. The filter copies the full list into
 * originalData once and filters from that copy each time. It then publishes the new list and tells
 * the PositionListener how many rows remain.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynonex.hompathbase.remedy.decoration.PositionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtmlMapAdapter extends SimpleAdapter {
    PositionListener remedyListener;
    private Context context;
    private int layoutResId;
    private String[] fromKeys;
    private int[] toIds;
    /**
     * Rows currently shown, replaced by each published filter result. The constructor's cast
     * checks only that the list is an ArrayList; the map types inside are not checked at runtime.
     */
    ArrayList<HashMap<String, String>> data;
    private PrefixFilter filter;
    /**
     * Null until the first filtering, then a shallow copy of the rows at that moment, read by
     * every later filter.
     */
    private ArrayList<Map<String, ?>> originalData;

    public HtmlMapAdapter(Context context, List<? extends Map<String, ?>> data,
                          int resource, String[] from, int[] to, PositionListener remedyListener) {
        super(context, data, resource, from, to);
        this.context = context;
        this.layoutResId = resource;
        this.fromKeys = from;
        this.toIds = to;
        this.data = (ArrayList<HashMap<String, String>>) data;
        this.remedyListener = remedyListener;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new PrefixFilter();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemHolder holder;
        if (view == null) {
            // The context must be an Activity, or this cast throws ClassCastException.
            view = ((Activity) context).getLayoutInflater().inflate(layoutResId, null);
            holder = new ItemHolder();
            holder.title = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }

        // Only fromKeys[0] is shown, with its HTML markup rendered as styled text.
        holder.title.setText(Html.fromHtml(data.get(i).get(fromKeys[0])));
        return view;
    }

    protected class ItemHolder {
        public TextView title;
    }

    private class PrefixFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // We implement here the filter logic
            // If there is no original data, that is because data has not been filtered yet so make a copy
            if (originalData == null) {
                originalData = new ArrayList<Map<String, ?>>(data);
            }
            // No prefix is set -> just return original data
            if (prefix == null || prefix.length() == 0) {
                results.values = originalData;
                results.count = originalData.size();
            } else {
                // We perform filtering operation
                String keyword = prefix.toString().toLowerCase();
                ArrayList<Map<String, ?>> original = originalData;
                final int count = original.size();
                final ArrayList<Map<String, ?>> newValues = new ArrayList<Map<String, ?>>(count);
                for (int i = 0; i < count; i++) {
                    Map<String, ?> item = original.get(i);
                    // Matches on the "text" key, which must hold a String in every non-null row;
                    // e.g. prefix "ar" keeps "Arnica" but not "Barium".
                    if (item != null && ((String) item.get("text")).toLowerCase().startsWith(keyword)) {
                        newValues.add(item);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            data = (ArrayList<HashMap<String, String>>) filterResults.values;
            notifyDataSetChanged();
            // Reports the filtered row count, e.g. 3 when three rows remain; this runs on every
            // publish, including a cleared prefix.
            if (remedyListener != null) remedyListener.onPositionSelected(data.size());
        }
    }
}
