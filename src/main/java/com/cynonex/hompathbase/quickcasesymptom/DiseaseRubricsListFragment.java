/*
 * Lists the rubrics for one request and lets the user record or unrecord each one or all of them,
 * keeping a count and the record-all and unrecord-all buttons in step. onActivityCreated reads the
 * "Type" and "Req_Args" arguments and calls setup, which finds the views, resets rubrics and
 * recordedNames, and starts a loading RubricsLoadTask. Every task mode works on the shared rubrics
 * list and recordedNames, then rebuilds the adapter, refreshes the buttons and count, and notifies
 * the host. Row checkboxes and labels go through RubricRecordCheckListener and
 * RubricDetailClickListener, and the search box goes through RubricSearchWatcher.
 */
package com.cynonex.hompathbase.quickcasesymptom;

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

public class DiseaseRubricsListFragment extends Fragment implements AppUtils.MapSpanListener {

    /**
     * Record store: isSymptomAdded checks a rubric's "text", while saveRemedy and deleteRemedy
     * take the whole row map.
     */
    FollowupManager recordDb;
    /**
     * Supplies the rubric rows through fetchRecords and each row's "remedy" detail through
     * queryDetail on its "lineNumber".
     */
    RemoteQueryStore dbHelper;

    private ListView listView;
    RubricsAdapter adapter;
    private TextView countView, recordAllView, unrecordAllView;
    private EditTextWithDeleteButton searchEdit;



    /**
     * Shared by the task, the adapter's filter and updateButtons; each row map gets an
     * "isRecorded" flag of "1" or "0" when it is loaded.
     */
    ArrayList<HashMap<String, String>> rubrics;
    /**
     * updateButtons compares this list's size with rubrics.size(), so it must gain or lose exactly
     * one name for each row that is recorded or unrecorded.
     */
    ArrayList<String> recordedNames;

    public interface RubricChangeListener {
        void onRubricsChanged();
    }

    RubricChangeListener listener;



    /**
     * Request type from the "Type" argument, handed to fetchRecords; the task's own type field is
     * a different value.
     */
    private int type;
    private String[] requestArgs;

    // type 0 loads the rubrics, 1 records all of them, 2 unrecords all of them
    class RubricsLoadTask extends AsyncTask<String[], Void, Integer> {

        /**
         * Task mode; it shadows the fragment's field, so the request type is reached as
         * DiseaseRubricsListFragment.this.type.
         */
        int type;
        int result = -1;
        ProgressDialog progressDialog;

        public RubricsLoadTask(int type) {

            this.type = type;
            // The dialog is created and shown at construction, on the UI thread that builds the
            // task, and onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Rubrics");
            progressDialog.setMessage("Loading..");
            progressDialog.show();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Integer doInBackground(String[]... val) {
            if (type == 0) {
                // val[0] is the array given to execute. recordedNames is only appended to here, so
                // it relies on setup having emptied it.
                rubrics = dbHelper.fetchRecords(DiseaseRubricsListFragment.this.type, val[0]);
                for(HashMap<String, String> item : rubrics) {
                    if (recordDb.isSymptomAdded(item.get("text"))) {
                        item.put("isRecorded", "1");
                        recordedNames.add(item.get("text"));
                    } else {
                        item.put("isRecorded", "0");
                    }
                }
            } else if (type == 1) {
                // Rows already in the store are skipped, so recordedNames gains exactly one name
                // per newly saved row; each saved row first receives its "remedy" detail.
                for(HashMap<String, String> item : rubrics) {
                    if (!recordDb.isSymptomAdded(item.get("text"))) {
                        recordedNames.add(item.get("text"));
                        item.put("remedy", dbHelper.queryDetail(item.get("lineNumber")));
                        recordDb.saveRemedy(item);
                        item.put("isRecorded", "1");
                    }
                }
            } else if (type == 2) {
                // Only rows the store reports as recorded are touched, and each one drops one
                // matching name from recordedNames.
                for(HashMap<String, String> item : rubrics) {
                   if (recordDb.isSymptomAdded(item.get("text"))) {
                       recordedNames.remove(item.get("text"));
                       recordDb.deleteRemedy(item);
                       item.put("isRecorded", "0");
                   }
               }
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Void... val) {}

        @Override
        protected void onPostExecute(Integer val) {
            // A new adapter is built after every task, so an active search filter is dropped and
            // the full rubrics list shows again.
            adapter = new RubricsAdapter(rubrics, DiseaseRubricsListFragment.this);
            listView.setAdapter(adapter);
            updateButtons();
            countView.setText("Count: " + rubrics.size());
            progressDialog.dismiss();
        }

    }

    class RubricsAdapter extends BaseAdapter {

        ArrayList<HashMap<String, String>> items;
        /**
         * A copy of the fragment's rubrics, made on the first filter pass and kept for this
         * adapter's life; the row maps inside are shared with rubrics.
         */
        ArrayList<Map<String,?>> allItems;
        AppUtils.MapSpanListener listener;
        RubricsFilter filter;

        public RubricsAdapter (ArrayList<HashMap<String,String>> items, AppUtils.MapSpanListener listener) {
            this.listener = listener;
            this.items = items;
        }

        public Filter obtainFilter() {
            if(filter == null) {
                filter = new RubricsFilter();
            }
            return filter;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public HashMap<String, String> getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap<String,String> item = getItem(position);
            RubricViewHolder holder;
            // The RubricViewHolder constructor stores itself as the new view's tag, so the getTag
            // below works for new and recycled views alike.
            if (convertView == null) {
                convertView = View.inflate(getActivity().getApplicationContext(),
                        R.layout.rep_symptom_item, null);
                holder = new RubricViewHolder(convertView);
            }
            holder = (RubricViewHolder)convertView.getTag();
            // Both views carry the row map now bound, so the listeners, which hold only the
            // holder, act on the current row even in a recycled view.
            holder.label.setTag(item);
            holder.checkBox.setTag(item);
            holder.label.setOnClickListener(new RubricDetailClickListener(this, holder));
            holder.checkBox.setOnClickListener(new RubricRecordCheckListener(this, holder));
            // For example, text "Headache" with remedyCount "12" shows "Headache (12)"; a missing
            // key prints as "null".
            holder.label.setText(String.format("%s (%s)", item.get("text"), item.get("remedyCount")));
            // A row with no "isRecorded" key, or with any value other than "1" (ignoring case),
            // shows unchecked.
            if(item.containsKey("isRecorded")) {
                if (item.get("isRecorded").toString().equalsIgnoreCase("1")) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setChecked(false);
            }
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Keeps the label in line with the filtered list, so 3 matches out of 40 rubrics shows
            // "Count: 3".
            countView.setText("Count: " + items.size());
        }

        private class RubricsFilter extends Filter {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence filterString) {
                FilterResults results = new FilterResults();
                if (allItems == null) {
                    allItems = new ArrayList<Map<String, ?>>(getFragment().rubrics);
                }
                if (filterString == null || filterString.length() == 0) {
                    ArrayList<Map<String,?>> allValues = allItems;
                    results.values = allValues;
                    results.count = allValues.size();
                }
                else {
                    String prefixString = filterString.toString().toLowerCase();
                    ArrayList<Map<String,?>> filterValues = allItems;
                    int count = filterValues.size();
                    ArrayList<Map<String, ?>> newValues = new ArrayList<Map<String, ?>>(count);
                    for (int i = 0; i < count; i++) {
                        Map<String, ?> h = filterValues.get(i);
                     // Our dataset is a simple ArrayList of HashMap objects, so should check if the map is not null...
                        if (h != null) {
                            if (((String) h.get("text")).toLowerCase().contains(prefixString)) {
                                newValues.add(h);
                            }
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence filterString, FilterResults results) {
                // Swaps the visible list on the UI thread; the cast holds because both result
                // lists contain the fragment's HashMap rows.
                items = (ArrayList<HashMap<String, String>>) results.values;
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

        final DiseaseRubricsListFragment getFragment() {
            return DiseaseRubricsListFragment.this;
        }
    }



    static {
        System.loadLibrary("HompathModule");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.disease_rubrics_list, container, false);
    }

    /**
     * Called from onActivityCreated() once the arguments are read.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setup(int type, String[] requestArgs) {
        this.requestArgs = requestArgs;
        dbHelper = new RemoteQueryStore(getActivity());
        recordDb = new FollowupManager(getActivity());
        searchEdit = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_search);
        listView = (ListView) getActivity().findViewById(R.id.lv_disease_rubrics_condition);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Fresh lists for each setup, so the load task appends names to an empty recordedNames.
        rubrics = new ArrayList<HashMap<String, String>>();
        recordedNames = new ArrayList<String>();

        // The task runs asynchronously and onPostExecute is posted to this UI thread, so it runs
        // only after setup returns. The count below therefore reads 0 at first, and the button
        // views are assigned before the task uses them.
        new RubricsLoadTask(0).execute(requestArgs);

        searchEdit.editText.addTextChangedListener(new RubricSearchWatcher(this));
        countView = (TextView) getActivity().findViewById(R.id.txt_rubric_count);
        countView.setText("Count: " + rubrics.size());
        recordAllView = (TextView) getActivity().findViewById(R.id.txt_record_all);
        // The arguments are passed along, but modes 1 and 2 work only on the rubrics already
        // loaded.
        recordAllView.setOnClickListener(new RecordAllClickListener(this, requestArgs));
        unrecordAllView = (TextView) getActivity().findViewById(R.id.txt_unrecord_all);
        unrecordAllView.setOnClickListener(new UnrecordAllClickListener(this, requestArgs));
    }



    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement RubricChangeListener, or attaching throws a
            // ClassCastException.
            listener = (RubricChangeListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DiseaseItemSelected");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("Type");
            requestArgs = args.getStringArray("Req_Args");
            setup(type, requestArgs);
        }
    }

    @Override
    public void onMapClick(HashMap<String, String> item) {
        Intent i = new Intent(getActivity(), SymptomData.class);
        Bundle bundle = new Bundle();
        bundle.putString("repertoryName", item.get("repertoryName"));
        bundle.putString("symptomMap", AppUtils.toJson(item));

        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * For example, 5 rubrics with 5 recorded disables record-all, 0 recorded disables
     * unrecord-all, and 2 of 5 enables both. With no rubrics both sizes are 0, so the first branch
     * wins and only unrecord-all is enabled.
     */
    public void updateButtons() {
        if(recordedNames.size() == rubrics.size()) {
            recordAllView.setEnabled(false);
            unrecordAllView.setEnabled(true);
        } else if(recordedNames.size() == 0) {
            recordAllView.setEnabled(true);
            unrecordAllView.setEnabled(false);
        } else {
            recordAllView.setEnabled(true);
            unrecordAllView.setEnabled(true);
        }
        // Called after every change, so the host can refresh its sub-list.
        if(listener != null) {
            listener.onRubricsChanged();
        }
    }
}
