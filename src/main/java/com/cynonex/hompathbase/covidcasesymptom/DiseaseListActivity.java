/*
 * Lists disease conditions from RemoteQueryStore under a text filter and opens QuickCaseActivity
 * for a tapped row through DiseaseItemClickListener. onCreate sets the layout, fixes the
 * orientation from the portrait_only resource and adds a toolbar with Up. It then calls initViews,
 * which binds the views, and setupList fills the adapter once. onActivityResult puts a voice
 * recognition result into the search box, where the adapter's SearchTextWatcher applies it.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import app.license.RemoteQueryStore;
import app.remedy.binding.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

public class DiseaseListActivity extends android.support.v7.app.AppCompatActivity
{
    /**
     * Loads the native HompathModule library once, when the class is first initialised, before any
     * instance of this activity exists.
     */
    static
    {
        System.loadLibrary("HompathModule");
    }

    private Toolbar toolbar;
    private SimpleAdapter adapter;
    private RemoteQueryStore dataSource;
    private ListView listView;
    private EditTextWithDeleteButton searchEdit;
    private SearchTextWatcher searchFilter;
    private TextView countView;
    /**
     * onActivityResult only acts on results carrying this request code.
     */
    private final int voiceRequestCode = 100;
    private AdapterView.OnItemClickListener itemClickListener = new DiseaseItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_list);
        if (getResources().getBoolean(R.bool.portrait_only))
        {
            //set the orientation when program starts.
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setTitle("Covid Case Record");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true without inflating anything gives an empty options menu;
        // onOptionsItemSelected handles the toolbar's Up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home)
        {
            finish();
            return true;
        }
        else return super.onOptionsItemSelected(item);
    }

    public void initViews()
    {
        dataSource = new RemoteQueryStore(this);
        listView = (ListView) findViewById(R.id.listView_disease_conditions);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchEdit = (EditTextWithDeleteButton) findViewById(R.id.edt_disease_condition_search);
        countView = (TextView) findViewById(R.id.txt_disease_count);
        listView.setOnItemClickListener(itemClickListener);
        setupList();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupList()
    {
        // Type 351001 with one empty argument; each row map supplies conditionName for the list
        // text and conditionId, which DiseaseItemClickListener passes on.
        ArrayList<HashMap<String, String>> diseaseNames = dataSource.fetchRecords(351001, new String[]{""});
        adapter = new SimpleAdapter(this, diseaseNames, R.layout.lv_layout, new String[]{"conditionName"}, new int[]{android.R.id.text1});
        listView.setAdapter(adapter);
        searchFilter = new SearchTextWatcher(adapter);
        searchEdit.editText.addTextChangedListener(searchFilter);
        // Written once here from the full list; this class does not rewrite the label when the
        // filter changes.
        countView.setText("Count: " + adapter.getCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == voiceRequestCode)
        {
            // A cancelled recognition leaves the search text unchanged.
            if (resultCode == RESULT_OK)
            {
                if (data != null)
                {
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first entry of EXTRA_RESULTS is used, and setting it as text fires
                    // the filter watcher added in setupList.
                    searchEdit.editText.setText(results.get(0));
                }
            }
        }
    }
}
