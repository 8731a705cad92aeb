/*
 * Lists search items and fetches a display record for each row it binds, passing the query and the
 * item's section, rubric and remedy ids to RemoteQueryStore.fetchRecord. The record map is kept as
 * the book-name view's tag; ResultClickListener reads it from there when a row is tapped and sends
 * it on with param. The filter narrows the list to items whose search key equals the constraint,
 * ignoring case. It works from a copy of the list taken the first time filtering runs.
 */
package com.cynonex.hompathbase.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.license.RemoteQueryStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.search.items.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter to display search results
 */
public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private String query;
    /**
     * The list currently shown; publishResults replaces it with each filter result.
     */
    private ArrayList<SearchItem> results;
    /**
     * The full list copied on the first filtering; it stays null until then, and every later
     * filter chooses from it.
     */
    private ArrayList<SearchItem> allResults;
    private int layoutResId;
    private ResultFilter resultFilter;
    /**
     * Package-private so ResultClickListener can reach it.
     */
    OnResultClickListener resultListener;
    private RemoteQueryStore dataLoader;
    /**
     * Passed unchanged to the result listener with every click.
     */
    String param;

    /**
     * Constructor to initialize adapter
     *
     * @param context       the context
     * @param query         the search query
     * @param results       the search results
     * @param layoutResId   the layout to use
     * @param resultListener the result click listener
     */
    public SearchResultAdapter(Context context, String query, ArrayList<SearchItem> results,
                               int layoutResId, OnResultClickListener resultListener, String param) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.results = results;
        this.resultListener = resultListener;
        this.query = query;
        this.param = param;
        dataLoader = new RemoteQueryStore(context);
    }

    /**
     * Builds the filter on the first call and returns that same instance afterwards.
     */
    public Filter getResultFilter() {
        if (resultFilter == null) {
            resultFilter = new ResultFilter();
        }

        return resultFilter;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both branches fetch the record for this position on every bind, new or recycled, and
        // store it as bookNameView's tag; only the first branch inflates a row.
        if (null == convertView) {
            HashMap<String, String> data = dataLoader.fetchRecord(
                    1300021, new String[]{query,
                            results.get(position).sectionId.getText().toString(),
                            results.get(position).rubricId.getText().toString(),
                            results.get(position).remedyId.getText().toString()});

            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(layoutResId, null);
            ViewHolder holder = new ViewHolder();

            holder.bookNameView = (TextView) convertView.findViewById(R.id.txt_book_name);
            holder.remedyNameView = (TextView) convertView.findViewById(R.id.txt_remedy_name);
            holder.topicNameView = (TextView) convertView.findViewById(R.id.txt_topic_name);
            // The row's tag holds the ViewHolder, so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);

            holder.bookNameView.setTag(data);

            // The click listener is attached only when a row is inflated and recycled rows keep
            // it. Because it reads the tag at click time, it always sends the row's current
            // record.
            convertView.setOnClickListener(new ResultClickListener(this));
        } else {
            HashMap<String, String> data = dataLoader.fetchRecord(
                    1300021, new String[]{query,
                            results.get(position).sectionId.getText().toString(),
                            results.get(position).rubricId.getText().toString(),
                            results.get(position).remedyId.getText().toString()});

            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.bookNameView.setTag(data);
        }

        // Both branches leave the holder on the row and the record on bookNameView, so both are
        // read back here the same way.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        HashMap<String, String> data = (HashMap<String, String>) holder.bookNameView.getTag();

        // Rows with a null or empty record show blank text.
        if (data != null && !data.isEmpty()) {
            holder.bookNameView.setText(data.get("bookName"));
            holder.remedyNameView.setText(data.get("chapterName"));
            holder.topicNameView.setText(data.get("topic"));
        } else {
            holder.bookNameView.setText("");
            holder.remedyNameView.setText("");
            holder.topicNameView.setText("");
        }

        return convertView;
    }

    /**
     * Filter to find related results
     */
    private class ResultFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this off the UI thread; the result is applied later in publishResults.
            FilterResults filterResults = new FilterResults();

            // The first call copies the list shown now. Later filters, including a cleared one,
            // then choose from that full set and not from a list that is already narrowed.
            if (allResults == null) {
                allResults = new ArrayList<SearchItem>(results);
            }

            if (constraint != null && constraint.length() != 0) {
                String query = constraint.toString().toLowerCase();
                ArrayList<SearchItem> allResults = SearchResultAdapter.this.allResults;
                int count = allResults.size();

                ArrayList<SearchItem> matches = new ArrayList<SearchItem>(count);

                for (int i = 0; i < count; i++) {
                    SearchItem result = allResults.get(i);

                    if (result != null) {
                        // Keeps only exact key matches, ignoring case. A constraint of "Fever"
                        // keeps the key "fever" but not "fevers".
                        if (result.searchKey.getText().toString().toLowerCase().equalsIgnoreCase(query)) {
                            matches.add(result);
                        }
                    }
                }

                filterResults.values = matches;
                filterResults.count = matches.size();
            } else {
                // A null or empty constraint brings back the whole copied list.
                filterResults.values = allResults;
                filterResults.count = allResults.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the filtered list and redraws; getCount and getView use it from then on.
            SearchResultAdapter.this.results = (ArrayList<SearchItem>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * ViewHolder class to hold views for result display
     */
    protected class ViewHolder {
        public TextView bookNameView;
        public TextView remedyNameView;
        public TextView topicNameView;
    }

    /**Interface for result click events*/
    public interface OnResultClickListener {
        /**
         * The result on clicked
         *
         * @param data the data to navigate
         */
        void onResultClick(HashMap<String, String> data, String param);
    }
}
