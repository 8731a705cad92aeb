/*
 * Binds a list of string maps to rows that hold four text views and a delete icon. keys[i] fills
 * the view with id viewIds[i] for the first four entries. A ViewHolder stored as the row tag lets
 * recycled rows skip findViewById. Each delete icon carries its row's map as a tag, which
 * DeleteClickListener reads before calling OnDeleteListener.
 */
package com.cynonex.hompathbase.caserecord.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordAdapter extends SimpleAdapter {
    private ArrayList<HashMap<String, String>> records;
    private Context context;
    private int layoutId;
    private String[] keys;
    private int[] viewIds;
    /**
     * Package-private so that DeleteClickListener can read it. It may be null.
     */
    OnDeleteListener deleteListener;

    /**
     * Receives the same map object from the data list whose delete icon was tapped.
     */
    public interface OnDeleteListener {
        public void onRecordDelete(HashMap<String, String> record);
    }

    public RecordAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, OnDeleteListener listener) {
        super(context, data, resource, from, to);

        this.context = context;
        this.layoutId = resource;
        this.keys = from;
        this.viewIds = to;
        this.deleteListener = listener;

        // The caller must pass an ArrayList of HashMap<String, String>, or this cast throws
        // ClassCastException.
        this.records = (ArrayList<HashMap<String, String>>) data;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int index) {
        return records.get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    protected class ViewHolder {

        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public TextView fourthText;
        public ImageView deleteIcon;

    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            // inflate the layout
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutId, null);

            // set up the ViewHolder
            viewHolder = new ViewHolder();
            // Both from and to need at least four entries, or these lookups throw
            // ArrayIndexOutOfBoundsException.
            viewHolder.firstText = (TextView) convertView.findViewById(viewIds[0]);
            viewHolder.secondText = (TextView) convertView.findViewById(viewIds[1]);
            viewHolder.thirdText = (TextView) convertView.findViewById(viewIds[2]);
            viewHolder.fourthText = (TextView) convertView.findViewById(viewIds[3]);
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.ic_delete_record);

            // One listener is made for each inflated row, not for each position. It reads the
            // record from the icon tag at click time, so it always gets the record that the row
            // shows now.
            final DeleteClickListener clickListener = new DeleteClickListener(this);
            viewHolder.deleteIcon.setOnClickListener(clickListener);

            viewHolder.deleteIcon.setVisibility(View.VISIBLE);

            // store the holder with the view.
            convertView.setTag(viewHolder);
        } else {
            // we've just avoided calling findViewById() on resource every time
            // just use the viewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The tag is reset on every call, recycled rows included, so the icon always points at
        // this position's record.
        viewHolder.deleteIcon.setTag(records.get(index));

        // holder stored with the view
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // assign values from the record at this position
        holder.firstText.setText(records.get(index).get(keys[0]));
        holder.secondText.setText(records.get(index).get(keys[1]));
        holder.thirdText.setText(records.get(index).get(keys[2]));
        holder.fourthText.setText(records.get(index).get(keys[3]));
        holder.deleteIcon.setVisibility(View.VISIBLE);

        return convertView;
    }


}
