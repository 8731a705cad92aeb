/*
 * Hosts the utility screens as fragments and moves between them. onCreate reads a type code and
 * title from the launching intent and passes the code to onConditionSelected, which opens one of
 * four list fragments; the lists call back through the selection interfaces, and each callback
 * builds a UtilityDataFragment for the chosen ids. Each open handles both layouts: when the side
 * containers exist, lists and data fill them without back-stack entries; otherwise they replace
 * the single mobview container and push back-stack entries (lists only when an option list
 * fragment is present), which the Up button then walks back through.
 */
package com.cynonex.hompathbase.utilityNew;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.utility.MtListFragment;
import com.cynonex.hompathbase.utility.PiListFragment;
import com.cynonex.hompathbase.utility.SubListFragment;
import com.cynonex.hompathbase.utility.TherapeuticsFragment;

public class UtilityActivity extends android.support.v7.app.AppCompatActivity implements UtilityOptionListFragment.OnConditionSelectedListener,
        PiListFragment.PiSelectionListener, SubListFragment.SubListSelectionListener, MtListFragment.MtSelectionListener, TherapeuticsFragment.TherapeuticsSelectionListener {
    /**
     * Extras of the launching intent; onCreate reads 'type' and 'title' from it.
     */
    private Bundle data;
    /**
     * Most recently created data fragment, also registered under the tag 'utilityDataFragment'.
     */
    private UtilityDataFragment dataFragment;
    private UtilityOptionListFragment optionFragment;
    private PiListFragment piListFragment;
    private SubListFragment subListFragment;
    private MtListFragment mtListFragment;
    private TherapeuticsFragment therapeuticsFragment;
    private Toolbar toolbar;


    /**
     * Routes a type code to the list that shows it: six codes open the sub list, two the Mt list,
     * one the Pi list and one therapeutics; codes not listed open nothing. The code is passed on
     * as the list's 'Type' argument, except for therapeutics, which takes none.
     */
    @Override
    public void onConditionSelected(int type) {
        switch (type) {
            case 110005:
                openSubList(type);
                break;
            case 110006:
                openSubList(type);
                break;
            case 110007:
                openMtList(type);
                break;
            case 110008:
                openMtList(type);
                break;
            case 110009:
                openSubList(type);
                break;
            case 110010:
                openTherapeutics();
                break;
            case 110011:
                openSubList(type);
                break;
            case 110012:
                openSubList(type);
                break;
            case 110000:
                openPiList(type);
                break;
            case 340000:
                openSubList(type);
                break;
        }
    }

    /**
     * Shows the data for one uuid by wrapping it in a one-element array. A data fragment already
     * visible under the tag is removed first. With the utility_data_fragment container present the
     * new fragment is added there with no back-stack entry; otherwise it replaces mobview and is
     * pushed under its class name, so Back returns to the list.
     */
    @Override
    public void onItemSelected(int type, String uuid, String title) {
        // Only a visible fragment is removed; its removal is committed as a separate transaction
        // queued ahead of the add below.
        if ((getSupportFragmentManager().findFragmentByTag("utilityDataFragment") != null) &&
                (getSupportFragmentManager().findFragmentByTag("utilityDataFragment").isVisible())) {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.remove(getSupportFragmentManager().findFragmentByTag("utilityDataFragment"));
            fragmentManager.commit();
        }
        dataFragment = UtilityDataFragment.newInstance(type, new String[]{uuid}, title);
        if (findViewById(R.id.utility_data_fragment) != null) {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.utility_data_fragment, dataFragment, "utilityDataFragment");
            fragmentManager.commit();
        } else {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.mobview, dataFragment, "utilityDataFragment");
            fragmentManager.addToBackStack(dataFragment.getClass().getName());
            fragmentManager.commit();
        }
    }

    /**
     * Same remove-then-show flow as onItemSelected, for the uuid list chosen in the Mt list.
     */
    @Override
    public void onMtSelected(int type, String[] uuidList, String title) {
        if ((getSupportFragmentManager().findFragmentByTag("utilityDataFragment") != null) &&
                (getSupportFragmentManager().findFragmentByTag("utilityDataFragment").isVisible())) {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.remove(getSupportFragmentManager().findFragmentByTag("utilityDataFragment"));
            fragmentManager.commit();
        }
        dataFragment = UtilityDataFragment.newInstance(type, uuidList, title);
        if (findViewById(R.id.utility_data_fragment) != null) {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.utility_data_fragment, dataFragment, "utilityDataFragment");
            fragmentManager.commit();
        } else {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.mobview, dataFragment, "utilityDataFragment");
            fragmentManager.addToBackStack(dataFragment.getClass().getName());
            fragmentManager.commit();
        }
    }

    /**
     * Same flow as onItemSelected, taking the full uuid list as given.
     */
    @Override
    public void onSelect(int type, String[] uuidList, String title) {
        if ((getSupportFragmentManager().findFragmentByTag("utilityDataFragment") != null) &&
                (getSupportFragmentManager().findFragmentByTag("utilityDataFragment").isVisible())) {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.remove(getSupportFragmentManager().findFragmentByTag("utilityDataFragment"));
            fragmentManager.commit();
        }
        dataFragment = UtilityDataFragment.newInstance(type, uuidList, title);
        if (findViewById(R.id.utility_data_fragment) != null) {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.utility_data_fragment, dataFragment, "utilityDataFragment");
            fragmentManager.commit();
        } else {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.mobview, dataFragment, "utilityDataFragment");
            fragmentManager.addToBackStack(dataFragment.getClass().getName());
            fragmentManager.commit();
        }
    }

    /**
     * Same flow as onItemSelected, for the uuid list chosen in the Pi list.
     */
    @Override
    public void onPiSelected(int type, String[] uuidList, String title) {
        if ((getSupportFragmentManager().findFragmentByTag("utilityDataFragment") != null) &&
                (getSupportFragmentManager().findFragmentByTag("utilityDataFragment").isVisible())) {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.remove(getSupportFragmentManager().findFragmentByTag("utilityDataFragment"));
            fragmentManager.commit();
        }
        dataFragment = UtilityDataFragment.newInstance(type, uuidList, title);
        if (findViewById(R.id.utility_data_fragment) != null) {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.utility_data_fragment, dataFragment, "utilityDataFragment");
            fragmentManager.commit();
        } else {
            android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.mobview, dataFragment, "utilityDataFragment");
            fragmentManager.addToBackStack(dataFragment.getClass().getName());
            fragmentManager.commit();
        }
    }

    /**
     * Opens the Mt list with the type code under the 'Type' argument. In the two-pane layout it
     * replaces the utility_sub_list_fragment container with no back-stack entry. In the
     * single-pane layout it replaces mobview and pushes a back-stack entry only when a fragment
     * tagged 'utilityOptionFragment' exists, so Back returns to that option list; a list opened
     * without one gets no entry.
     */
    public void openMtList(int type) {
        android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        mtListFragment = new MtListFragment();
        Bundle args = new Bundle();
        args.putInt("Type", type);
        mtListFragment.setArguments(args);
        int layoutId = R.id.utility_sub_list_fragment;
        if (findViewById(R.id.utility_sub_list_fragment) == null) {
            optionFragment = (UtilityOptionListFragment) getSupportFragmentManager().findFragmentByTag("utilityOptionFragment");
            if (optionFragment != null)
                fragmentManager.addToBackStack(null);
            layoutId = R.id.mobview;
        }

        fragmentManager.replace(layoutId, mtListFragment, "utilityMtListFragment");
        fragmentManager.commit();
    }

    /**
     * Opens the Pi list; same container and back-stack rules as openMtList.
     */
    public void openPiList(int type) {
        android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        piListFragment = new PiListFragment();
        Bundle args = new Bundle();
        args.putInt("Type",type);
        piListFragment.setArguments(args);
        int layoutId = R.id.utility_sub_list_fragment;
        if (findViewById(R.id.utility_sub_list_fragment) == null) {
            optionFragment = (UtilityOptionListFragment) getSupportFragmentManager().findFragmentByTag("utilityOptionFragment");
            if (optionFragment != null)
                fragmentManager.addToBackStack(null);
            layoutId = R.id.mobview;
        }

        fragmentManager.replace(layoutId, piListFragment, "utilityPiListFragment");
        fragmentManager.commit();
    }

    /**
     * Opens the sub list; same container and back-stack rules as openMtList.
     */
    public void openSubList(int type) {
        android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        subListFragment = new SubListFragment();
        Bundle args = new Bundle();
        args.putInt("Type",type);
        subListFragment.setArguments(args);
        int layoutId = R.id.utility_sub_list_fragment;
        if (findViewById(R.id.utility_sub_list_fragment) == null) {
            optionFragment = (UtilityOptionListFragment) getSupportFragmentManager().findFragmentByTag("utilityOptionFragment");
            if (optionFragment != null)
                fragmentManager.addToBackStack(null);
            layoutId = R.id.mobview;
        }

        fragmentManager.replace(layoutId, subListFragment, "utilitySubListFragment");
        fragmentManager.commit();
    }

    /**
     * Sets up the layout, orientation and toolbar, then opens the list for the intent's type code.
     * The intent must carry extras; a missing 'type' reads as 0, which matches no case in
     * onConditionSelected, so no list opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_utility);

        // The portrait_only boolean resource picks the orientation lock: true locks portrait,
        // false locks landscape.
        boolean portrait = getResources().getBoolean(R.bool.portrait_only);
        if(portrait)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow, which onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        data = getIntent().getExtras();
        int type = data.getInt("type");
        String title = data.getString("title");
        setTitle(title);
        // Opens the first list directly; in single-pane mode it gets a back-stack entry only if an
        // option list fragment already exists.
        onConditionSelected(type);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu_remedy_compare menu; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_remedy_compare, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes the activity when getBackStackEntryCount() returns 1; otherwise it acts as Back.
        if (id == android.R.id.home) {

            // In single pane with no option fragment, the start-up list plus one pushed data
            // fragment gives a count of 1, so Up closes the activity rather than showing the list
            // again.
            if(getSupportFragmentManager().getBackStackEntryCount() == 1)
                finish();
            else
                super.onBackPressed();
            return true;
        }

        // Other menu items fall through to the base handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the therapeutics list with no arguments, so unlike the other openers it carries no
     * type code; container and back-stack rules match openMtList.
     */
    public void openTherapeutics() {
        android.support.v4.app.FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        therapeuticsFragment = new TherapeuticsFragment();
        int layoutId = R.id.utility_sub_list_fragment;
        if (findViewById(R.id.utility_sub_list_fragment) == null) {
            optionFragment = (UtilityOptionListFragment) getSupportFragmentManager().findFragmentByTag("utilityOptionFragment");
            if (optionFragment != null)
                fragmentManager.addToBackStack(null);
            layoutId = R.id.mobview;
        }

        fragmentManager.replace(layoutId, therapeuticsFragment, "utilityTherapeutics");
        fragmentManager.commit();
    }
}
