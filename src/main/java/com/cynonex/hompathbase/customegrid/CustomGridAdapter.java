/*
 * Turns a flat list of string maps into grid cells, each a vertical stack of an optional header
 * and the item row. Every cell in a grid row that holds a section start gets a header view. The
 * header is visible only in the cell that starts the section and invisible in the others, so the
 * row keeps equal heights. The checkbox writes its state back into the row's map in the caller's
 * list, and a tap anywhere on the cell toggles it.
 */
package com.cynonex.hompathbase.customegrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows are string maps: "display_text" is the label, "header" the section it is listed under and
 * "isSelected" ("true"/"false") the state of the row's checkbox, kept in the map as it is toggled.
 * A section's header is shown above the grid row where the section starts.
 */
public class CustomGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, String>> items;
    private final int headerLayout;
    private final int itemLayout;

    public CustomGridAdapter(Context context, ArrayList<HashMap<String, String>> items,
            int headerLayout, int itemLayout) {
        this.context = context;
        this.items = items;
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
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

    private boolean startsSection(int position) {
        // String.valueOf turns a missing header into "null", so two neighbouring rows without
        // headers compare equal and do not start a section.
        return position == 0 || !String.valueOf(items.get(position).get("header"))
                .equals(String.valueOf(items.get(position - 1).get("header")));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        // getNumColumns can be -1 before layout; Math.max turns that, and any parent that is not a
        // GridView, into one column.
        int columns = parent instanceof GridView ? Math.max(1, ((GridView) parent).getNumColumns()) : 1;
        // For example, with 3 columns, position 7 gives rowStart 6, so positions 6 to 8 are
        // checked.
        int rowStart = position - position % columns;
        boolean headerRow = false;
        for (int i = rowStart; i < Math.min(rowStart + columns, items.size()); i++) {
            headerRow |= startsSection(i) && items.get(i).containsKey("header");
        }
        if (headerRow) {
            View header = inflater.inflate(headerLayout, cell, false);
            ((TextView) header.findViewById(R.id.lv_list_hdr)).setText(items.get(position).get("header"));
            // INVISIBLE rather than GONE keeps the header's space, so items beside a section start
            // sit level with it.
            header.setVisibility(startsSection(position) ? View.VISIBLE : View.INVISIBLE);
            cell.addView(header);
        }
        final HashMap<String, String> item = items.get(position);
        View row = inflater.inflate(itemLayout, cell, false);
        ((TextView) row.findViewById(R.id.txt_lable)).setText(item.get("display_text"));
        final CheckBox check = (CheckBox) row.findViewById(R.id.chk_lable);
        // Item layouts without chk_lable get neither the saved checkbox state nor the tap on the
        // cell.
        if (check != null) {
            check.setChecked("true".equalsIgnoreCase(item.get("isSelected")));
            // Attached after setChecked, so restoring the saved state does not write back into the
            // map.
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    item.put("isSelected", String.valueOf(checked));
                }
            });
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check.toggle();
                }
            });
        }
        cell.addView(row);
        return cell;
    }
}
