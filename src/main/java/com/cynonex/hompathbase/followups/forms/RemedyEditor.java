/*
 * Drives the prescription form of a follow-up. bindForm fills six fields from a stored
 * prescription and wires them; showPicker opens a searchable list dialog for one field. saveRemedy
 * and deleteRemedy write prescription rows for followUpId and then call the RefreshListener. The
 * listener classes in this package read its package-private fields: dialog and dialogItems are
 * shared with the picker listeners, and the fields, selectedRemedy and remedyList with
 * SaveRemedyListener. bindForm must run before any picker or save, since it assigns the fields
 * those listeners use.
 */
package com.cynonex.hompathbase.followups.forms;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.HtmlMapAdapter;
import app.license.HompathDataStore;
import app.remedy.binding.SearchTextWatcher;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.HashMap;

public class RemedyEditor {
    String followUpId;
    Context context;
    MaterialEditText remedyField;
    MaterialEditText dosageField;
    MaterialEditText potencyField;
    MaterialEditText repetitionField;
    MaterialEditText daysField;
    MaterialEditText presTypeField;
    /**
     * Only the most recent picker; showPicker replaces it on each call.
     */
    Dialog dialog;
    /**
     * The stored row being edited; null or empty means the form adds a new prescription.
     */
    HashMap<String, String> selectedRemedy;
    /**
     * Prescription rows (code 171000) of followUpId, used by SaveRemedyListener to reject a
     * duplicate Add.
     */
    ArrayList<HashMap<String, String>> remedyList;
    HompathDataStore dataHelper;
    /**
     * Set when a picker's list finishes loading; until then it holds the previous picker's items,
     * or null.
     */
    ArrayList<HashMap<String, String>> dialogItems;
    /**
     * One listener instance serves all six fields and tells them apart by view id.
     */
    View.OnFocusChangeListener focusListener = new FieldFocusListener(this);
    View.OnClickListener clickListener = new FieldClickListener(this);
    RefreshListener refresher;

    public RemedyEditor(Context context, RefreshListener refresher, String followUpId) {
        this.context = context;
        dataHelper = new HompathDataStore(context);

        // With no id given, FollowupManager finds or creates today's follow-up; building that
        // manager also reloads the shared symptom list.
        if (followUpId == null) {
            this.followUpId = new FollowupManager(context).getFollowUpId(true);
        } else {
            this.followUpId = followUpId;
        }

        this.refresher = refresher;
    }

    /**
     * Resets the form, then matches the given remedy name case-insensitively against the
     * follow-up's rows; when several rows match, the last one is selected.
     */
    public void bindForm(View v, String selectedRemedy) {
        // Emptying the old map instead of nulling it makes the later isEmpty checks treat the form
        // as new when no row matches.
        if (this.selectedRemedy != null)
            this.selectedRemedy.clear();

        remedyField = (MaterialEditText) v.findViewById(R.id.remedyName);
        dosageField = (MaterialEditText) v.findViewById(R.id.dosage);
        potencyField = (MaterialEditText) v.findViewById(R.id.potency);
        repetitionField = (MaterialEditText) v.findViewById(R.id.repetition);
        daysField = (MaterialEditText) v.findViewById(R.id.days);
        presTypeField = (MaterialEditText) v.findViewById(R.id.pres_type);

        remedyField.setText("");
        dosageField.setText("");
        potencyField.setText("");
        repetitionField.setText("");
        daysField.setText("");
        presTypeField.setText("");

        // Loaded even without a selection so that an Add can be checked for duplicates.
        remedyList = dataHelper.fetchRecords(171000, new String[]{followUpId});

        if (!TextUtils.isEmpty(selectedRemedy)) {
            remedyField.setText(selectedRemedy);

            remedyList = dataHelper.fetchRecords(171000, new String[]{followUpId});

            for (HashMap<String, String> map : remedyList) {
                if (map.get("remedy").equalsIgnoreCase(selectedRemedy)) {
                    this.selectedRemedy = map;
                }
            }
        }

        if (this.selectedRemedy != null && !this.selectedRemedy.isEmpty()) {
            remedyField.setText(this.selectedRemedy.get("remedy"));
            dosageField.setText(this.selectedRemedy.get("dosage"));
            potencyField.setText(this.selectedRemedy.get("potency"));
            repetitionField.setText(this.selectedRemedy.get("repetition"));
            daysField.setText(this.selectedRemedy.get("days"));
            presTypeField.setText(this.selectedRemedy.get("pres_type"));
        }

        remedyField.setOnClickListener(clickListener);
        remedyField.setOnFocusChangeListener(focusListener);

        dosageField.setOnClickListener(clickListener);
        dosageField.setOnFocusChangeListener(focusListener);

        potencyField.setOnClickListener(clickListener);
        potencyField.setOnFocusChangeListener(focusListener);

        repetitionField.setOnClickListener(clickListener);
        repetitionField.setOnFocusChangeListener(focusListener);

        daysField.setOnClickListener(clickListener);
        daysField.setOnFocusChangeListener(focusListener);

        presTypeField.setOnClickListener(clickListener);
        presTypeField.setOnFocusChangeListener(focusListener);

        TextView button = (TextView) v.findViewById(R.id.add);
        TextView delete = (TextView) v.findViewById(R.id.delete);

        // The label chosen here is what SaveRemedyListener reads to choose insert or update, so
        // the text 'Add' must stay as is.
        if (this.selectedRemedy != null && !this.selectedRemedy.isEmpty()) {
            button.setText("Update");
            delete.setVisibility(View.VISIBLE);
        } else {
            button.setText("Add");
            delete.setVisibility(View.GONE);
        }


        delete.setOnClickListener(new DeleteRemedyListener(this));
        button.setOnClickListener(new SaveRemedyListener(this, button));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showPicker(String title, int count, MaterialEditText field) {
        // Closes a picker that is still showing, so dialog always refers to the visible one.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);

        TextView titleView = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        titleView.setText(title);

        EditTextWithDeleteButton editTextWithDeleteButton = ((EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search));

        TextView button = ((TextView) dialog.findViewById(R.id.btn_done));
        button.setVisibility(View.VISIBLE);

        editTextWithDeleteButton.setVisibility(View.VISIBLE);
        ListView listView = (ListView) dialog.findViewById(R.id.grd_dialog);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.requestFocus();


        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = li.inflate(R.layout.footer, null, false);

        EditText et = (EditText) footer.findViewById(R.id.edt_value);
        et.setHint("Enter " + title);

        // Added before ValueLoadTask calls setAdapter; on Android versions before 4.4, adding a
        // header after an adapter is set throws.
        listView.addHeaderView(footer);

        // The category code goes to the background load; the list fills after the dialog is
        // already shown.
        new ValueLoadTask(listView, editTextWithDeleteButton.editText).execute(count);

        dialog.show();

        // The done button saves the typed entry for this category and writes it into the field
        // that opened the picker.
        button.setOnClickListener(new AddValueListener(this, et, count, field));

        listView.setOnItemClickListener(new ItemSelectListener(this, field));
    }

    /**
     * Deletes by the row's 'id' using code 273002. The delete button is visible only when bindForm
     * found a selected row. Nothing happens when followUpId is empty.
     */
    public void deleteRemedy(HashMap<String, String> selectedRemedy) {
        if (!TextUtils.isEmpty(followUpId)) {
            dataHelper.deleteRecord(273002, "id = " + selectedRemedy.get("id"));
            refresher.refresh("");
        }
    }

    /**
     * Code 273000 inserts a new row; any other code updates the row named by the map's 'id'. Both
     * paths reload remedyList, so the next Add sees the new row. An empty remedy only marks
     * remedyField with an error.
     */
    public void saveRemedy(HashMap<String, String> map, int count) {
        if (!TextUtils.isEmpty(map.get("remedy"))) {
            if (!TextUtils.isEmpty(followUpId)) {
                if (count == 273000) {
                    Log.i("Pres ", dataHelper.saveRecord(273000, map));
                    remedyList = dataHelper.fetchRecords(171000, new String[]{followUpId});
                } else {
                    Log.i("Pres ", dataHelper.updateRecord(273001, map, " where id = " + map.get("id")));
                    remedyList = dataHelper.fetchRecords(171000, new String[]{followUpId});
                }

                refresher.refresh("");
            }
        } else {
            if (remedyField != null)
                remedyField.setError("Please enter remedy");
        }
    }

    /**
     * Fetches a picker's values on a background thread and builds the list adapter on the UI
     * thread.
     */
    class ValueLoadTask extends AsyncTask<Integer, Void, ArrayList<HashMap<String, String>>> {
        ListView listView;
        EditText searchBox;

        public ValueLoadTask(ListView listView, EditText editTextWithDeleteButton) {
            this.listView = listView;
            searchBox = editTextWithDeleteButton;
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Integer... params) {

            // Remedies (120000) are fetched with fetchRecords and a single blank argument; every
            // other category code uses fetchList.
            if (params[0] == 120000) {
                return dataHelper.fetchRecords(params[0], new String[]{""});
            }

            return dataHelper.fetchList(params[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> values) {
            super.onPostExecute(values);

            // Saved for AddValueListener's duplicate check against the newly loaded values.
            dialogItems = values;
            HtmlMapAdapter adapter = new HtmlMapAdapter(context, values, R.layout.list_item_normal,
                    new String[]{"text"}, new int[]{android.R.id.text1}, null);

            // Typing in the search box filters this adapter's rows.
            SearchTextWatcher searchTextWatcher = new SearchTextWatcher(adapter);
            searchBox.addTextChangedListener(searchTextWatcher);
            listView.setAdapter(adapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Called with an empty id after each save or delete so the owner can reload its view.
     */
    public interface RefreshListener {
        void refresh(String id);
    }

}
