package com.cynonex.hompathbase.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.util.ArrayList;

/**
 * The word list under a search box: recent searches (suggestion false) or the words the engine
 * suggests for what is typed (suggestion true). Tapping a row searches that word at once; the
 * arrow at its end only puts the word into the box.
 */
public class SuggestionAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<String> items;
    private boolean suggestion;
    private final OnSuggestionActionListener listener;

    public interface OnSuggestionActionListener {
        /** The word goes into the search box. */
        void onSuggestionSelected(String value);

        /** The word goes into the search box and is searched. */
        void onSuggestionDeleted(String value);
    }

    public SuggestionAdapter(Context context, ArrayList<String> items, boolean suggestion, OnSuggestionActionListener listener) {
        this.context = context;
        this.items = items;
        this.suggestion = suggestion;
        this.listener = listener;
    }

    public void updateItems(ArrayList<String> items, boolean suggestion) {
        this.items = items;
        this.suggestion = suggestion;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.suggestion_item, parent, false);
        final String word = items.get(position);
        ((ImageView) view.findViewById(R.id.img_suggestion_type)).setImageResource(suggestion ? R.drawable.search : R.drawable.ic_recent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(word);
        view.setOnClickListener(v -> listener.onSuggestionDeleted(word));
        view.findViewById(R.id.img_suggestion_fill).setOnClickListener(v -> listener.onSuggestionSelected(word));
        return view;
    }
}
