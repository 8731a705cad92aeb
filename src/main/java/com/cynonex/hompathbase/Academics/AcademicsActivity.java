/*
 * Hosts the academics screens by swapping fragments into one of two containers, chosen by which
 * views the inflated layout has. onCreate reads the launch extras, sets the title and calls
 * openForCode, which may place a SubListFragment. The SubListFragment.SelectionListener and
 * QuestionListFragment.ResultListener methods implemented here each follow one pattern. They
 * remove a visible fragment under their own tag, build the new fragment, then replace
 * R.id.academics_data_fragment when that view exists, or R.id.mobview otherwise. The title field
 * set in onCreate is copied into every SubListFragment argument bundle.
 */
package com.cynonex.hompathbase.Academics;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.utilityNew.UtilityDataFragment;

/**
 * Opens each academics screen as a fragment under a fixed tag. Content goes into
 * R.id.academics_data_fragment when the current layout has that view, otherwise into R.id.mobview,
 * where the transaction is also given a name through addToBackStack(String).
 */
public class AcademicsActivity extends android.support.v7.app.AppCompatActivity implements SubListFragment.SelectionListener, QuestionListFragment.ResultListener {
    /**
     * Holds the most recent fragment built by onSelect; each opener overwrites only its own field,
     * so these fields track the last instance created, not what the fragment manager currently
     * shows.
     */
    UtilityDataFragment utilityDataFragment;
    private Toolbar toolbar;
    /**
     * Set from the "title" extra in onCreate and left null when the intent has no extras; it is
     * also passed to every SubListFragment built by onResult and openSubList.
     */
    private String title;
    SubListFragment subListFragment;
    AcademicsDataFragment academicsDataFragment;
    QuestionListFragment questionFragment;
    McqQuestionFragment mcqFragment;
    QuestionBankFragment questionBankFragment;

    @Override
    public void onSelect(int type, String title, String filename) {
        // Runs before the swap so a keyboard opened on the previous screen does not stay over the
        // new content.
        hideKeyboard();
        // An existing fragment under this tag is passed to remove(Fragment) in its own transaction
        // first, but only when its isVisible() is true; a null lookup skips this.
        if(getSupportFragmentManager().findFragmentByTag("utilityDataFragment")!=null && getSupportFragmentManager().findFragmentByTag("utilityDataFragment").isVisible()){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("utilityDataFragment"));
            fragmentTransaction.commit();
        }
        utilityDataFragment = UtilityDataFragment.newInstance(type, new String[]{filename},title);

        // A non-null lookup means the layout has the data pane, so the content is replaced in
        // place with no back stack entry; without it the content takes over R.id.mobview and gets
        // a back stack entry.
        if (findViewById(R.id.academics_data_fragment) != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // This pane uses replace(int, ...) here, like every other opener for the same view.
            fragmentTransaction.replace(R.id.academics_data_fragment, utilityDataFragment, "utilityDataFragment");
            fragmentTransaction.commit();
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mobview, utilityDataFragment, "utilityDataFragment");
            // Unlike the other openers, the entry is recorded without a name, so back can pop it
            // but popBackStack(String) cannot find it by name.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onSelectWithSection(int type, String title, String filename, String section) {
        hideKeyboard();
        if(getSupportFragmentManager().findFragmentByTag("academicsDataFragment")!=null && getSupportFragmentManager().findFragmentByTag("academicsDataFragment").isVisible()){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("academicsDataFragment"));
            fragmentTransaction.commit();
        }
        academicsDataFragment = AcademicsDataFragment.newInstance(type, title, filename, section);

        if (findViewById(R.id.academics_data_fragment) != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.academics_data_fragment, academicsDataFragment, "academicsDataFragment");
            fragmentTransaction.commit();
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mobview, academicsDataFragment, "academicsDataFragment");
            // getClass().getName() gives every entry from this opener the same name,
            // com.cynonex.hompathbase.Academics.AcademicsDataFragment, so repeated openings stack
            // entries with identical names.
            fragmentTransaction.addToBackStack(academicsDataFragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onOpenMcq(int type, String title, String filename) {
        hideKeyboard();
        if(getSupportFragmentManager().findFragmentByTag("academicsQuestionFragment")!=null && getSupportFragmentManager().findFragmentByTag("academicsQuestionFragment").isVisible()){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("academicsQuestionFragment"));
            fragmentTransaction.commit();
        }
        questionFragment = QuestionListFragment.newInstance(type, title, filename, this);

        if (findViewById(R.id.academics_data_fragment) != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.academics_data_fragment, questionFragment, "academicsQuestionFragment");
            fragmentTransaction.commit();
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mobview, questionFragment, "academicsQuestionFragment");
            fragmentTransaction.addToBackStack(questionFragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onOpenEssay(int type, String title, String filename) {
        hideKeyboard();
        if(getSupportFragmentManager().findFragmentByTag("academicsMcqFragment")!=null && getSupportFragmentManager().findFragmentByTag("academicsMcqFragment").isVisible()){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("academicsMcqFragment"));
            fragmentTransaction.commit();
        }
        mcqFragment = McqQuestionFragment.newInstance(type, title, filename, this);
        if (findViewById(R.id.academics_data_fragment) != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.academics_data_fragment, mcqFragment, "academicsMcqFragment");
            fragmentTransaction.commit();
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mobview, mcqFragment, "academicsMcqFragment");
            fragmentTransaction.addToBackStack(mcqFragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onOpenTopic(int type, String title, String filename) {
        hideKeyboard();
        if(getSupportFragmentManager().findFragmentByTag("academicsQuestionBankFragment")!=null && getSupportFragmentManager().findFragmentByTag("academicsQuestionBankFragment").isVisible()){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("academicsQuestionBankFragment"));
            fragmentTransaction.commit();
        }
        questionBankFragment = QuestionBankFragment.newInstance(type, title, filename, 0, this);
        if (findViewById(R.id.academics_data_fragment) != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.academics_data_fragment, questionBankFragment, "academicsQuestionBankFragment");
            fragmentTransaction.commit();
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mobview, questionBankFragment, "academicsQuestionBankFragment");
            fragmentTransaction.addToBackStack(questionBankFragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onResult(int resultType) {
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        subListFragment = new SubListFragment();
        Bundle args = new Bundle();
        args.putInt("type",resultType);
        args.putString("title",title);
        args.putBoolean("isfav", true);
        subListFragment.setArguments(args);
        if(findViewById(R.id.academics_sub_list_fragment)!=null) {
            fragmentTransaction.replace(R.id.academics_sub_list_fragment, subListFragment, "academicsSubListFragment");
            fragmentTransaction.commit();
        }
    }

    /**
     * Only the ten listed codes open a sub-list. Any other code leaves the activity with no
     * content fragment, including the 0 that Bundle.getInt returns when the "type" extra is
     * missing.
     */
    public void openForCode(int code){
        switch (code){
            case 110011:
            case 110012:
            case 300000:
            case 300002:
            case 300003:
            case 300004:
            case 300005:
            case 310000:
            case 320000:
            case 330002:
                openSubList(code);
                break;
        }
    }

    /**
     * Places a fresh SubListFragment with "isfav" false and adds no back stack entry, so it forms
     * the base that later openers stack on.
     */
    public void openSubList(int type){
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        subListFragment = new SubListFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putString("title",title);
        args.putBoolean("isfav",false);
        subListFragment.setArguments(args);
        // Defaults to the single-pane container and switches to the sub-list pane only when the
        // inflated layout contains it.
        int fragHolder = R.id.mobview;
        if(findViewById(R.id.academics_sub_list_fragment)!=null){
            fragHolder = R.id.academics_sub_list_fragment;
        }
        fragmentTransaction.replace(fragHolder, subListFragment, "academicsSubListFragment");
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academics);
        // R.bool.portrait_only decides the locked orientation, so each resource configuration gets
        // either portrait or landscape, never free rotation.
        if (getResources().getBoolean(R.bool.portrait_only))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar ran just before; the
        // up arrow it enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        // Without extras, title stays null, the window title is not set and no fragment is placed.
        if(extras != null){
            int type = extras.getInt("type");
            title = extras.getString("title");
            setTitle(title);
            openForCode(type);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible in the toolbar.
        getMenuInflater().inflate(R.menu.menu_remedy_compare, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // When getBackStackEntryCount() is 1 the activity finishes; otherwise home acts like back.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs the focused view only for its window token, which hideSoftInputFromWindow requires;
     * flags 0 means no extra hide conditions.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
