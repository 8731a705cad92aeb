/*
 * RecyclerView adapter that shows symptom rows, each looked up by its first two columns through
 * RemoteQueryStore. Search words are highlighted in each row, and a checkbox ties the row to the
 * shared follow-up store. With footerMode 1, an extra last position shows a "More Results" footer
 * whose click reaches SymptomListener.onMoreClick, while tapping a row's text reaches onItemClick.
 * The filter narrows the rows by exact match on element 4 and republishes them. followUpStore is
 * static and is replaced by each new ItemViewHolder, so every holder and CheckChangeListener uses
 * the most recently created manager.
 */
package app.ui.symptom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.license.RemoteQueryStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SymptomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    static FollowupManager followUpStore;
    /**
     * Snapshot of the unfiltered rows, taken on the first filter pass; it stays null until then.
     */
    private ArrayList< ArrayList >allItems;
    private Context context;
    private int layoutId;
    /**
     * Rows currently shown. In each row, elements 0 and 1 form the lookup key, and element 4 is
     * the string the filter compares.
     */
    private ArrayList< ArrayList > items;
    /**
     * Must be non-null, since onBindViewHolder splits it on spaces for highlighting.
     */
    private String searchText;
    private SymptomAdapter.SymptomListener listener;
    private RemoteQueryStore query;
    private SymptomFilter filter;
    /**
     * 1 adds the footer slot; any other value shows rows only.
     */
    private int footerMode = 0;

    public SymptomAdapter(
            Context context,
            ArrayList<ArrayList> items,
            int layoutId,
            SymptomAdapter.SymptomListener listener,
            String searchText,
            int footerMode)

    {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.listener = listener;
        query = new RemoteQueryStore(this.context);
        this.searchText = searchText;
        this.footerMode = footerMode;
    }

    private boolean isFooterPosition(int position) {
        // With n rows, the footer sits at position n, one past the last row.
        return position == items.size(); // Footer View only exists at the end of the list
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)  /**recycler's view holder***/   // Overridden method
    {
        View view;
        // Type 2 is the footer and type 1 a row; getItemViewType returns only these two, so the
        // null return is not reached from it.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_item, parent, false);
            return new FooterViewHolder(view, this.listener);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

            return new ItemViewHolder(view, this.listener, this.context);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if(footerMode == 1) {
            return (items.size() + 1);
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The first two row elements, turned into strings, are the where-clause arguments for
            // record 143003.
            String[] whereClauseArray = new String[]{"" + items.get(position).get(0),
                    "" + items.get(position).get(1)};
            HashMap<String, String> hashMap = query.fetchRecord(143003, whereClauseArray);

            // remedyCount must be an integer string; a missing or non-numeric value throws.
            int remedyCount = Integer.parseInt(hashMap.get("remedyCount"));
            String fullSymptom = hashMap.get("fullSymptom");
            String repertoryName = hashMap.get("repertoryName");

            // A symptom without '[' is rewritten as "[repertory ] [head]rest", where the text
            // before the first ':' loses its first character. For example, repertory "Rep" with
            // "#Mind: anxiety" gives "[Rep ] [Mind] anxiety". Such text must contain ':', or
            // split[1] does not exist.
            if (!fullSymptom.contains("[")) {
                String[] split = fullSymptom.split(":", 2);
                fullSymptom = String.format("[%s ] [%s]%s", repertoryName, split[0].trim().subSequence(1, split[0].trim().length()).toString().trim(), split[1]);
            }

            // The formatted symptom is kept under fullSymptomString, and CheckChangeListener
            // copies it to fullSymptom before saving or deleting.
            hashMap.put("fullSymptomString", fullSymptom);
            hashMap.put("repertoryName", repertoryName);
            // The plain tag carries the row map to CheckChangeListener; the keyed tag holds the
            // checked state in a separate slot.
            holder.checkBox.setTag(hashMap);
            holder.checkBox.setTag(R.id.chk_record_symptom, Boolean.valueOf(false));

            // For example, level "2", symptom "[Rep ] [Mind] anxiety" and 14 remedies give "2 [Rep
            // ] [Mind] anxiety (14)".
            String nameSpanString = hashMap.get("levelNumber") + " " + fullSymptom + " (" + remedyCount + ")";
            String[] word_array;

            // Each space-separated word is matched as a case-insensitive literal, outside any tag
            // already inserted. Every match is wrapped in a font tag for Html.fromHtml.
            word_array = searchText.split(" ");
            for (String word : word_array) {
                if (!TextUtils.isEmpty(word)) {
                    // Pattern.quote makes regex characters in the word literal. The lookahead
                    // rejects a match followed by '>' with no '<' in between, that is, one inside
                    // a tag added for an earlier word, so searching "font" leaves the inserted
                    // tags intact.
                    Matcher matcher = Pattern.compile(Pattern.quote(word) + "(?![^<]*>)", Pattern.CASE_INSENSITIVE).matcher(nameSpanString);

                    StringBuffer stringBuffer = new StringBuffer();
                    while (matcher.find()) {
                        // quoteReplacement stops '$' or '\' in the matched text from being read as
                        // group references.
                        matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement("<font color='#DAA520'>" + matcher.group() + "</font>"));
                    }

                    matcher.appendTail(stringBuffer);
                    nameSpanString = stringBuffer.toString();
                }
            }

            holder.nameText.setText(Html.fromHtml(nameSpanString));
            holder.nameText.setTag(hashMap);
            // Replaces the false set above with whether the store already holds this symptom.
            holder.checkBox.setTag(R.id.chk_record_symptom, followUpStore.isSymptomAdded(fullSymptom) ? true : false);

            // Rows with no remedies hide the checkbox and disable the text.
            if (remedyCount == 0) {
                holder.checkBox.setVisibility(View.INVISIBLE);
                holder.nameText.setEnabled(false);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.nameText.setEnabled(true);
            }

            // setChecked runs CheckChangeListener when the state changes. The tag map was already
            // replaced for this row, so the listener acts on this symptom; checking it finds the
            // symptom already stored and returns.
            if ((boolean) holder.checkBox.getTag(R.id.chk_record_symptom)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            // In footer mode the first row is recorded automatically: performClick toggles the
            // unchecked box and CheckChangeListener saves it. Once it is stored, later binds skip
            // this step.
            if(footerMode == 1 && position == 0 && !followUpStore.isSymptomAdded(fullSymptom)) {
                holder.checkBox.performClick();
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            ((FooterViewHolder) viewHolder).label.setText("More Results");
        }
    }

    @Override
    public int getItemViewType(int position)  // Overridden method
    {
        // Just as people have different fingers, widgets may have different layouts,
        // a view holder type is used here just to differentiate different types of views
        // so that different layout component placement can be handled
        if( footerMode == 1 && isFooterPosition(position))
        {
            return 2;
        }

        return 1;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then reused, so allItems persists across filter calls.
        if (filter == null) {
            filter = new SymptomFilter();
        }
        return filter;
    }


    public interface SymptomListener {
        void onMoreClick();

        void onItemClick( HashMap <String, String > item ) ;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        CheckBox checkBox;

        public ItemViewHolder(View layout, SymptomListener listener, Context context) {
            super(layout);
            this.nameText = layout.findViewById(android.R.id.text1);
            this.checkBox = layout.findViewById(R.id.chk_record_symptom);
            followUpStore = new FollowupManager(context);
            nameText.setOnClickListener(new ItemClickListener(this, listener));
            checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));

        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public FooterViewHolder(View layout, SymptomAdapter.SymptomListener listener) {
            super(layout);
            this.label =  layout.findViewById(android.R.id.text1);
            this.label.setOnClickListener(new FooterClickListener(this, listener));
        }
    }

    private class SymptomFilter extends Filter {

    /**
     * Runs on Filter's worker thread. The first call copies items into allItems, so later calls
     * filter the full list rather than the last result. A null or empty search returns every row;
     * otherwise a row matches only when its element 4 equals the whole search text, ignoring case,
     * and containing it is not enough. Null rows are skipped.
     */
    @Override
    protected FilterResults performFiltering(CharSequence searchString)  // Overridden method
    {
        FilterResults filterResults = new FilterResults();
        if (allItems == null) {
            allItems = new ArrayList(items);
        }
        if ( searchString == null || searchString.length() == 0 ) {
            ArrayList arrayList = allItems;
            filterResults.values = arrayList;
            filterResults.count = arrayList.size();
        } else {
            String lowerCaseSearch = searchString.toString().toLowerCase();
            ArrayList<ArrayList> rows = allItems;
            int size = rows.size();
            ArrayList<ArrayList> matches = new ArrayList<ArrayList>(size);

            for (int i = 0; i < size; i++) {
                ArrayList row = rows.get(i);
                if (row != null) {
                    if (((String) row.get(4)).equalsIgnoreCase(lowerCaseSearch)) {
                        matches.add(row);
                    }
                }
            }
            filterResults.values = matches;
            filterResults.count = matches.size();
        }
        return filterResults;
    }

    /**
     * Runs on the main thread; it replaces the shown rows and redraws every position, the footer
     * included.
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results)   // Overridden method
    {
        items = (ArrayList<ArrayList>) results.values;
        notifyDataSetChanged();
    }
}
}
