/*
 * Lists question-bank entries as cards showing the numbered question and its HTML-rendered answer.
 * Each card has share, favorite and edit controls whose click handling lives in separate listener
 * classes. Every control carries the row's data map as its tag, reset on each bind because holders
 * are recycled. getFilter narrows the list by sequence id prefix or question substring against a
 * snapshot taken at the first filter run. It then replaces items and reports the new count through
 * QuestionBankListener.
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

public class QuestionBankAdapter extends RecyclerView.Adapter<QuestionBankAdapter.QuestionBankViewHolder> implements Filterable {

    /**
     * Within this class only onCountChanged is called, after each filter pass.
     */
    public interface QuestionBankListener {
        void refresh();

        void showEditor(String id, String sequenceId, String question, String answer, String favorite);

        void onCountChanged(int count);
    }

    /**
     * The rows currently shown; publishResults replaces this list with each filter result.
     */
    private ArrayList<HashMap<String, String>> items;
    private QuestionBankFilter filter;

    /**
     * Snapshot of items taken on the first filter call and kept afterwards. Every query searches
     * it, so a longer query does not re-filter an already narrowed list and an empty query brings
     * all entries back.
     */
    private ArrayList<Map<String, ?>> filteredItems;
    QuestionBankListener listener;

    public QuestionBankAdapter(ArrayList<HashMap<String, String>> items, QuestionBankListener listener) {
        this.items = items;
        this.listener = listener;
    }

    class QuestionBankViewHolder extends RecyclerView.ViewHolder {

        public TextView questionText, answerText;

        public ImageView shareImage;
        public ToggleButton favoriteToggle;
        public ImageView editImage;

        public QuestionBankViewHolder(View v, HashMap<String, String> question) {
            super(v);

            questionText = (TextView) v.findViewById(R.id.txt_question);
            answerText = (TextView) v.findViewById(R.id.txt_answer);
            favoriteToggle = (ToggleButton) v.findViewById(R.id.imgfav);
            shareImage = (ImageView) v.findViewById(R.id.imgshar);
            editImage = (ImageView) v.findViewById(R.id.imgedit);

            // The outline star is set first. Listeners are attached once per holder and receive
            // the holder and this adapter; they locate the row through the tags set in
            // onBindViewHolder.
            favoriteToggle.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(v.getContext(), R.drawable.ic_star_outline));
            favoriteToggle.setOnClickListener(new FavoriteClickListener2(this, QuestionBankAdapter.this));
            favoriteToggle.setOnCheckedChangeListener(new StarToggleListener(this, QuestionBankAdapter.this, v));
            shareImage.setOnClickListener(new ShareClickListener2(this, QuestionBankAdapter.this));
            editImage.setOnClickListener(new DetailClickListener(this, QuestionBankAdapter.this));
        }
    }

    @Override
    public void onBindViewHolder(QuestionBankViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.shareImage.setTag(items.get(position));
        holder.favoriteToggle.setTag(items.get(position));
        holder.editImage.setTag(items.get(position));


        holder.shareImage.setImageResource(R.drawable.ic_share);

        // Stored text may contain a backslash followed by n as two characters; these become real
        // newline characters before Html.fromHtml parses the string, with the number prefixed as
        // in "7. ".
        holder.questionText.setText(Html.fromHtml(items.get(position).get("sequenceId") + ". " + items.get(position).get("question").trim().replace("\\n", "\n")));
        holder.answerText.setText(Html.fromHtml(items.get(position).get("answer").trim().replace("\\n", "\n")));

        // Only "0" is unchecked. setChecked fires the checked-change listener but not the click
        // listener, so binding alone triggers no click handler.
        if (items.get(position).get("favorite").equalsIgnoreCase("0"))
            holder.favoriteToggle.setChecked(false);
        else
            holder.favoriteToggle.setChecked(true);
    }

    @Override
    public QuestionBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_bank, parent, false);
        // getItemViewType is not overridden, so viewType is always 0 and the holder gets the first
        // item; holders are only created while the list has items.
        QuestionBankViewHolder vh = new QuestionBankViewHolder(v, items.get(viewType));
        return vh;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused.
        if (filter == null) {
            filter = new QuestionBankFilter();
        }

        return filter;
    }

    private class QuestionBankFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();

            // We implement here the filter logic
            if (charSequence == null || charSequence.length() == 0) {
                // No filter implemented we return all the list
                if (filteredItems == null)
                    filteredItems = new ArrayList<Map<String, ?>>(items);
                // An empty or null query returns the snapshot list object itself, which
                // publishResults then assigns to items.
                results.values = filteredItems;
                results.count = filteredItems.size();
            } else {
                // We perform filtering operation
                if (filteredItems == null) {
                    filteredItems = new ArrayList<Map<String, ?>>(items);
                }
                List<Map<String, ?>> orig_items = filteredItems;
                // The query is lowercased once and each field is lowercased per row, so matching
                // ignores case.
                String prefixString = charSequence.toString().toLowerCase();

                final List<Map<String, ?>> langs = orig_items;

                final int count = langs.size();
                final ArrayList<Map<String, ?>> newList = new ArrayList<Map<String, ?>>(count);

                for (int i = 0; i < count; i++) {
                    final Map<String, ?> p = langs.get(i);


                    if (p != null) {
                        String id = (String) p.get("sequenceId");
                        String question = (String) p.get("question");
                        // For query "1", sequenceId "12" matches by prefix and any question
                        // containing "1" matches anywhere; sequenceId "21" matches only if its
                        // question contains "1".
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
            // items now points at the result list, and the count reported to the listener is its
            // size.
            QuestionBankAdapter.this.notifyDataSetChanged();
            if (listener != null)
                listener.onCountChanged(items.size());

        }

    }
}
