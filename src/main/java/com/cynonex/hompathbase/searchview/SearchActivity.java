/*
 * Screen for searching a repertory for symptoms or remedies. onCreate reads the search type from
 * the intent; type 3 also carries repertory and chapter ids, and type 1 sets searchOption to 1. It
 * then wires up the search box in initViews and starts a search at once when a searchWord extra is
 * present. SearchTask runs the query in the background and turns the three-level integer result
 * into rows of four ints plus a section id, which a SymptomAdapter displays. The section list
 * built at the same time feeds the section popup. Clicking a row either returns it to the caller
 * (type 3) or opens a detail screen.
 */
package com.cynonex.hompathbase.searchview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.license.RepertoryBridge;
import app.session.AppPreferences;
import app.session.AppUtils;
import app.ui.symptom.SymptomAdapter;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedy.decoration.DividerDecoration;
import com.cynonex.hompathbase.remedyview.SymptomData;
import com.cynonex.hompathbase.repertoryNew.RepertoryDetails;
import com.cynonex.swig.IntegerArray2D;
import com.cynonex.swig.IntegerArray3D;
import com.cynonex.swig.IntegerArrayWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivity extends android.support.v7.app.AppCompatActivity implements SymptomAdapter.SymptomListener {
    RepertoryBridge dataSource;
    /**
     * SuggestionListener sets this when picking a suggestion starts a search.
     */
    boolean suggestionPicked = false;
    ListView suggestionList;
    EditText searchEdit;
    SymptomAdapter resultAdapter;
    /**
     * Holds the raw result of the last search; onMoreClick rebuilds the full list from it.
     */
    public IntegerArray3D results;
    TextView counterView;
    String searchQuery;
    FollowupManager helper;
    /**
     * repertoryId and chapterId stay "-1" unless type 3 supplies them; they are the first two
     * SearchTask arguments.
     */
    String repertoryId = "-1";
    String chapterId = "-1";
    RecyclerView resultList;
    private AppPreferences history;
    private ArrayList<String> recentSearches;
    /**
     * Replaced by each build: buildResultList starts it with an "All" entry, while buildRemedyList
     * leaves it empty.
     */
    public ArrayList<HashMap<String, String>> sectionList;
    /**
     * Values checked in this class: 1 takes the remedy path, 2 changes the counter label, 3
     * returns the clicked row to the caller, and any other value uses the default sectioned path.
     */
    int searchType = 0;
    /**
     * Set to 1 for type 1 and sent as the fourth query argument.
     */
    private int searchOption = 0;

    static {
        // Loads the native HompathModule library once, when the class is initialised, before any
        // instance runs.
        System.loadLibrary("HompathModule");
    }
    /**
     * SuggestionListener reads this to keep the earlier words when it writes a suggestion into the
     * search box.
     */
    String prefix;

    /**
     * Flattens each section of the result into rows of [int0, int1, int2, int3, sectionId],
     * leaving out the last section for type 1. It also rebuilds sectionList as an "All" entry
     * followed by each non-empty section, titled with its count. Example: a section A with 2 hits
     * and a section B with 0 hits give the titles "A (2)" and "All (2)", and B gets no entry.
     */
    private ArrayList<ArrayList> buildResultList(IntegerArray3D arr3D) {
        ArrayList<ArrayList> refinedList = new ArrayList<ArrayList>();
        sectionList = new ArrayList<HashMap<String, String>>();
        // Section metadata comes from list query 140000; the i-th section of the result is matched
        // with the i-th entry of this list.
        ArrayList<HashMap<String, String>> sections = dataSource.fetchList(140000);
        HashMap<String, String> all = new HashMap<String, String>();
        all.put("id", "-1");
        all.put("text", "All");
        all.put("Title", "All");
        sectionList.add(all);
        int totalCounter = 0;
        long total3derCounter = arr3D.size();
        // the last section holds remedy results when searching remedies
        if (searchType == 1) {
            total3derCounter--;
        }
        for (long counter = 0; counter < total3derCounter; counter++) {
            IntegerArray2D array = arr3D.get((int) counter);
            // A section beyond the metadata list still adds rows, but they carry an empty section
            // id and the section gets no popup entry.
            if (array.size() != 0 && counter < sections.size()) {
                sections.get((int) counter).put("Title", sections.get((int) counter).get("text") + " (" + array.size() + ")");
                sectionList.add(sections.get((int) counter));
            }
            // Every section is counted, including those without metadata, so the "All" total
            // equals the number of rows returned.
            totalCounter += array.size();
            for (int counter2 = 0; counter2 < array.size(); counter2++) {
                ArrayList item = new ArrayList();
                IntegerArrayWrapper temp = array.get(counter2);
                item.add(temp.get(0));
                item.add(temp.get(1));
                item.add(temp.get(2));
                item.add(temp.get(3));
                item.add(counter < sections.size() ? sections.get((int) counter).get("id") : "");
                refinedList.add(item);
            }
        }
        // Entry 0 is the "All" map added above, so this replaces its placeholder title with the
        // total.
        sectionList.get(0).put("Title", "All (" + totalCounter + ")");
        return refinedList;
    }

    void hideKeyboard(EditText searchView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    /**
     * Uses only the last section of the result and builds the same five-element rows with an empty
     * section id; sectionList is left empty, so the section popup shows nothing.
     */
    private ArrayList<ArrayList> buildRemedyList(IntegerArray3D arr3D) {
        ArrayList<ArrayList> refinedList = new ArrayList<ArrayList>();
        sectionList = new ArrayList<HashMap<String, String>>();
        IntegerArray2D array = arr3D.get((int) (arr3D.size() - 1));
        for (int counter = 0; counter < array.size(); counter++) {
            ArrayList item = new ArrayList();
            IntegerArrayWrapper temp = array.get(counter);
            item.add(temp.get(0));
            item.add(temp.get(1));
            item.add(temp.get(2));
            item.add(temp.get(3));
            item.add("");
            refinedList.add(item);
        }
        return refinedList;
    }

    @Override
    public void onItemClick(HashMap<String, String> map) {
        Intent intent;
        Bundle extras;
        if (searchType == 3) {
            intent = new Intent(this, RepertoryDetails.class);
            extras = new Bundle();
            extras.putString("repertoryName", map.get("repertoryName"));
            extras.putString("symptomMap", AppUtils.toJson(map));
            intent.putExtras(extras);
            SearchActivity.this.setResult(RESULT_OK, intent);
            SearchActivity.this.finish();
        } else {
            if (!map.get("remedyCount").equalsIgnoreCase("0")) {
                intent = new Intent(this, SymptomData.class);
                extras = new Bundle();
                extras.putString("repertoryName", map.get("repertoryName"));
                extras.putString("symptomMap", AppUtils.toJson(map));
                intent.putExtras(extras);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onMoreClick() {
        resultAdapter = new SymptomAdapter(SearchActivity.this, buildResultList(results), R.layout.rep_symptom_item, SearchActivity.this, searchQuery, 0);
        resultList.setAdapter(resultAdapter);
        resultList.scrollToPosition(0);
        resultAdapter.notifyDataSetChanged();
        counterView.setText("Count : " + resultAdapter.getItemCount());
    }

    @Override
    public void onBackPressed() {
        // While the suggestion list is visible, the first back press only hides it; a later press
        // leaves the screen.
        if (suggestionList.isShown()) {
            suggestionList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only resource decides whether the screen is locked to portrait or to
        // landscape.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // Set landscape orientation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_search2);
        history = new AppPreferences(this);
        dataSource = new RepertoryBridge(this);
        helper = new FollowupManager(this);
        resultList = (RecyclerView) findViewById(R.id.listv_search_results);
        resultList.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        resultList.addItemDecoration(new DividerDecoration(this));

        counterView = (TextView) findViewById(R.id.txt_counter);
        // Without extras, the defaults stay in place: type 0 and both ids "-1".
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("searchType")) {
                searchType = b.getInt("searchType");
                if (searchType == 3) {
                    repertoryId = b.getString("reportoryID");
                    chapterId = b.getString("chapterID");
                } else if (searchType == 1) {
                    searchOption = 1;
                }
            }
        }
        // initViews must run before the searchWord branch, because it assigns searchEdit and
        // suggestionList, which that branch uses.
        initViews();
        if (this.getIntent().
                hasExtra("searchWord") && !TextUtils.isEmpty(this.getIntent().getStringExtra("searchWord"))) {
            String query = this.getIntent().getStringExtra("searchWord").trim();
            searchEdit.setText(query);
            suggestionList.setVisibility(View.GONE);
            searchQuery = query;
            // The arguments are repertory id, chapter id and query, the order that doInBackground
            // reads them in.
            new SearchTask().execute(repertoryId, chapterId, query);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items to the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_search:
                // Each call to initViews looks the views up again and adds one more text watcher
                // to the search field.
                initViews();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows sectionList as a single-choice dropdown under the given view and hides the dialog
     * layout's title and search box. The picked row is handled by SuggestionItemClickListener,
     * which receives both the popup and the list.
     */
    public void openSectionDialog(View view) {
        PopupWindow dialog = new PopupWindow(SearchActivity.this);
        LayoutInflater inflater = (LayoutInflater) SearchActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.grid_dialog, null);
        ((TextView) dialogView.findViewById(R.id.txt_dialog_title)).setVisibility(View.GONE);
        ((EditTextWithDeleteButton) dialogView.findViewById(R.id.edt_search)).setVisibility(View.GONE);
        ListView grd = (ListView) dialogView.findViewById(R.id.grd_dialog);
        grd.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Before Honeycomb the activated list-item layout is not available, so a plain item layout
        // is used.
        int singleChoice = (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_activated_1;
        SimpleAdapter adapter = new SimpleAdapter(this, sectionList, singleChoice, new String[]{"Title"},
                new int[]{android.R.id.text1});
        grd.setAdapter(adapter);
        grd.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        grd.requestFocus();
        dialog.setContentView(dialogView);
        dialog.setFocusable(true);
        // The width is a raw 300 pixels, not density-independent units.
        dialog.setWidth(300);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.showAsDropDown(view);
        grd.setOnItemClickListener(new SuggestionItemClickListener(SearchActivity.this, dialog, grd));
    }

    /**
     * A null or empty stored list is replaced with a new empty list, so callers never get null
     * from here.
     */
    public ArrayList<String> getRecentSearches() {
        recentSearches = history.getWords();
        recentSearches = (recentSearches == null || recentSearches.size() <= 0) ? new ArrayList<String>() : recentSearches;
        return recentSearches;
    }

    /**
     * Looks up the toolbar views, shows recent searches as the first suggestions, and attaches the
     * text, focus, editor and click listeners. The section and clear icons start hidden.
     */
    public void initViews() {
        ImageView backImage = (ImageView) findViewById(R.id.img_tool_back);
        final ImageView sectionImage = (ImageView) findViewById(R.id.img_tool_menu);
        sectionImage.setVisibility(View.GONE);
        final ImageView cancelImage = (ImageView) findViewById(R.id.img_tool_clear);
        cancelImage.setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.edt_tool_search);
        ImageView micImage = (ImageView) findViewById(R.id.img_tool_repertorisation);
        suggestionList = (ListView) findViewById(R.id.list_search);
        final TextView emptyText = (TextView) findViewById(R.id.txt_empty);
        ListViewHeightUtils.setListViewHeightBasedOnChildren(suggestionList);
        searchEdit.setHint("Search your symptom");
        SuggestionAdapter recentAdapter = new SuggestionAdapter(this, getRecentSearches(), false, new SuggestionListener(SearchActivity.this, emptyText, backImage, sectionImage));

        suggestionList.setVisibility(View.VISIBLE);
        suggestionList.setAdapter(recentAdapter);
        searchEdit.addTextChangedListener(new SearchTextWatcher(SearchActivity.this, backImage, sectionImage, recentAdapter, emptyText, cancelImage));

        searchEdit.setOnFocusChangeListener(new SearchFocusListener(SearchActivity.this, backImage, sectionImage, cancelImage));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(SearchActivity.this, emptyText, backImage, cancelImage, sectionImage));
        backImage.setOnClickListener(new SearchCancelListener(SearchActivity.this, backImage, cancelImage, sectionImage, emptyText));
        micImage.setOnClickListener(new RepertoireClickListener(SearchActivity.this));
        cancelImage.setOnClickListener(new ClearQueryListener(SearchActivity.this));
        sectionImage.setOnClickListener(new SectionClickListener(SearchActivity.this));

    }

    /**
     * An AsyncTask instance runs only once, so a new task is created for each search; its
     * parameters are repertory id, chapter id and query.
     */
    class SearchTask extends AsyncTask<String, Void, ArrayList<ArrayList>> {

        ProgressDialog progressDialog;

        @Override
        protected ArrayList<ArrayList> doInBackground(String... params) {
            // For type 1, searchOption is added as a fourth argument to query 143004.
            String strVals[];
            if (searchType == 1) {
                strVals = new String[]{params[0], params[1], params[2], "" + searchOption};
            } else {
                strVals = new String[]{params[0], params[1], params[2]};
            }

            // The result is kept on the activity so onMoreClick can rebuild from it later; both
            // this and the list building below run on the background thread.
            results = dataSource.fetchIntegerArray3D(143004, strVals);
            ArrayList<ArrayList> list = null;
            if (searchType == 1) {
                list = buildRemedyList(results);
            } else {
                list = buildResultList(results);
            }
            return list;
        }

        @SuppressLint("InlinedApi")
        @Override
        protected void onPostExecute(ArrayList<ArrayList> resultList) {
            super.onPostExecute(resultList);
            // An empty result still installs a new adapter over it, which clears the rows of any
            // earlier search.
            if (resultList == null || resultList.isEmpty()) {
                counterView.setText("");
                resultAdapter = new SymptomAdapter(SearchActivity.this, resultList, R.layout.rep_symptom_item, SearchActivity.this, searchQuery, 0);
                SearchActivity.this.resultList.setAdapter(resultAdapter);
                Toast.makeText(SearchActivity.this, "No result found.", Toast.LENGTH_SHORT).show();
            } else {
                // Type 2 labels the count like the "All" section, for example "All (12)"; every
                // other type shows "Count : 12".
                counterView.setText(searchType == 2 ? "All" + " (" + resultList.size() + ")" : "Count : " + resultList.size());
                // Only a search that returns results is added to the recent list.
                history.addRecentWord(searchQuery, 1);
                resultAdapter = new SymptomAdapter(SearchActivity.this, resultList, R.layout.rep_symptom_item, SearchActivity.this, searchQuery, searchType == 1 ? 1 : 0);
                SearchActivity.this.resultList.setAdapter(resultAdapter);
            }
            // The dialog was created in onPreExecute and is dismissed on both the empty and
            // non-empty paths.
            progressDialog.dismiss();
            SearchActivity.this.resultList.requestFocus();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SearchActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }
    }
}
