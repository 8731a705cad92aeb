/*
 * Backs a spinner with a list of ChapterItem entries. The closed spinner shows the title at the
 * given position. The dropdown shows each entry either as a header, with header text and a divider
 * and not selectable, or as a plain item row. Entries are appended through addItem, and a list
 * index is both the adapter position and the id. Recycled views are told apart by their "DROPDOWN"
 * or "NON_DROPDOWN" tag, because both kinds share the single declared view type.
 */
package com.cynonex.hompathbase.repertoryNew.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.repertoryNew.model.ChapterItem;

import java.util.ArrayList;

public class FilterSpinnerAdapter extends BaseAdapter {
    /**
     * Entries in insertion order; the index is the adapter position.
     */
    private ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
    /**
     * Chooses the action-bar layout or the plain layout for the closed spinner view in getView.
     */
    private boolean actionBarStyle;
    private Context context;

    public FilterSpinnerAdapter(boolean actionBarStyle, Context context) {
        this.actionBarStyle = actionBarStyle;
        this.context = context;
    }

    private void bindItemText(int position, TextView textView) {
        textView.setText(this.getItemTitle(position));
    }

    /**
     * Out-of-range positions, such as -1 or getCount(), give an empty title instead of throwing.
     */
    private String getItemTitle(int position) {
        return position >= 0 && position < this.items.size() ? ((ChapterItem)this.items.get(position)).title: "";
    }

    /**
     * Out-of-range positions count as non-header, so isEnabled reports them as enabled.
     */
    private boolean isHeaderAt(int position) {
        return position >= 0 && position < this.items.size() && ((ChapterItem)this.items.get(position)).isHeader;
    }

    /**
     * Appends one entry with false as the ChapterItem's first argument; a null or empty countText
     * is stored as "", so no entry holds null there.
     */
    public void addItem(String itemId, String title, boolean selected, String countText, String tag) {
        if (TextUtils.isEmpty(countText)) {
            countText = "";
        }

        this.items.add(new ChapterItem(false, itemId, title, selected, countText, tag));
    }

    /**
     * Returning false makes the list ask isEnabled for each position, which is how header rows
     * become unselectable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        // Only a view this method inflated, tagged DROPDOWN, is reused, because a recycled
        // closed-spinner view lacks the header and divider children.
        if (convertView != null && convertView.getTag().toString().equals("DROPDOWN")) {
            view = convertView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_spinner_item_dropdown, parent, false);
            view.setTag("DROPDOWN");
        }

        TextView headerText = (TextView)view.findViewById(R.id.header_text);
        View divider = view.findViewById(R.id.divider_view);
        TextView itemText = (TextView)view.findViewById(android.R.id.text1);
        // Header rows show the header text and divider and hide the item text, and ordinary rows
        // do the reverse, so a recycled view never keeps the other kind's visibility.
        if (this.isHeaderAt(position)) {
            headerText.setText(this.getItemTitle(position));
            headerText.setVisibility(View.VISIBLE);
            itemText.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        } else {
            headerText.setVisibility(View.GONE);
            itemText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            this.bindItemText(position, itemText);
        }

        return view;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The id is just the position, so it shifts if entries are inserted before it.
     */
    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * One view type covers both kinds of row; whether a recycled layout matches is checked through
     * the view tags instead.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView != null && convertView.getTag().toString().equals("NON_DROPDOWN")) {
            view = convertView;
        } else {
            // Inflated with the parent for layout params but not attached, since the adapter view
            // adds it itself.
            view = LayoutInflater.from(parent.getContext()).inflate(this.actionBarStyle?R.layout.explore_spinner_item_actionbar:R.layout.explore_spinner_item, parent, false);
            view.setTag("NON_DROPDOWN");
        }

        TextView itemText = (TextView)view.findViewById(android.R.id.text1);
        itemText.setText(this.getItemTitle(position));
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Headers can't be picked; every other position, including out-of-range ones, is enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        return !this.isHeaderAt(position);
    }
}
