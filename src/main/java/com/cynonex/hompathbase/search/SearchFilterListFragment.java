/*
 * Runs a word search over a book collection and shows the hits. runSearch starts SearchTask, which
 * in the background asks HompathDataStore for hits grouped by section, turns each hit into a
 * SearchItem and builds a filter list of sections with hit counts. On the main thread the task
 * copies the book, keywords and filter list into the fragment and sets a new SearchResultAdapter
 * on filterList. The filter label opens the collection menu, the filter button opens the section
 * popup, and a tapped hit goes to the host activity as a LibraryInfoEntity. onViewCreated must run
 * before runSearch, and the host must implement FilterSelectionListener.
 */
package com.cynonex.hompathbase.search;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.element.LibraryInfoEntity;
import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.search.items.SearchItem;
import com.cynonex.swig.IntegerArray2D;
import com.cynonex.swig.IntegerArray3D;
import com.cynonex.swig.IntegerArrayWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFilterListFragment extends android.support.v4.app.Fragment implements SearchResultAdapter.OnResultClickListener {
    // Loads the native HompathModule library.
    static {
        // Runs once, when the class is first loaded, so the library is in place before any
        // instance is made.
        System.loadLibrary("HompathModule");
    }

    String currentQuery;

    private HompathDataStore searchEngine;
    /**
     * Null until the first search completes. Each row has "id", "text" and "Title" keys, and row 0
     * is the "All" row.
     */
    ArrayList<HashMap<String, String>> filterItems;
    TextView filterLabel;
    ListView filterList;
    /**
     * The host activity, set in onAttach.
     */
    FilterSelectionListener filterListener;
    ImageView filterButton;
    /**
     * Replaced by a new adapter after every search; FilterItemClickListener filters it.
     */
    SearchResultAdapter resultAdapter;
    private AppPreferences historyStore;
    private String keywords = "";
    /**
     * Book of the last completed search; it becomes the libraryId of the entity built in
     * onResultClick.
     */
    private String currentBook;

    public SearchFilterListFragment() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.search_filter_list, container, false);
    }

    /**
     * Casts the host to FilterSelectionListener; a host without that interface fails here with a
     * ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.filterListener = (SearchFilterListFragment.FilterSelectionListener)this.getActivity();
        } catch (ClassCastException exception) {
            throw new ClassCastException(activity.toString() + " must implement filterSelectionClick");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.historyStore = new AppPreferences(this.getActivity());
        this.searchEngine = new HompathDataStore(this.getActivity());
        this.filterList = (ListView)view.findViewById(R.id.listView_search_filter);
        this.filterLabel = (TextView)view.findViewById(R.id.txt_filter);
        // The label starts with no tag, so the first search uses the collection argument given to
        // runSearch.
        this.filterLabel.setText("Materia Medica");
        this.filterLabel.setOnClickListener(new FilterMenuClickListener(this));
        this.filterButton = (ImageView)view.findViewById(R.id.imgv_filter_dialog);
        this.filterButton.setOnClickListener(new FilterClearClickListener(this));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showFilterPopup(View anchor, String title) {
        // On API 11 and above, the activated row layout highlights the chosen row in single-choice
        // mode.
        int layout = Build.VERSION.SDK_INT >= 11 ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
        final PopupWindow popup = new PopupWindow(this.getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewGroup = layoutInflater.inflate(R.layout.grid_dialog, null);
        TextView title_tv = (TextView) viewGroup.findViewById(R.id.txt_dialog_title);
        title_tv.setText(title);
        title_tv.setVisibility(View.GONE);
        EditTextWithDeleteButton search_edt = (EditTextWithDeleteButton) viewGroup.findViewById(R.id.edt_search);
        search_edt.setVisibility(View.GONE);
        ListView listView = (ListView) viewGroup.findViewById(R.id.grd_dialog);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Each row's "Title" value fills text1, for example "All (12)".
        listView.setAdapter(new SimpleAdapter(this.getActivity(), filterItems, layout, new String[]{"Title"}, new int[]{android.R.id.text1}));
        listView.requestFocus();
        // Focusable lets the popup's list take focus and input; the width is a fixed 400 pixels
        // and the height wraps the content.
        popup.setFocusable(true);
        popup.setWidth(400);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(viewGroup);
        popup.showAsDropDown(anchor);
        listView.setOnItemClickListener(new FilterItemClickListener(this, popup, listView));
    }

    /**
     * A tag on the filter label overrides the collection argument. The tag is read before
     * resetFilterLabel runs, so with someAction true this search still uses the earlier tag, and
     * only later searches see the Materia Medica code. On the first search from SearchActivity the
     * tag is null, so defaultFilter is used.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void runSearch(String query, String collection, boolean someAction){
        currentQuery = query;
        if(filterLabel.getTag()!=null) collection = filterLabel.getTag().toString();
        if(someAction) this.resetFilterLabel();
        new SearchTask().execute(new String[]{collection, currentQuery});
    }

    /**
     * Builds the entity from the hit's "id", "fileId" and "chapterName" values plus the book of
     * the last completed search, then hands it to the host together with searchKey.
     */
    @Override
    public void onResultClick(HashMap<String, String> item, String searchKey) {
        LibraryInfoEntity libraryInfoEntity = new LibraryInfoEntity();
        libraryInfoEntity.id = item.get("id");
        libraryInfoEntity.fileId = item.get("fileId");
        libraryInfoEntity.chapterName = item.get("chapterName");
        libraryInfoEntity.libraryId = currentBook;

        this.filterListener.onFilterSelected(libraryInfoEntity,searchKey);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void resetFilterLabel() {
        this.filterLabel.setText("Materia Medica");
        // Stores the code as an Integer; runSearch turns it back into text with toString.
        this.filterLabel.setTag(Integer.parseInt(this.getString(R.string.cMateriaMedica)));
    }

    /**
     * Expects the collection code in params[0] and the query in params[1], and shows a progress
     * dialog until the results are bound.
     */
    class SearchTask extends AsyncTask<String, Void, ArrayList<SearchItem>> {
        ProgressDialog progressDialog;
        String query = "";
        // Built in the background and copied to the fragment in onPostExecute.
        String currentBook;
        String keywords = "";
        ArrayList<HashMap<String, String>> filterItems;

        @Override
        protected ArrayList<SearchItem> doInBackground(String... params) {
            currentBook = params[0];
            query = params[1];
            // Outer index j of the result matches row j of the filter list fetched below, so that
            // list must have at least array3D.size() rows. Each innermost array holds the section,
            // rubric and remedy ids at indices 0, 1 and 2.
            IntegerArray3D array3D = searchEngine.fetchIntegerArray3D(1300024,new String[] {currentBook, params[1]});

            // The keywords come from the "words" field of a record fetched with no arguments, and
            // are later given to the result adapter.
            keywords = (String)searchEngine.fetchRecord(1300024,new String[]{}).get("words");
            filterItems = new ArrayList<>();
            ArrayList<HashMap<String, String>> filterList = searchEngine.fetchRecords(1300022,new String[] {currentBook});

            // The "All" row is added first with id "-1", which FilterItemClickListener treats as
            // no filter; its Title is filled in after the loop.
            HashMap<String, String > emptyFilter = new HashMap<>();
            emptyFilter.put("id", "-1");
            emptyFilter.put("text", "All");
            emptyFilter.put("Title", "All");
            filterItems.add(emptyFilter);
            ArrayList<SearchItem> items = new ArrayList<>();
            int all = 0;
            Log.i("Size", array3D.size()+" ");
            for (int j = 0; j < array3D.size(); j++) {
                IntegerArray2D array2D = array3D.get(j);
                // Sections without hits are left out of the popup. A section whose text is
                // "Chapter" and which has 5 hits gets the Title "Chapter (5)". The map from
                // fetchRecords is changed in place.
                if(array2D.size() != 0) {
                    filterList.get(j).put("Title", filterList.get(j).get("text") + " (" + array2D.size() + ")");
                    filterItems.add(filterList.get(j));
                }
                Log.i("Size", array2D.size()+" ");
                // Totals every section, so hit counts of 3 and 2 give "All (5)" once the loop
                // ends.
                all+=array2D.size();
                for (int i = 0; i < array2D.size(); i++) {
                    IntegerArrayWrapper array = array2D.get(i);
                    SearchItem repItem = new SearchItem(currentBook);
                    repItem.setSectionId(array.get(0));
                    repItem.setRubricId(array.get(1));
                    repItem.setRemedyId(array.get(2));
                    // Each item carries its section's filter id, the value a popup row passes to
                    // the result filter.
                    repItem.setSearchKey(filterList.get(j).get("id"));
                    items.add(repItem);
                }
            }
            filterItems.get(0).put("Title","All ("+all+")");
            return items;
        }

        /**
         * Runs on the main thread and dismisses the dialog. Even when the list is empty, it
         * records the query in the recent words and binds a new adapter, which replaces the older
         * results.
         */
        @Override
        @SuppressLint("InlinedApi")
        protected void onPostExecute(ArrayList<SearchItem> items) {
            super.onPostExecute(items);
            this.progressDialog.dismiss();
            if (items != null) {
                if (items.isEmpty()) {
                    Toast.makeText(getActivity(), "No result found.", Toast.LENGTH_SHORT).show();
                }
                historyStore.addRecentWord(query, 2);
                SearchFilterListFragment.this.currentBook = currentBook;
                SearchFilterListFragment.this.keywords = keywords;
                SearchFilterListFragment.this.filterItems = filterItems;

                resultAdapter = new SearchResultAdapter(getActivity(), currentBook ,items, R.layout.search_item, SearchFilterListFragment.this, keywords);
                filterList.setAdapter(resultAdapter);

            }
        }

        /**
         * Shows the progress dialog before the background work starts; onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(SearchFilterListFragment.this.getActivity());
            this.progressDialog.setMessage("Loading");
            this.progressDialog.show();
        }
    }

    /**
     * Implemented by the host activity to receive the chosen hit and the search words.
     */
    public interface FilterSelectionListener {
        void onFilterSelected(LibraryInfoEntity libraryInfoEntity, String words);
    }
}
