/*
 * Feeds a RecyclerView list with one row per symptom from a RepertoryBridge, reading source
 * entries from index 4 onward. Rows whose position, written as a decimal string, appears in the
 * selected list get the selected background. Each holder's label is wired to a
 * SymptomClickListener, which reports the shown text to the SymptomSelectionListener.
 */
package com.cynonex.hompathbase.repertorizationNew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.license.RepertoryBridge;

import com.cynonex.hompath.R;

import java.util.ArrayList;

public class SymptomAdapter extends RecyclerView.Adapter<SymptomAdapter.SymptomHolder>
{

    /**
     * The row count is fixed at construction and is not derived from the source.
     */
    private int itemCount = 0;
    private final Context context;
    private RepertoryBridge source;

    private SymptomSelectionListener listener;
    /**
     * Holds positions as strings, for example "0" for the first row, checked with contains on
     * every bind; may be null, which marks nothing as selected.
     */
    private ArrayList<String> selected;

    public SymptomAdapter(Context context, int itemCount, RepertoryBridge source, ArrayList<String> selected, SymptomSelectionListener listener)
    {
        this.context = context;
        this.itemCount = itemCount;
        this.source = source;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SymptomHolder holder, int position)
    {

        // Position 0 reads source entry 4, position 1 reads entry 5, and so on.
        holder.label.setText(source.getFullSymptomWithCount(position + 4));
        holder.label.setGravity(Gravity.LEFT);
        // Gravity, colour, background and padding are set on every bind because holders are
        // recycled between rows.
        holder.label.setTextColor(Color.parseColor("#FF000000"));

        if(selected != null && selected.contains(""+position))
        {
            holder.label.setBackgroundResource(R.drawable.selected_symptom);
        }
        else
        {
            holder.label.setBackgroundResource(R.drawable.border_blue);
        }
        // Padding is in pixels: 5 on the left and right, none above or below.
        holder.label.setPadding(5, 0, 5, 0);
    }

    @Override
    public SymptomHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.tempitem, parent, false);

        return new SymptomHolder(view, listener);
    }

    @Override
    public int getItemCount()
    {
        return itemCount;
    }

    public static class SymptomHolder extends RecyclerView.ViewHolder
    {
        public final TextView label;

        public SymptomHolder(View v, SymptomSelectionListener listener)
        {
            super(v);
            label = (TextView) v.findViewById(R.id.title);
            // Shows up to two lines per symptom, with an ellipsis at the end.
            label.setMaxLines(2);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setOnClickListener(new SymptomClickListener(this, listener));
        }
    }

    public interface SymptomSelectionListener
    {

        void onSymptomClick(View view, String fullSymptom);
    }
}
