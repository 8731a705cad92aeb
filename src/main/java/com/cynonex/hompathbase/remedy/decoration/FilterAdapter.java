/*
 * A spinner adapter over a growing list of FilterItem entries. Each entry is shown by its category
 * text, in both the closed spinner and its drop-down, using platform layouts. addItem appends an
 * entry and notifies, so an attached spinner refreshes straight away.
 */
package com.cynonex.hompathbase.remedy.decoration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynonex.hompathbase.remedy.filter.FilterItem;

import java.util.ArrayList;

/**
 * Spinner adapter over the sections a screen offers, in the order they are added.
 */
public class FilterAdapter extends BaseAdapter {
    private final ArrayList<FilterItem> items = new ArrayList<FilterItem>();
    private final LayoutInflater inflater;

    public FilterAdapter(boolean dropDown, Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addItem(String tag, String category, boolean last, int count) {
        // Entries are appended, so each spinner position, which is also the item id, follows the
        // order of addItem calls.
        items.add(new FilterItem(category));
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
        // The closed spinner uses the compact platform row; the drop-down at getDropDownView uses
        // the taller one.
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as is; both platform layouts contain android.R.id.text1, which
        // the next line relies on.
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position).category);
        return view;
    }
}
