/*
 * Hosts the quick case flow for a chosen condition: a sub-condition list, then a rubric list. The
 * two sit side by side when the layout has data_fragment, or appear one at a time in mobview.
 * onCreate reads the titles and conditionid extras set by DiseaseItemClickListener and loads the
 * sub-list with type 351001. onConditionSelected feeds or creates the DiseaseSubListFragment,
 * onConditionsRequested shows a new DiseaseRubricsFragment, and onSelectionChanged refreshes the
 * sub-list. New fragments get their type and arguments through the bundle keys Type and Req_Args.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cynonex.hompath.R;

public class QuickCaseActivity extends android.support.v7.app.AppCompatActivity implements DiseaseListFragment.DiseaseItemSelectedListener, DiseaseSubListFragment.SubConditionListener, DiseaseRubricsFragment.DiseaseItemSelected
{
    private Toolbar toolbar;
    private DiseaseListFragment listFragment;
    private DiseaseSubListFragment subListFragment;
    private DiseaseRubricsFragment rubricsFragment;
    /**
     * Null when the launching intent carries no extras.
     */
    String conditionId;

    @Override
    public void onSelectionChanged()
    {
        // Only the side-by-side layout refreshes the sub-list, because in mobview the rubric
        // fragment has replaced it.
        if (findViewById(R.id.data_fragment) != null)
        {
            if (subListFragment != null)
            {
                subListFragment.refreshList();
            }
        }
    }

    @Override
    public void onConditionsRequested(int type, String[] reqArguments)
    {
        rubricsFragment = new DiseaseRubricsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        bundle.putStringArray("Req_Args", reqArguments);
        rubricsFragment.setArguments(bundle);
        FragmentTransaction fragTransX = getSupportFragmentManager().beginTransaction();
        int viewId = R.id.data_fragment;
        // Without data_fragment, the rubrics go into mobview in place of the sub-list. The
        // transaction joins the back stack only when a fragment tagged diseaseSubListFragment
        // exists, so Back returns to that list.
        if (findViewById(R.id.data_fragment) == null)
        {
            subListFragment = (DiseaseSubListFragment) getSupportFragmentManager().findFragmentByTag("diseaseSubListFragment");
            if (subListFragment != null)
            {
                fragTransX.addToBackStack(null);
            }
            viewId = R.id.mobview;
        }
        fragTransX.replace(viewId, rubricsFragment, "diseaseRubricsListFragment");
        fragTransX.commit();
    }

    @Override
    public void onConditionSelected(int type, String[] reqArguments)
    {
        // An existing sub-list with this id is reloaded in place rather than replaced.
        subListFragment = (DiseaseSubListFragment) getSupportFragmentManager().findFragmentById(R.id.disease_sub_list_fragment);
        if (subListFragment != null)
        {
            subListFragment.loadSubConditions(type, reqArguments);
        }
        else
        {
            subListFragment = new DiseaseSubListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Type", type);
            bundle.putStringArray("Req_Args", reqArguments);
            subListFragment.setArguments(bundle);
            listFragment = (DiseaseListFragment) getSupportFragmentManager().findFragmentByTag("diseaseListFragment");
            FragmentTransaction fragTransX = getSupportFragmentManager().beginTransaction();

            int viewId = R.id.mobview;
            // The first sub-list added to mobview stays off the back stack unless a fragment
            // tagged diseaseListFragment is present, so Back from it finishes the activity.
            if (listFragment != null)
            {
                fragTransX.addToBackStack(null);
            }
            fragTransX.replace(viewId, subListFragment, "diseaseSubListFragment");
            fragTransX.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickcase);
        if (getResources().getBoolean(R.bool.portrait_only))
        {
            //set the orientation when program starts.
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            setTitle(bundle.getString("titles"));
            conditionId = bundle.getString("conditionid");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The first load uses type 351001 with the chosen condition id as the only argument.
        // Restored fragments in mobview are kept as they are.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.disease_sub_list_fragment) != null)
        {
            onConditionSelected(351001, new String[]{conditionId});
        }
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
}
