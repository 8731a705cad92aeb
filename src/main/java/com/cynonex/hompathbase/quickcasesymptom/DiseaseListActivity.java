/*
 * Shows a single-choice list of diseases. onCreate sets the orientation from a resource flag and
 * wires the up button to finish. setupList then loads the rows from RemoteQueryStore with request
 * code 150000, filters them through SearchTextWatcher, and sends row taps to
 * DiseaseActivityItemClickListener. setupList has to run after the view lookups, because it uses
 * listView, searchEdit and countView.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.license.RemoteQueryStore;
import app.remedy.binding.SearchTextWatcher;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the diseases (150000) with a search filter and a row count. Tapping a row opens
 * QuickCaseActivity for it (DiseaseActivityItemClickListener).
 */
public class DiseaseListActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads, before any instance exists; if the native library is
        // missing, this throws UnsatisfiedLinkError here.
        System.loadLibrary("HompathModule");
    }

    private ListView listView;
    private EditTextWithDeleteButton searchEdit;
    private TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_list);
        // The bool resource can differ per configuration, so each device gets one fixed
        // orientation and the screen never rotates between them.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setTitle("Quick Symptom Record");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView = (ListView) findViewById(R.id.listView_disease_conditions);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchEdit = (EditTextWithDeleteButton) findViewById(R.id.edt_disease_condition_search);
        countView = (TextView) findViewById(R.id.txt_disease_count);
        listView.setOnItemClickListener(new DiseaseActivityItemClickListener(this));
        setupList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to whichever
        // screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupList() {
        // Each row needs "text" for display and "id" for DiseaseActivityItemClickListener.
        ArrayList<HashMap<String, String>> diseases = new RemoteQueryStore(this).fetchList(150000);
        SimpleAdapter adapter = new SimpleAdapter(this, diseases, R.layout.lv_layout,
                new String[]{"text"}, new int[]{android.R.id.text1});
        listView.setAdapter(adapter);
        searchEdit.editText.addTextChangedListener(new SearchTextWatcher(adapter));
        // The count is written once here, from the full list as loaded.
        countView.setText("Count: " + adapter.getCount());
    }
}
