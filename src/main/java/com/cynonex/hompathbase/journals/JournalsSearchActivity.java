package com.cynonex.hompathbase.journals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.element.LibraryInfoEntity;
import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.searchview.SuggestionAdapter;

import java.util.ArrayList;

/**
 * The journal search tile's screen: a search box with word suggestions and recent searches over the
 * hits (JournalsSearchResultFragment); a hit opens its article with the searched words marked.
 */
public class JournalsSearchActivity extends AppCompatActivity implements JournalsSearchResultFragment.OnFilterSelectedListener {
    /** The words typed before the last one, kept when a suggestion replaces the last word. */
    String prefix;
    boolean searching = false;
    String searchQuery;
    ListView suggestionsView;
    JournalsSearchResultFragment suggestionAdapter;
    HompathDataStore dataStore;
    /** The journals collection that suggestions and the search run over. */
    String bookId;
    private AppPreferences historyStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journals_search);
        historyStore = new AppPreferences(this);
        dataStore = new HompathDataStore(this);
        bookId = getString(R.string.cJournals);

        EditText searchEdit = (EditText) findViewById(R.id.edt_tool_search);
        TextView emptyView = (TextView) findViewById(R.id.txt_empty);
        ImageView clearButton = (ImageView) findViewById(R.id.img_tool_clear);
        clearButton.setVisibility(View.GONE);
        findViewById(R.id.img_tool_menu).setVisibility(View.GONE);
        findViewById(R.id.img_tool_repertorisation).setVisibility(View.GONE);
        searchEdit.setHint("Search in journals");
        suggestionsView = (ListView) findViewById(R.id.list_search);
        SuggestionAdapter words = new SuggestionAdapter(this, getSearchHistory(), false,
                new SearchSuggestionSelectListener(this, searchEdit, emptyView, clearButton));
        suggestionsView.setAdapter(words);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this, words, emptyView, searchEdit, clearButton));
        findViewById(R.id.img_tool_back).setOnClickListener(new SearchBackClickListener(this, searchEdit));

        if (savedInstanceState == null) {
            suggestionAdapter = new JournalsSearchResultFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mobileView, suggestionAdapter, "journalsSearchResult").commit();
        } else {
            suggestionAdapter = (JournalsSearchResultFragment) getSupportFragmentManager().findFragmentByTag("journalsSearchResult");
        }
    }

    void hideKeyboard(EditText editText) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** The recent library searches; never null. */
    public ArrayList<String> getSearchHistory() {
        ArrayList<String> words = historyStore.getWordsLib();
        return words != null ? words : new ArrayList<String>();
    }

    /** Opens the hit's article over the results, marking the searched words ('|'-joined). */
    @Override
    public void onFilterSelected(LibraryInfoEntity entity, String text) {
        getSupportFragmentManager().beginTransaction().replace(R.id.mobileView,
                JournalsDataFragment.newInstance(entity.fileName, entity.startIndex, entity.id, entity.chapterName, text),
                "journalsData").addToBackStack(null).commit();
    }
}
