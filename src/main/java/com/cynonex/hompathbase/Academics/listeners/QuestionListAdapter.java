/*
 * Shows question cards with the numbered question and, when present, an HTML-rendered answer, plus
 * favorite and share controls. Those controls are handled by QuestionFavoriteClickListener,
 * QuestionFavoriteCheckListener and QuestionShareClickListener. Each control's tag is set to the
 * row's map on every bind, so the handlers act on the current row of a recycled holder. The filter
 * searches a snapshot of items taken at its first run, matching sequence id prefix or question
 * substring. It then swaps items and reports the count through QuestionListListener.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.license.HompathDataStore;

/**
 * Adapter for question and answer cards that can be filtered by sequence id or question text.
 */
public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder> implements Filterable {

    private ArrayList<HashMap<String, String>> items;
    private QuestionFilter filter;
    /**
     * Snapshot of all rows taken the first time the filter runs and only assigned while null.
     * Every query, including an empty one, works from that snapshot.
     */
    private ArrayList<Map<String, ?>> filteredItems;

    QuestionListListener listener;

    /**
     * QuestionFavoriteClickListener calls refresh after a save; onCountChanged receives the row
     * count after each filter pass.
     */
    public interface QuestionListListener {
        void refresh();

        void onCountChanged(int count);
    }


    public QuestionListAdapter(ArrayList<HashMap<String, String>> items, QuestionListListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // The question is shown as plain text, unlike the answer, which goes through Html.fromHtml
        // after literal backslash-n pairs become newlines.
        holder.questionText.setText(items.get(position).get("sequenceId") + ". " + items.get(position).get("question").trim());
        holder.shareImage.setTag(items.get(position));
        holder.favoriteToggle.setTag(items.get(position));
        // Rows without an answer key get an empty answer so a recycled holder does not keep a
        // previous row's answer.
        if (items.get(position).containsKey("answer"))
            holder.answerText.setText(Html.fromHtml(items.get(position).get("answer").trim().replace("\\n", "\n")));
        else
            holder.answerText.setText("");
        // Only "0" is unchecked. setChecked fires QuestionFavoriteCheckListener to update the star
        // but not the click listener, so binding never writes to the database.
        if (items.get(position).get("favorite").equalsIgnoreCase("0"))
            holder.favoriteToggle.setChecked(false);
        else
            holder.favoriteToggle.setChecked(true);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_answer, parent, false);
        // viewType is always 0 because getItemViewType is not overridden, so the first item is
        // passed.
        QuestionViewHolder vh = new QuestionViewHolder(v, items.get(viewType));
        return vh;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new QuestionFilter();
        }

        return filter;
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionText, answerText;

        public ToggleButton favoriteToggle;

        public ImageView shareImage;

        /**
         * Assigned by QuestionFavoriteClickListener on each click and kept here.
         */
        HompathDataStore dbHelper;

        public QuestionViewHolder(View v, HashMap<String, String> question) {
            super(v);
            questionText = (TextView) v.findViewById(R.id.textquestion);
            answerText = (TextView) v.findViewById(R.id.textanswer);
            favoriteToggle = (ToggleButton) v.findViewById(R.id.imgfav);
            // Unchecked before any listener is attached, so this call triggers none of them.
            favoriteToggle.setChecked(false);
            shareImage = (ImageView) v.findViewById(R.id.imgshar);
            favoriteToggle.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(v.getContext(), R.drawable.ic_star_outline));
            favoriteToggle.setOnClickListener(new QuestionFavoriteClickListener(this, QuestionListAdapter.this));
            favoriteToggle.setOnCheckedChangeListener(new QuestionFavoriteCheckListener(this, QuestionListAdapter.this, v));
            shareImage.setOnClickListener(new QuestionShareClickListener(this, QuestionListAdapter.this));
        }
    }

    private class QuestionFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();

            // We implement here the filter logic
            if (charSequence == null || charSequence.length() == 0) {
                // No filter implemented we return all the list
                if (filteredItems == null)
                    filteredItems = new ArrayList<Map<String, ?>>(items);
                // For an empty or null query, the snapshot itself becomes the new items, restoring
                // all rows.
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {
                // We perform filtering operation
                if (filteredItems == null) {
                    filteredItems = new ArrayList<Map<String, ?>>(items);
                }
                List<Map<String, ?>> orig_items = filteredItems;
                // Lowercasing both the query and the fields makes matching case-insensitive.
                String prefixString = charSequence.toString().toLowerCase();

                final List<Map<String, ?>> langs = orig_items;

                final int count = langs.size();
                final ArrayList<Map<String, ?>> newList = new ArrayList<Map<String, ?>>(count);

                for (int i = 0; i < count; i++) {
                    final Map<String, ?> p = langs.get(i);


                    if (p != null) {
                        String id = (String) p.get("sequenceId");
                        String question = (String) p.get("question");
                        // Query "a" matches sequenceId "A3" by prefix, or any question containing
                        // "a" or "A".
                        if (id.toLowerCase().startsWith(prefixString) || question.toLowerCase().contains(prefixString)) {

                            newList.add(p);
                        }
                    }


                }

                results.values = newList;
                results.count = newList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Now we have to inform the adapter about the new list filtered
            items = (ArrayList<HashMap<String, String>>) results.values;
            // Redraws with the filtered list, then reports its size; the listener may be null.
            QuestionListAdapter.this.notifyDataSetChanged();
            if (listener != null)
                listener.onCountChanged(items.size());

        }

    }
}
