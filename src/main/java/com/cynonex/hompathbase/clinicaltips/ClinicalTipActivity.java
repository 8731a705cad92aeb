/*
 * Hosts the clinical-tip screen: a condition list fragment and, once a row is picked, a data
 * fragment that shows that entry. onCreate builds the remedy picker rows, headed by an "All
 * Remedies" row with id "-1", and places a ConditionListFragment for that row. Tapping the filter
 * label opens the picker dialog, and a pick there swaps in a new list fragment. Which container
 * views the inflated layout has decides whether the data fragment sits beside the list or replaces
 * it.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.remedy.binding.SearchTextWatcher;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;

public class ClinicalTipActivity extends AppCompatActivity implements ConditionListFragment.OnFragmentInteractionListener {

    private Toolbar toolbar;
    private UtilityDataFragment dataFragment;
    private HompathDataStore dataHelper;
    private ArrayList<HashMap<String, String>> remedyList;
    TextView filterText;

    @Override
    public void onRemedySelected(String id) {
        dataFragment = UtilityDataFragment.newInstance(id);
        if (findViewById(R.id.data_fragment) != null) {
            FragmentTransaction tr = getSupportFragmentManager()
                    .beginTransaction().replace(R.id.data_fragment, dataFragment, "dataFragment");
            tr.commit();
        } else {
            FragmentTransaction tr = getSupportFragmentManager()
                    .beginTransaction();
            {
                tr.replace(R.id.mobview, dataFragment, "dataFragment");
                tr.addToBackStack(dataFragment.getClass().getName());
                tr.commit();
            }
        }
    }

    /**
     * Show selection dialog to pick a remedy
     *
     * @param title as the header title of the dialog
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showSelectionDialog(String title, String[] items) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        text.setText(title);
        EditTextWithDeleteButton searchEdit = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        searchEdit.setVisibility(View.VISIBLE);
        ListView grdDialog = (ListView) dialog.findViewById(R.id.grd_dialog);
        grdDialog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The adapter reads only the "text" key of each remedyList row, so onCreate must fill
        // remedyList before this dialog opens; typing in the search box filters the rows through
        // SearchTextWatcher.
        SimpleAdapter adapter = new SimpleAdapter(this, remedyList, R.layout.list_item_normal, new String[]{"text"},
                new int[]{android.R.id.text1});
        SearchTextWatcher searchWatcher = new SearchTextWatcher(adapter);
        searchEdit.editText.addTextChangedListener(searchWatcher);
        grdDialog.setAdapter(adapter);
        grdDialog.setAdapter(adapter);
        grdDialog.requestFocus();

        dialog.show();
        // In single-choice mode this marks row 0 as checked; it runs before the pick listener is
        // attached, so it does not reach RemedyPickListener.
        grdDialog.performItemClick(grdDialog, 0, grdDialog.getItemIdAtPosition(0));

        grdDialog.setOnItemClickListener(new RemedyPickListener(this, dialog));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinical_tip);

        // The portrait_only resource picks the locked orientation: portrait when true, landscape
        // otherwise.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            // set portrait orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // set landscape
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Row 0 is a fixed header entry; the first list fragment and the filter label both read
        // it, so it must stay first.
        remedyList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("id", "-1");
        headerMap.put("text", "All Remedies");
        remedyList.add(headerMap);

        dataHelper = new HompathDataStore(this);
        // Appends the stored remedy rows after the header; the picker and RemedyPickListener read
        // their "id" and "text" keys.
        remedyList.addAll(dataHelper.fetchList(120004));

        // Layouts that contain lv_clinical_condition_list hold the list there; otherwise it goes
        // into mobview, the same container onRemedySelected later uses for details.
        int fragmentId = R.id.mobview;
        if (findViewById(R.id.lv_clinical_condition_list) != null) {
            fragmentId = R.id.lv_clinical_condition_list;
        }
        // A restored condition list is kept as it is; txt_filter freezes its text, so the label
        // set below is then replaced by the restored one.
        if (savedInstanceState == null) {
            FragmentTransaction tr = getSupportFragmentManager()
                    .beginTransaction();
            {
                ConditionListFragment listFragment = ConditionListFragment.newInstance(remedyList.get(0).get("id"));
                tr.replace(fragmentId, listFragment, "conditionList");
            }
            tr.commit();
        }

        filterText = (TextView) findViewById(R.id.txt_filter);
        filterText.setText(remedyList.get(0).get("text"));
        filterText.setOnClickListener(new OpenRemediesClickListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_clinical_tip, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
