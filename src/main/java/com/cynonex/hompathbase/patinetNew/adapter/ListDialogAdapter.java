package com.cynonex.hompathbase.patinetNew.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A checkable pick list of {id, text} rows (the diagnosis list). items holds the texts the user has
 * ticked, starting from the field's current value, a comma-separated list such as "Asthma, Cough".
 * Tapping a row ticks or unticks it; rows filter like a SimpleAdapter.
 */
public class ListDialogAdapter extends SimpleAdapter {
    public final List<String> items = new ArrayList<>();

    public ListDialogAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
            String[] from, int[] to, String current) {
        super(context, data, resource, from, to);
        if (!TextUtils.isEmpty(current)) {
            items.addAll(Arrays.asList(current.split(",\\s*")));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final String text = String.valueOf(((Map<?, ?>) getItem(position)).get("text"));
        ((Checkable) view.findViewById(android.R.id.checkbox)).setChecked(items.contains(text));
        view.setOnClickListener(v -> {
            if (!items.remove(text)) {
                items.add(text);
            }
            ((Checkable) v.findViewById(android.R.id.checkbox)).setChecked(items.contains(text));
        });
        return view;
    }
}
