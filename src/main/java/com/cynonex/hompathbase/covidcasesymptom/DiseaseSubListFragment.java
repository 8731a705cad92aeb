/*
 * Lists the sub-conditions for a disease request and lets the user record them as follow-up
 * symptoms or move on to one of them. populateList fetches rows on the calling thread and refills
 * the conditions list in place, which the adapter shares until a search gives the adapter its own
 * list. Each bind asks followUpStore about the row, so checkbox state comes from the store rather
 * than from earlier clicks. Taps on a label or checkbox reach onMapClick, which passes the row's
 * conditionId to the host activity through SubConditionListener. The Repertorise menu action opens
 * the repertorisation sheet once a symptom is stored.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.license.RemoteQueryStore;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.covidcasesymptom.common.CovidSymptomMarker;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DiseaseSubListFragment extends Fragment implements View.OnClickListener, CovidSymptomMarker, AppUtils.MapSpanListener {
    private int type;
    private String[] requestArgs;
    private ListView subList;
    /**
     * conditions is the list the adapter is built on and is refilled in place; items holds the
     * latest fetch before it is copied in.
     */
    private ArrayList<HashMap<String, String>> conditions, items;
    private TextView countView;
    private RemoteQueryStore repository;
    private EditTextWithDeleteButton searchBox;
    private SubConditionListener listener;
    private MenuItem repertoriseItem;
    SubConditionAdapter adapter;
    FollowupManager followUpStore;
    static {
        System.loadLibrary("HompathModule");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the Repertorise action.
        setHasOptionsMenu(true);
        View layout = inflater.inflate(R.layout.disease_sublist_fragment, container, false);
        View stickyHeader = layout.findViewById(R.id.txt_sticky_header);
        stickyHeader.setVisibility(View.GONE);
        return layout;
    }

    /**
     * Builds the adapter on the empty list before populateList fills it, so the fill needs only a
     * notify. Views are looked up through the activity, so its layout must contain them.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void loadSubConditions(int type, String[] session) {
        this.type = type;
        repository = new RemoteQueryStore(getActivity());
        followUpStore = new FollowupManager(getActivity());
        subList = (ListView) getActivity().findViewById(R.id.lv_disease_sub_condition);
        countView = (TextView) getActivity().findViewById(R.id.txt_sublist_count);
        conditions = new ArrayList<>();
        adapter = new SubConditionAdapter(conditions, DiseaseSubListFragment.this);
        subList.setAdapter(adapter);
        subList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        populateList(type, session);
        searchBox = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_sublist_search);
        searchBox.editText.addTextChangedListener(new SubConditionSearchWatcher(DiseaseSubListFragment.this));
    }
    /**
     * Attaching fails with a ClassCastException unless the host activity implements
     * SubConditionListener, which onMapClick relies on.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (SubConditionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DiseaseSubConditionFragment");
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Id 102 is the one onOptionsItemSelected matches.
        repertoriseItem = menu.add(1, 102, 0, "Repertorise");
        repertoriseItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        repertoriseItem.setIcon(R.drawable.repertorisation);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void populateList(int type, String[] session) {
        // Clearing and refilling keeps the list object the adapter holds instead of assigning a
        // new one.
        conditions.clear();
        items = repository.fetchRecords(type, session);
        Log.i("sasa", items.size() + "  " + items.toString());
        conditions.addAll(items);
        // On an empty fetch the list is still cleared, but the count text and adapter notify run
        // only when at least one row came back.
        if (!conditions.isEmpty()) {
            subList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            countView.setText("Count: " + conditions.size());
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle intentExtras = getArguments();
        // Without arguments the fragment stays empty and refreshList does nothing, since
        // requestArgs stays null.
        if (intentExtras != null) {
            type = intentExtras.getInt("Type");
            requestArgs = intentExtras.getStringArray("Req_Args");
            loadSubConditions(type, requestArgs);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reached from both the label and checkbox listeners; asks the host activity for the next list
     * with type 352000 and the row's conditionId as the only key.
     */
    @Override
    public void onMapClick(final HashMap<String, String> item) {
        listener.onConditionsRequested(352000, new String[]{item.get("conditionId")});
    }

    /**
     * Its conditions field starts as the fragment's list and after a search points at the filter
     * result; items keeps the snapshot that searches run against.
     */
    class SubConditionAdapter extends BaseAdapter {
        ArrayList<HashMap<String, String>> conditions;
        ArrayList<Map<String, ?>> items;
        SubConditionFilter filter;
        AppUtils.MapSpanListener listener;

        public SubConditionAdapter(ArrayList<HashMap<String, String>> conditions, AppUtils.MapSpanListener listener) {
            this.conditions = conditions;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return conditions.size();
        }

        @Override
        public HashMap<String, String> getItem(int position) {
            return conditions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap<String, String> item = getItem(position);
            View row = convertView;
            if (row == null) {
                row = View.inflate(getActivity().getApplicationContext(), R.layout.rep_symptom_item, null);
                new SubConditionViewHolder(row);
            }
            SubConditionViewHolder holder = (SubConditionViewHolder) row.getTag();
            holder.label.setTag(item);
            holder.checkBox.setTag(item);
            holder.label.setEnabled(true);
            holder.label.setText(item.get("conditionName"));
            holder.label.setOnClickListener(new SymptomTextClickListener(this, holder));
            holder.checkBox.setOnClickListener(new SymptomCheckClickListener(this, holder));
            // Per conditionId: status -1 hides the checkbox, 1 shows it checked, any other value
            // shows it unchecked. For example, status 0 gives isShow "1" and isRecorded "0".
            int status = followUpStore.isSymptomListed(item.get("conditionId"));
            if(status == -1) {
                item.put("isShow", "0");
            } else {
                item.put("isShow", "1");
            }
            if(status == 1) {
                item.put("isRecorded", "1");
            } else {
                item.put("isRecorded", "0");
            }
            holder.checkBox.setChecked(item.containsKey("isRecorded") && item.get("isRecorded").equalsIgnoreCase("1"));
            if(item.containsKey("isShow") && item.get("isShow").equalsIgnoreCase("1")) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the checkbox's space, so labels stay aligned across rows.
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            return row;
        }

        public Filter getFilter() {
            if (filter == null) {
                filter = new SubConditionFilter();
            }
            return filter;
        }

        private class SubConditionFilter extends Filter {
            @SuppressWarnings({"rawtypes", "unchecked"})
            @Override
            protected FilterResults performFiltering(CharSequence subText) {
                FilterResults filterData = new FilterResults();
                // Copied from the fragment's conditions on the first search only; later searches
                // reuse it.
                if (items == null) {
                    items = new ArrayList<>(DiseaseSubListFragment.this.conditions);
                }
                if (subText == null || subText.length() == 0) {
                    filterData.values = items;
                    filterData.count = items.size();
                } else {
                    // Prefix match on the lower-cased "conditionName": "co" matches "Cough" and
                    // "Cold" but not "Acute cold".
                    subText = subText.toString().toLowerCase();
                    ArrayList<Map<String, ?>> copy = items;
                    final int count = copy.size();
                    final ArrayList<Map<String, ?>> newValues = new ArrayList<>(count);
                    Map<String, ?> map;
                    for (int i = 0; i < count; i++) {
                        map = copy.get(i);
                        if (map != null) {
                            String value = (String) map.get("conditionName");
                            if (value.toLowerCase().startsWith(subText.toString())) {
                                newValues.add(map);
                            }
                        }
                    }
                    filterData.values = newValues;
                    filterData.count = newValues.size();
                }
                return filterData;
            }

            @Override
            protected void publishResults(CharSequence prefix, FilterResults results) {
                // Replaces the adapter's list, not the fragment's. The count follows it, zero
                // included.
                conditions = (ArrayList<HashMap<String, String>>) results.values;
                notifyDataSetChanged();
                countView.setText("Count: " + conditions.size());
            }
        }

        class SubConditionViewHolder {
            TextView label;
            CheckBox checkBox;

            public SubConditionViewHolder(View convertView) {
                label = (TextView) convertView.findViewById(android.R.id.text1);
                checkBox = (CheckBox) convertView.findViewById(R.id.chk_record_symptom);
                convertView.setTag(this);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Lets the click listeners outside this class reach the fragment's followUpStore.
         */
        final DiseaseSubListFragment getFragment() {
            return DiseaseSubListFragment.this;
        }
    }

    /**
     * Only id 102 is handled: RepSheetWithRV opens when the store counts at least one symptom,
     * otherwise a toast asks for one. The method returns false whatever the id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case 102:
            if (followUpStore.countSymptoms() > 0){
                startActivity(new Intent(getActivity(), RepSheetWithRV.class));
            } else {
                Toast.makeText(getActivity(), "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            break;
        }
        return false;
    }
    /**
     * Does nothing until onActivityCreated has stored a non-zero type and non-null arguments.
     */
    public void refreshList(){
        if(type != 0 && requestArgs != null)
        populateList(type, requestArgs);
    }
    /**
     * Implemented by the host activity, which receives the type and keys for the next list to
     * show.
     */
    public interface SubConditionListener{
        void onConditionsRequested(int type, String[] sessionKeys);
    }
}
