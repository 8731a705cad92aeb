/*
 * Shows a disease's sub-conditions once setupSublist has run, either from onActivityCreated using
 * the "Type" and "Req_Args" arguments or by a direct call. SymptomAdapter keeps the full loaded
 * list as allItems and shows the fragment's visibleItems; its Filter replaces visibleItems with
 * each search result. Checkbox state is read from FollowupManager each time a row binds. Name taps
 * come back through onMapClick and go to the host activity as request 152000. The host must
 * implement SubListCallback, which onAttach enforces.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.license.RemoteQueryStore;
import app.remedy.binding.SearchTextWatcher;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sub-conditions of a disease (151000 [disease id]), grouped under header rows ("header" =
 * "true"; the others carry their header's title in "header"), with a sticky header, a search box
 * and a Repertorise menu item. A row's checkbox records its first rubric; a tap opens its rubrics.
 */
public class DiseaseSubListFragment extends Fragment implements AppUtils.MapSpanListener {
    /**
     * Rewritten both at setup and after every search, so it always shows the size of visibleItems.
     */
    private TextView countView;
    private SymptomAdapter adapter;
    private SubListCallback callback;
    /** The rows the list shows now (after a search), in list order. */
    ArrayList<HashMap<String, String>> visibleItems;
    TextView stickyHeader;
    /**
     * Created in setupSublist; the options menu and getView both need it, so setupSublist must run
     * first.
     */
    FollowupManager followUps;

    static {
        System.loadLibrary("HompathModule");
    }

    /**
     * Lets the host activity decide what a request code and its arguments open; this fragment only
     * forwards them.
     */
    public interface SubListCallback {
        void onSubListRequested(int request, String[] args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the Repertorise item does
        // not appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.disease_sublist_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, at attach time, with a
            // message naming the activity, rather than later on the first tap.
            callback = (SubListCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SubListCallback");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments nothing loads and adapter stays null, which is why refreshItems checks
        // for null.
        if (args != null) {
            setupSublist(args.getInt("Type"), args.getStringArray("Req_Args"));
        }
    }

    public void setupSublist(int request, String[] args) {
        followUps = new FollowupManager(getActivity());
        // The views are looked up through the activity, so the fragment's layout must already be
        // attached to it; this is why setup happens in onActivityCreated and not onCreateView.
        ListView listView = (ListView) getActivity().findViewById(R.id.lv_disease_sub_condition);
        countView = (TextView) getActivity().findViewById(R.id.txt_sublist_count);
        stickyHeader = (TextView) getActivity().findViewById(R.id.txt_sticky_header);
        visibleItems = new RemoteQueryStore(getActivity()).fetchRecords(request, args);
        // At first allItems and visibleItems are the same list object; after a search,
        // visibleItems points to a new list and allItems stays the full set.
        adapter = new SymptomAdapter(visibleItems, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new DiseaseSubListScrollListener(this));
        countView.setText("Count: " + visibleItems.size());
        EditTextWithDeleteButton searchEdit = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_sublist_search);
        searchEdit.editText.addTextChangedListener(new SearchTextWatcher(adapter));
    }

    /** Rebinds the rows, so their checkboxes show what is recorded now. */
    public void refreshItems() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMapClick(HashMap<String, String> item) {
        // Only the row's "id" is passed on, as the single argument of request 152000.
        callback.onSubListRequested(152000, new String[]{item.get("id")});
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 102 is what onOptionsItemSelected checks for.
        MenuItem repertorise = menu.add(1, 102, 0, "Repertorise");
        repertorise.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        repertorise.setIcon(R.drawable.repertorisation);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 102) {
            // The repertorisation sheet opens only when at least one symptom is recorded; with
            // zero, a toast is shown and nothing opens.
            if (followUps.countSymptoms() > 0) {
                startActivity(new Intent(getActivity(), RepSheetWithRV.class));
            } else {
                Toast.makeText(getActivity(), "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Filterable adapter whose count and items come from the outer visibleItems, so filtering
     * works by swapping that field and notifying.
     */
    class SymptomAdapter extends BaseAdapter implements Filterable {
        final ArrayList<HashMap<String, String>> allItems;
        final AppUtils.MapSpanListener listener;

        SymptomAdapter(ArrayList<HashMap<String, String>> items, AppUtils.MapSpanListener listener) {
            this.allItems = items;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public HashMap<String, String> getItem(int position) {
            return visibleItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes whenever a search reorders the visible
            // rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap<String, String> item = getItem(position);
            // Recycled views already carry an ItemHolder as their tag; only new inflations create
            // one.
            if (convertView == null) {
                convertView = View.inflate(getActivity().getApplicationContext(), R.layout.rep_symptom_item, null);
                new ItemHolder(convertView);
            }
            ItemHolder holder = (ItemHolder) convertView.getTag();
            // Both views are tagged with the row map so the click listeners can find out which row
            // they belong to.
            holder.nameText.setTag(item);
            holder.checkBox.setTag(item);
            holder.nameText.setText(item.get("conditionName"));
            holder.nameText.setOnClickListener(new SubListDetailClickListener(this, holder));
            holder.checkBox.setOnClickListener(new SubListRecordCheckListener(this, holder));
            // -1: no rubric to record (a header), so no checkbox; 1: one of its rubrics is recorded.
            int status = followUps.isRemedyListed(item.get("id"));
            // Writes the status back into the shared row map, so anything that reads "isRecorded"
            // sees the value from the last bind.
            item.put("isRecorded", status == 1 ? "1" : "0");
            holder.checkBox.setChecked(status == 1);
            holder.checkBox.setVisibility(status == -1 ? View.INVISIBLE : View.VISIBLE);
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    // Rows whose name starts with the text, case ignored; all rows for none.
                    ArrayList<HashMap<String, String>> found = new ArrayList<>();
                    for (HashMap<String, String> row : allItems) {
                        // Runs on the Filter's worker thread and reads only allItems, never
                        // visibleItems. Example: "he" matches "Headache" but not "Severe
                        // headache".
                        if (row.get("conditionName").toLowerCase().startsWith(text.toString().toLowerCase())) {
                            found.add(row);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence text, FilterResults results) {
                    // publishResults runs on the UI thread, so replacing visibleItems here and
                    // notifying cannot race with getView.
                    visibleItems = (ArrayList<HashMap<String, String>>) results.values;
                    notifyDataSetChanged();
                    countView.setText("Count: " + visibleItems.size());
                }
            };
        }

        class ItemHolder {
            final TextView nameText;
            final CheckBox checkBox;

            ItemHolder(View view) {
                nameText = (TextView) view.findViewById(android.R.id.text1);
                checkBox = (CheckBox) view.findViewById(R.id.chk_record_symptom);
                // getView depends on this tag to reuse the holder for recycled views.
                view.setTag(this);
            }
        }

        /**
         * Lets the row listeners reach the enclosing fragment through the adapter they are given.
         */
        final DiseaseSubListFragment getFragment() {
            return DiseaseSubListFragment.this;
        }
    }
}
