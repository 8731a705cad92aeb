/*
 * Shows the rubrics for one disease condition as a searchable checklist and keeps each rubric's
 * recorded state in step with the follow-up store. onActivityCreated reads the fragment arguments
 * and calls loadRubrics, which wires the views and starts LoadRubricsTask to fetch the rubrics in
 * the background. Each map in rubrics carries an "isRecorded" flag, and recordedTexts holds the
 * texts flagged "1". updateButtons compares recordedTexts with the list to enable the two bulk
 * actions. After every task a fresh RubricAdapter is bound, and the host activity is notified
 * through DiseaseItemSelected.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import app.license.RemoteQueryStore;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedyview.SymptomData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DiseaseRubricsFragment extends Fragment implements AppUtils.MapSpanListener {
    private int type;
    private String[] requestArgs;
    private ListView rubricList;
    private TextView countView;
    RemoteQueryStore repository;
    ArrayList<HashMap<String, String>> rubrics;
    private TextView recordAllView;
    private TextView unrecordAllView;
    private EditTextWithDeleteButton searchBox;
    static {
        // Runs when the class is first initialised; if the native library cannot be loaded this
        // throws UnsatisfiedLinkError and the fragment class cannot be used.
        System.loadLibrary("HompathModule");
    }

    FollowupManager followUpStore;
    /**
     * Texts of the recorded rubrics, filled during loading and changed by the bulk modes;
     * updateButtons compares its size with rubrics.
     */
    ArrayList<String> recordedTexts;
    RubricAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.disease_rubrics_list, container, false);
        return view;
    }

    /**
     * Looks up the search box, list, count and bulk-action views through getActivity(), so the
     * host layout must contain them. The loading task reads the type field set by
     * onActivityCreated.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void loadRubrics(int type, String[] req_args) {
        this.requestArgs = req_args;
        repository = new RemoteQueryStore(getActivity());
        followUpStore = new FollowupManager(getActivity());
        searchBox = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_search);
        rubricList = (ListView) getActivity().findViewById(R.id.lv_disease_rubrics_condition);
        rubricList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        rubrics = new ArrayList<HashMap<String, String>>();
        recordedTexts = new ArrayList<>();
        // The task shows its progress dialog as soon as it is constructed and then fetches on a
        // background thread, so the steps below run before rubrics is filled.
        LoadRubricsTask loadTask = new LoadRubricsTask(0);
        loadTask.execute(req_args);
        searchBox.editText.addTextChangedListener(new SearchTextWatcher(DiseaseRubricsFragment.this));
        countView = (TextView) getActivity().findViewById(R.id.txt_rubric_count);
        // onPostExecute rewrites this with the loaded size.
        countView.setText("Count: " + rubrics.size());
        recordAllView = (TextView) getActivity().findViewById(R.id.txt_record_all);
        recordAllView.setOnClickListener(new TypeOneClickListener(DiseaseRubricsFragment.this, req_args));
        unrecordAllView = (TextView) getActivity().findViewById(R.id.txt_unrecord_all);
        unrecordAllView.setOnClickListener(new TypeTwoClickListener(DiseaseRubricsFragment.this, req_args));
    }

    DiseaseItemSelected listener;
    /**
     * Implemented by the host activity; updateButtons calls onSelectionChanged after every load or
     * bulk change.
     */
    public interface DiseaseItemSelected{
        void onSelectionChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casts the host activity, so attaching to one that does not implement
            // DiseaseItemSelected fails at once with a descriptive ClassCastException.
            listener = (DiseaseItemSelected) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DiseaseItemSelected");
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without arguments nothing is loaded and none of the views or listeners in loadRubrics
        // are set up.
        Bundle intentExtras = getArguments();
        if (intentExtras != null) {
            type = intentExtras.getInt("Type");
            requestArgs = intentExtras.getStringArray("Req_Args");
            loadRubrics(type, requestArgs);
        }
    }

    /**
     * Opens SymptomData for one rubric, passing its repertory name, the whole map serialised by
     * AppUtils.toJson, and isCovidCase set to true.
     */
    @Override
    public void onMapClick(HashMap<String, String> item) {
        Intent symptomIntent = new Intent(getActivity(), SymptomData.class);
        Bundle bundle = new Bundle();
        bundle.putString("repertoryName", item.get("repertoryName"));
        bundle.putString("symptomMap", AppUtils.toJson(item));
        bundle.putBoolean("isCovidCase", true);
        symptomIntent.putExtras(bundle);
        startActivity(symptomIntent);
    }

    /**
     * Does a load or bulk change off the main thread, then rebinds the list on it. The constructor
     * shows the dialog, so it must be built on the main thread; onPostExecute dismisses it.
     */
    class LoadRubricsTask extends AsyncTask<String[], Void, Integer> {
        ProgressDialog progressDialog;
        int result = -1;
        int mode;

        public LoadRubricsTask(int mode) {
            this.mode = mode;
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Rubrics");
            progressDialog.setMessage("Loading..");
            progressDialog.show();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String[]... args) {
            // mode 0 loads the rubrics, 1 records all of them, 2 unrecords all of them
            if (mode == 0) {
                // Replaces rubrics with the fetched list, then marks each map: a text already in
                // the store gets "1" and joins recordedTexts, any other gets "0". Only args[0],
                // the array given to execute, is used.
                rubrics = repository.fetchRecords(type, args[0]);
                for (HashMap<String, String> item : rubrics) {
                    if (followUpStore.isSymptomAdded(item.get("text"))) {
                        item.put("isRecorded", "1");
                        recordedTexts.add(item.get("text"));
                    } else {
                        item.put("isRecorded", "0");
                    }
                }
            } else if (mode == 1) {
                for (HashMap<String, String> item : rubrics) {
                    if (!followUpStore.isSymptomAdded(item.get("text"))) {
                        recordedTexts.add(item.get("text"));
                        // Each newly recorded rubric first gets a "remedy" value fetched by its
                        // "lineNumber". Rubrics already in the store are skipped, so a second
                        // record-all saves nothing new.
                        item.put("remedy", repository.queryStatus(item.get("lineNumber")));
                        followUpStore.saveRemedy(item);
                        item.put("isRecorded", "1");
                    }
                }
            } else if (mode == 2) {
                for (HashMap<String, String> item : rubrics) {
                    if (followUpStore.isSymptomAdded(item.get("text"))) {
                        // ArrayList.remove(Object) drops one matching text per unrecorded rubric.
                        recordedTexts.remove(item.get("text"));
                        followUpStore.deleteRemedy(item);
                        item.put("isRecorded", "0");
                    }
                }
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Integer result) {
            // A new adapter each time discards the previous adapter's filter snapshot and shows
            // the full list.
            adapter = new RubricAdapter(rubrics, DiseaseRubricsFragment.this);
            rubricList.setAdapter(adapter);
            updateButtons();
            countView.setText("Count: " + rubrics.size());
            progressDialog.dismiss();
        }
    }

    /**
     * Its own rubrics field starts as the fragment's list and is swapped for filter results, while
     * items keeps the unfiltered snapshot that searches run against.
     */
    class RubricAdapter extends BaseAdapter {
        ArrayList<HashMap<String, String>> rubrics;
        ArrayList<Map<String, ?>> items;
        RubricFilter filter;
        AppUtils.MapSpanListener listener;
        final DiseaseRubricsFragment fragment = DiseaseRubricsFragment.this;

        public RubricAdapter(ArrayList<HashMap<String, String>> rubrics, AppUtils.MapSpanListener listener) {
            this.listener = listener;
            this.rubrics = rubrics;
        }

        @Override
        public int getCount() {
            return rubrics.size();
        }

        @Override
        public HashMap<String, String> getItem(int position) {
            return rubrics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap<String, String> rubricItem = getItem(position);
            View row = convertView;
            if (row == null) {
                row = View.inflate(getActivity().getApplicationContext(), R.layout.rep_symptom_item, null);
                new RubricViewHolder(row);
            }
            RubricViewHolder holder = (RubricViewHolder) row.getTag();
            // Tagging both views with the current map on every bind lets the click listeners on a
            // recycled row act on the item now shown.
            holder.label.setTag(rubricItem);
            holder.checkBox.setTag(rubricItem);
            holder.label.setOnClickListener(new ItemTagClickListener(this, holder));
            holder.checkBox.setOnClickListener(new RecordToggleClickListener(this, holder));
            // For example, text "Fever" with remedyCount "12" shows "Fever (12)".
            holder.label.setText(String.format("%s (%s)", rubricItem.get("text"), rubricItem.get("remedyCount")));
            // Checked only when the flag exists and equals "1", ignoring case.
            holder.checkBox.setChecked(rubricItem.containsKey("isRecorded") && rubricItem.get("isRecorded").equalsIgnoreCase("1"));
            return row;
        }

        public Filter getFilter() {
            if (filter == null) {
                filter = new RubricFilter();
            }
            return filter;
        }
        private class RubricFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence subText) {
                FilterResults filterData = new FilterResults();
                // The snapshot is copied from the fragment's list on the first search only and
                // reused afterwards, so each later search covers that same set.
                if (items == null) {
                    items = new ArrayList<Map<String, ?>>(DiseaseRubricsFragment.this.rubrics);
                }
                if (subText == null || subText.length() == 0) {
                    filterData.values = items;
                    filterData.count = items.size();
                } else {
                    // A case-insensitive substring test on "text": the query "FEV" becomes "fev"
                    // and matches both "Fever" and "Low fever".
                    subText = subText.toString().toLowerCase();
                    ArrayList<Map<String, ?>> copy = items;
                    final int count = copy.size();
                    final ArrayList<Map<String, ?>> newValues = new ArrayList<Map<String, ?>>(count);
                    Map<String, ?> map;
                    for (int i = 0; i < count; i++) {
                        map = copy.get(i);
                        if (map != null) {
                            String value = (String) map.get("text");
                            if (value.toLowerCase().contains(subText)) {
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
                // This replaces only the adapter's own list. The view is refreshed, and the count
                // updated, even when nothing matches.
                rubrics = (ArrayList<HashMap<String, String>>) results.values;
                notifyDataSetChanged();
            }
        }

        class RubricViewHolder {
            TextView label;
            CheckBox checkBox;

            public RubricViewHolder(View convertView) {
                label = (TextView) convertView.findViewById(android.R.id.text1);
                checkBox = (CheckBox) convertView.findViewById(R.id.chk_record_symptom);
                convertView.setTag(this);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Uses the adapter's list, so while a search is active the count shows the matches,
            // e.g. "Count: 3" when 3 of 40 rubrics match.
            countView.setText("Count: " + rubrics.size());
        }
    }
    /**
     * With 5 rubrics, 5 recorded disables record-all, 0 disables unrecord-all, and 2 enables both.
     * An empty list meets the first test, so record-all is disabled. The fragment's full list is
     * compared, not the filtered one.
     */
    public void updateButtons(){
        if(recordedTexts.size() == rubrics.size()){
            recordAllView.setEnabled(false);
            unrecordAllView.setEnabled(true);
        } else if(recordedTexts.size() == 0){
            recordAllView.setEnabled(true);
            unrecordAllView.setEnabled(false);
        } else {
            recordAllView.setEnabled(true);
            unrecordAllView.setEnabled(true);
        }
        if(listener != null) {
            listener.onSelectionChanged();
        }
    }

}
