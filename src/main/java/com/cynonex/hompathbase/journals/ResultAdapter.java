/*
 * Backs the list of search hits. For each row in items, the first three values key a
 * RemoteQueryStore lookup whose record supplies the book and chapter names shown. Each row view
 * keeps a ViewHolder in its tag and the looked-up record in its book-name view's tag. On a tap,
 * ResultClickListener reads that record back and passes it to the OnResultSelectedListener.
 * ResultFilter narrows items to hits whose fifth value equals a filter id.
 */
package com.cynonex.hompathbase.journals;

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

import java.util.ArrayList;
import java.util.HashMap;

public class ResultAdapter extends BaseAdapter {
        private Context context;
        /**
         * Rows currently shown, possibly a filtered subset; held by reference, not copied, and
         * replaced by publishResults.
         */
        private ArrayList<ArrayList> items;
        private int layoutResource;
        OnResultSelectedListener listener;
        private ResultFilter filter;
        private String query;
        private RemoteQueryStore chapterDatabase;
        /**
         * Copy of the full row list taken on the first filtering pass; every later filter starts
         * from it, so an empty constraint restores all rows.
         */
        private ArrayList<ArrayList> originalItems;

        public ResultAdapter(Context context, String book, ArrayList<ArrayList> items, int layoutResource, OnResultSelectedListener onResultSelectedListener) {
            super();
            this.context = context;
            this.layoutResource = layoutResource;
            this.items = items;
            this.listener = onResultSelectedListener;
            query = book;
            chapterDatabase = new RemoteQueryStore(this.context);
        }

        /**
         * Created on first use and reused afterwards.
         */
        public Filter getFilter() {
            if (filter == null) {
                filter = new ResultFilter();
            }
            return filter;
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
            HashMap<String, String> item;
            ResultAdapter.ViewHolder holder;
            if (convertView == null) {
                // For example, a row [12, 3, 40, 7, "10"] queries with "12", "3" and "40".
                item = chapterDatabase.fetchRecord(131300, new String[]{"" + items.get(position).get(0), "" + items.get(position).get(1), "" + items.get(position).get(2)});
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                convertView = inflater.inflate(this.layoutResource, null);
                holder = new ResultAdapter.ViewHolder();
                holder.bookNameView = (TextView) convertView.findViewById(R.id.txt_book_name);
                holder.remedyNameView = (TextView) convertView.findViewById(R.id.txt_remedy_name);
                holder.topicNameView = (TextView) convertView.findViewById(R.id.txt_topic_name);
                convertView.setTag(holder);
                holder.bookNameView.setTag(item);
                // The click listener is set only on fresh views; recycled views keep theirs, which
                // reads the current tag when clicked.
                convertView.setOnClickListener(new ResultClickListener(this));
            } else {
                item = chapterDatabase.fetchRecord(131300, new String[]{"" + items.get(position).get(0), "" + items.get(position).get(1), "" + items.get(position).get(2)});
                holder = (ResultAdapter.ViewHolder) convertView.getTag();
                holder.bookNameView.setTag(item);
            }
            // Both branches meet here, reading the holder and the record back from the tags.
            holder = (ResultAdapter.ViewHolder) convertView.getTag();
            item = (HashMap<String, String>) holder.bookNameView.getTag();
            // The names are shown only when the lookup returned data; otherwise the texts are cleared.
            if (item != null && !item.isEmpty()) {
                holder.bookNameView.setText(item.get("bookName"));
                holder.remedyNameView.setText(item.get("chapterName"));
                // The topic text is cleared in every case.
                holder.topicNameView.setText("");
            } else {
                holder.bookNameView.setText("");
                holder.remedyNameView.setText("");
                holder.topicNameView.setText("");
            }

            return convertView;
        }

        public interface OnResultSelectedListener {
            public void onResultSelected(HashMap<String, String> o);
        }

        private class ResultFilter extends Filter {

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                if (originalItems == null)
                    originalItems = new ArrayList<ArrayList>(items);
                if (constraint == null || constraint.length() == 0) {
                    ArrayList<ArrayList> originalItem = originalItems;
                    filterResults.values = originalItem;
                    filterResults.count = originalItem.size();
                } else {
                    // Matching compares the constraint with the row's filter id at index 4,
                    // ignoring case; for example, constraint "10" keeps the rows whose id is "10".
                    String filterText = constraint.toString().toLowerCase();
                    ArrayList<ArrayList> originalItem = originalItems;
                    int count = originalItem.size();
                    ArrayList<ArrayList> filteredItem = new ArrayList<ArrayList>(count);
                    ArrayList item;
                    for (int i = 0; i < count; i++) {
                        item = (ArrayList) originalItem.get(i);
                        // Null rows are skipped; index 4 must hold a String or the cast fails.
                        if (item != null && ((String) item.get(4)).toLowerCase().equalsIgnoreCase(filterText)) {
                            filteredItem.add(item);
                        }
                    }
                    filterResults.values = filteredItem;
                    filterResults.count = filteredItem.size();
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
                // Swaps in the filtered list and redraws the list view.
                items = (ArrayList<ArrayList>) filterResults.values;
                ResultAdapter.this.notifyDataSetChanged();
            }
        }

        protected class ViewHolder {
            public TextView bookNameView;
            public TextView remedyNameView;
            public TextView topicNameView;

            protected ViewHolder() {
            }
        }
    }
