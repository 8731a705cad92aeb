/*
 * Search screen: a toolbar box with recent-search suggestions feeds queries into a
 * SearchFilterListFragment, which runs the search and lists the hits. When the layout has a
 * search_result_fragment container, the filter fragment comes from the layout and a chosen hit
 * opens a UtilityDataFragment beside it. Otherwise the filter fragment is added into mobileView
 * and a chosen hit starts DataActivity. A non-empty "words" extra on the launch intent runs one
 * search automatically on the first resume. The toolbar is set up in onCreate, before onResume
 * reads searchInput and resultList.
 */
package com.cynonex.hompathbase.search;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.element.LibraryInfoEntity;
import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.JsonUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.searchview.ListViewHeightUtils;
import com.cynonex.hompathbase.searchview.SuggestionAdapter;

import java.util.ArrayList;

public class SearchActivity extends android.support.v7.app.AppCompatActivity implements SearchFilterListFragment.FilterSelectionListener {
    /**
     * Found by id in the two-pane layout or by tag in the single-pane one; onResume uses it to
     * start the launch search.
     */
    SearchFilterListFragment filterFragment;
    /**
     * Holds the stored recent words and is read through getRecentSearches.
     */
    private AppPreferences historyStore;
    String savedQuery;
    EditText searchInput;
    ListView resultList;
    private ArrayList<String> recentSearches;
    HompathDataStore searchEngine;
    /**
     * Collection code text from the cMateriaMedica resource, passed to runSearch, which prefers
     * the filter label's tag when one is set.
     */
    String defaultFilter;
    private UtilityDataFragment resultFragment;
    String pendingWords;

    boolean hasLaunched = false;

    public SearchActivity() {
    }

    /**
     * Asks the input method service to hide the soft keyboard for the window holding editText; the
     * service name is the value Context.INPUT_METHOD_SERVICE stands for.
     */
    void hideKeyboard(EditText editText) {
        ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onFilterSelected(LibraryInfoEntity libraryInfoEntity, String words) {
        // The side container exists only in the two-pane layout, where the result fragment is
        // swapped in place under the tag "dataFragment". Otherwise the entity is sent as JSON
        // under "libraryInfoEntity" and the words under "listWords", the keys DataActivity reads
        // back.
        if (this.findViewById(R.id.search_result_fragment) != null) {
            FragmentTransaction transaction;
            (transaction = this.getSupportFragmentManager().beginTransaction()).replace(R.id.search_result_fragment, resultFragment = UtilityDataFragment.newInstance(libraryInfoEntity, words), "dataFragment");
            transaction.commit();
        } else {
            Bundle bundle = new Bundle();

            bundle.putString("libraryInfoEntity", JsonUtils.toJson(libraryInfoEntity));
            bundle.putString("listWords", words);

            Intent intent = new Intent(this, DataActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Sets up the search toolbar inside v. It hides the repertorisation, menu and clear icons,
     * binds the suggestion list to the recent searches, and attaches the text, focus,
     * editor-action and click listeners. The back icon is looked up on the activity rather than
     * inside v. The suggestion adapter is created before the text watcher, which receives it.
     */
    public void loadToolBarSearch(View v){
        View tool_rep = v.findViewById(R.id.img_tool_repertorisation);
        tool_rep.setVisibility(View.GONE);
        final ImageView img_back = (ImageView) findViewById(R.id.img_tool_back);
        final ImageView img_tool_menu = (ImageView) v.findViewById(R.id.img_tool_menu);
        img_tool_menu.setVisibility(View.GONE);
        final ImageView img_tool_clear = (ImageView) v.findViewById(R.id.img_tool_clear);
        img_tool_clear.setVisibility(View.GONE);
        searchInput = (EditText) v.findViewById(R.id.edt_tool_search);
        resultList = (ListView) v.findViewById(R.id.list_search);
        final TextView emptyText = (TextView) v.findViewById(R.id.txt_empty);
        ListViewHeightUtils.setListViewHeightBasedOnChildren(resultList);
        searchInput.setHint("Search in books");

        SuggestionAdapter suggestAdapter = new SuggestionAdapter(SearchActivity.this,getRecentSearches(), false, new SuggestionSelectListener(SearchActivity.this, emptyText, img_back));
        resultList.setVisibility(View.VISIBLE);
        resultList.setAdapter(suggestAdapter);

        searchInput.addTextChangedListener(new SearchTextWatcher(this,suggestAdapter,emptyText,img_tool_clear));
        img_back.setOnClickListener(new BackButtonListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this, img_tool_clear));
        searchInput.setOnEditorActionListener(new SearchEditorListener(this, emptyText, img_tool_clear));
        img_tool_clear.setOnClickListener(new ClearTextListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);

        // These must exist before loadToolBarSearch runs, since its call to getRecentSearches
        // reads historyStore.
        historyStore = new AppPreferences(this);
        searchEngine = new HompathDataStore(this);
        defaultFilter = getString(R.string.cMateriaMedica);

        // portrait_only true locks portrait; otherwise the screen is locked to landscape.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        loadToolBarSearch(findViewById(R.id.inc));

        // A search_result_fragment container marks the two-pane layout, where the filter fragment
        // is declared in the layout itself.
        if (this.findViewById(R.id.search_result_fragment) != null) {
            this.filterFragment = (SearchFilterListFragment)this.getSupportFragmentManager().findFragmentById(R.id.search_filter_fragment);
        } else {
            // Looking up by tag first means a fragment the fragment manager restores after
            // recreation is reused rather than added a second time.
            this.filterFragment = (SearchFilterListFragment)this.getSupportFragmentManager().findFragmentByTag("searchFilterListFragment");
            if (this.filterFragment == null) {
                this.filterFragment = new SearchFilterListFragment();
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.mobileView, this.filterFragment, "searchFilterListFragment");
                transaction.commit();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "words" extra stays on the intent, so hasLaunched limits this search to the first resume.
        if(!hasLaunched && getIntent().hasExtra("words") && !TextUtils.isEmpty(getIntent().getStringExtra("words"))) {
            hasLaunched = true;
            // The trimmed words go into the search box, the suggestions are hidden, and the search
            // runs with the default collection; passing true resets the filter label to Materia
            // Medica.
            String words=getIntent().getStringExtra("words").trim();
            searchInput.setText(words);
            resultList.setVisibility(View.GONE);
            filterFragment.runSearch(words, defaultFilter, true);
        }
    }

    /**
     * Reloads the stored list on each call and caches it in recentSearches. A null or empty result
     * becomes a new empty list, so callers never get null.
     */
    public ArrayList<String> getRecentSearches() {

        recentSearches = historyStore.getWordsLib();
        recentSearches = (recentSearches != null && recentSearches.size() > 0) ? recentSearches : new ArrayList<String>();
        return recentSearches;

    }
}
