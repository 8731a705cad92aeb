/*
 * Runs a journal-wide search in the background and lists the hits, with a popup filter by book.
 * startSearch starts a SearchTask. Its doInBackground reads hit indexes per book from the data
 * store and builds two things: flat result rows, and filter entries with per-book counts. Its
 * onPostExecute hands the rows to a ResultAdapter and shows the filter label. Tapping a result
 * turns the looked-up record map into a LibraryInfoEntity and passes it, with the search words, to
 * the hosting activity. The task writes journalName, searchWords and filterItems on its worker
 * thread, and the main thread reads them once it has finished.
 */
package com.cynonex.hompathbase.journals;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.element.LibraryInfoEntity;
import app.license.HompathDataStore;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.swig.IntegerArray2D;
import com.cynonex.swig.IntegerArray3D;
import com.cynonex.swig.IntegerArrayWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class JournalsSearchResultFragment extends android.support.v4.app.Fragment implements ResultAdapter.OnResultSelectedListener {
    /**
     * Last query passed to startSearch.
     */
    String query;
    private HompathDataStore bookDatabase;
    ResultAdapter resultAdapter;
    OnFilterSelectedListener filterListener;
    HashMap<String, String> selectedItem;
    /**
     * Filter entries built by SearchTask. Index 0 is the "All" entry with the total hit count,
     * followed by one entry per book with hits, where books 10 to 13 are merged into one entry.
     * Each map's "Title" is the text the popup shows.
     */
    ArrayList<HashMap<String, String>> filterItems;
    TextView filterTextView;
    ListView resultListView;
    SearchView searchView;
    String journalName;
    /**
     * Words returned by the data store for the last search, forwarded with every selected result;
     * empty until a search has finished.
     */
    String searchWords = "";
    /**
     * Most recent task, kept so onDetach and onActivityCreated can tie its progress dialog to the
     * current activity.
     */
    SearchTask searchTask;

    static {
        // Loads the native library HompathModule once, when the class is initialised, before any
        // instance is created.
        System.loadLibrary("HompathModule");
    }

    /**
     * One listener per fragment, attached to the list each time results are posted.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ResultItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_journals_search_result, container, false);
    }

    /**
     * Implemented by the host activity; receives the chosen result as a LibraryInfoEntity along
     * with the search words.
     */
    public interface OnFilterSelectedListener {
        public void onFilterSelected(LibraryInfoEntity entity, String text);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Whatever getActivity() returns must implement OnFilterSelectedListener. The cast fails here
            // rather than on the first tapped result, and the rethrown exception keeps only the
            // message.
            filterListener = (OnFilterSelectedListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement filterSelectionClick");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses the running task's dialog so it is not left bound to the departing activity;
        // onActivityCreated shows a new one if the task is still running.
        if (searchTask != null && searchTask.progressDialog != null) {
            searchTask.progressDialog.dismiss();
        }
    }

    @TargetApi(11)
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflator) {
        super.onCreateOptionsMenu(menu, inflator);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflator.inflate(R.menu.menu_main2, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Keeps the search field expanded in the action bar instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("Enter the search text here...");
        // Replace the search icons and background through the SearchView's private fields
        try {
            // mSearchButton and mSearchEditFrame are private framework fields; if a platform lacks
            // them, NoSuchFieldException is logged and the default look stays.
            Field searchButtonField = SearchView.class.getDeclaredField("mSearchButton");
            searchButtonField.setAccessible(true);
            ((ImageView) searchButtonField.get(searchView)).setImageResource(R.drawable.search);
            Field searchLayoutField = SearchView.class.getDeclaredField("mSearchEditFrame");
            searchLayoutField.setAccessible(true);
            LinearLayout searchLayout = (LinearLayout) searchLayoutField.get(searchView);
            ((ImageView) searchLayout.getChildAt(0)).setImageResource(R.drawable.search);
            searchLayout.setBackgroundResource(R.drawable.textfield_searchview_holo_light);
        } catch (NoSuchFieldException e) {
            Log.e("fsdfs", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            Log.e("asads", e.getMessage(), e);
        }
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // Links the view to the searchable configuration of the current activity's component.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data store is created per view, bound to the current activity; SearchTask reads
        // through it on the worker thread.
        bookDatabase = new HompathDataStore(getActivity());
        resultListView = (ListView) view.findViewById(R.id.listView_search_filter);
        resultListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        filterTextView = (TextView) view.findViewById(R.id.txt_filter);
        // The filter label stays hidden until a search finishes and onPostExecute shows it with
        // the total count.
        filterTextView.setVisibility(View.INVISIBLE);
        filterTextView.setText("All");
        filterTextView.setOnClickListener(new FilterClickListener(this));
    }

    @TargetApi(11)
    public void showFilterPopup(View anchor, String title) {
        PopupWindow popup = new PopupWindow(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.grid_dialog, null);
        TextView titleView = (TextView) layout.findViewById(R.id.txt_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(View.GONE);
        EditTextWithDeleteButton editText = (EditTextWithDeleteButton) layout.findViewById(R.id.edt_search);
        editText.setVisibility(View.GONE);
        ListView gridView = (ListView) layout.findViewById(R.id.grd_dialog);
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Each row shows the "Title" value of a filter map, for example "All (5)", in text1.
        String[] informations = new String[]{"Title"};
        int[] ids = new int[]{android.R.id.text1};
        // The activated row layout, which marks the checked row, exists from API 11; older
        // releases fall back to the plain row.
        int itemLayoutResource = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
        // filterItems is filled only by a finished SearchTask, so a search must have completed
        // before the popup is opened.
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), filterItems, itemLayoutResource,
                informations, ids);
        gridView.setAdapter(adapter);
        gridView.requestFocus();
        // Focusable so the popup receives touches and keys and the list can be picked.
        popup.setFocusable(true);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(layout);
        // show the popup
        popup.showAsDropDown(anchor);
        // The item listener receives the popup and the list along with this fragment.
        gridView.setOnItemClickListener(new FilterItemClickListener(this, popup, gridView));
    }

    @Override
    public void onResultSelected(HashMap<String, String> item) {
        LibraryInfoEntity entity = new LibraryInfoEntity();
        entity.id = item.get("id");
        entity.startIndex = item.get("startIndex");
        entity.fileName = item.get("fileName");
        entity.chapterName = item.get("chapterName");
        entity.libraryName = journalName;
        filterListener.onFilterSelected(entity, searchWords);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retained instance: the fragment and its running searchTask survive a configuration
        // change, and onActivityCreated then runs again for the new activity.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        // If a search is still running after the activity was recreated, a fresh progress dialog
        // is shown in the new activity; onPostExecute dismisses whichever dialog is current.
        if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            searchTask.progressDialog = new ProgressDialog(getActivity());
            searchTask.progressDialog.setMessage("Loading");
            searchTask.progressDialog.show();
        }
    }

    /**
     * Starts a background search of the journals library: params[0] is the library name from
     * resources and params[1] is the query. It must be called on the main thread, as
     * AsyncTask.execute requires. Each call replaces searchTask, so only the newest task is
     * tracked.
     */
    @TargetApi(11)
    public void startSearch(String searchQuery) {
        query = searchQuery;
        SearchTask task = new SearchTask();
        searchTask = task;
        String[] params = new String[2];
        params[0] = getString(R.string.cJournals);
        params[1] = query;
        task.execute(params);
    }

    /**
     * Each result row holds five values: four integers from the index lookup, then at index 4 the
     * filter id of the book the hit belongs to.
     */
    class SearchTask extends AsyncTask<String, Void, ArrayList<ArrayList>> {
        ProgressDialog progressDialog;

        @Override
        protected ArrayList<ArrayList> doInBackground(String... queries) {
            journalName = queries[0];
            // indexes holds one IntegerArray2D per book, each inner entry being one hit. It is
            // matched to the book list fetched below by position i, so both must list the books in
            // the same order.
            IntegerArray3D indexes = bookDatabase.fetchIntegerArray3D(1300024, new String[]{journalName, queries[1]});
            // The "words" entry of this record becomes searchWords, which is handed on with each
            // selected result.
            searchWords = bookDatabase.fetchRecord(1300024, new String[0]).get("words");
            ArrayList<ArrayList> resultList = new ArrayList<ArrayList>();
            // Filter
            filterItems = new ArrayList<HashMap<String, String>>();
            ArrayList<HashMap<String, String>> item = bookDatabase.fetchList(131000);
            // Entry 0 is the "All" filter with id -1; its Title gets the total count after the
            // loop.
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("id", "-1");
            hashMap.put("text", "All");
            hashMap.put("Title", "All");
            filterItems.add(hashMap);
            int totalCount = 0;
            HashMap<String, String> groupedItem = null;
            int groupedCount = 0;
            HashMap<String, String> addButamValue = null;
            for (int i = 0; i < indexes.size(); i++) {
                // Ignore books with 0 result
                IntegerArray2D array1 = indexes.get(i);
                if (array1.size() == 0)
                    continue;
                if (item.get(i).get("id").equals("10") || item.get(i).get("id").equals("11") || item.get(i).get("id").equals("12") || item.get(i).get("id").equals("13")) {
                    // Books 10 to 13 share a single filter entry
                    if (groupedItem == null) {
                        groupedItem = item.get(i);
                        groupedItem.put("Title", item.get(i).get("bookName") + " (" + array1.size() + ")");
                        // Size starts at 0 so the pass below adds this book's hits exactly once.
                        groupedItem.put("Size", "0");
                        filterItems.add(groupedItem);
                    }
                    // The merged entry keeps the first grouped book's id, but each pass rewrites
                    // its Title with the current book's name. For example, 3 hits in book 10 then
                    // 2 in book 12 give Size 5 and Title "<book 12 name> (5)", and all 5 rows
                    // carry book 10's id for filtering.
                    groupedItem = item.get(item.indexOf(groupedItem));
                    groupedCount = (int) (Integer.parseInt(groupedItem.get("Size")) + array1.size());
                    groupedItem.put("Title", item.get(i).get("bookName") + " (" + groupedCount + ")");
                    groupedItem.put("Size", groupedCount + "");
                    addButamValue = groupedItem;
                } else {
                    // Any other book gets its own entry; the map from the book list is modified in
                    // place with Title and Size.
                    addButamValue = item.get(i);
                    addButamValue.put("Title", item.get(i).get("bookName") + " (" + array1.size() + ")");
                    addButamValue.put("Size", array1.size() + "");
                    filterItems.add(addButamValue);
                }
                // Sum of hits over all books, including grouped ones, used for the "All" title.
                totalCount = (int) (totalCount + array1.size());
                // Add Items
                for (int j = 0; j < array1.size(); j++) {
                    IntegerArrayWrapper array2 = array1.get(j);
                    ArrayList<Object> book = new ArrayList<Object>();
                    // The first four ints of each hit; the first three later key the record lookup
                    // in ResultAdapter.getView.
                    book.add(array2.get(0));
                    book.add(array2.get(1));
                    book.add(array2.get(2));
                    book.add(array2.get(3));
                    // 4 For Filter
                    book.add(addButamValue.get("id"));
                    resultList.add(book);
                }
            }
            // Update First Title
            filterItems.get(0).put("Title", "All" + " (" + totalCount + ")");
            return resultList;
        }

        @SuppressLint("InlinedApi")
        @Override
        protected void onPostExecute(ArrayList<ArrayList> results) {
            super.onPostExecute(results);
            if (results == null || results.isEmpty()) {
                Toast toast = Toast.makeText(JournalsSearchResultFragment.this.getActivity(), "No result found.", Toast.LENGTH_SHORT);
                toast.show();
                resultAdapter = new ResultAdapter(JournalsSearchResultFragment.this.getActivity(), journalName, results,
                        R.layout.search_item, JournalsSearchResultFragment.this);
            } else {
                resultAdapter = new ResultAdapter(JournalsSearchResultFragment.this.getActivity(), journalName, results,
                        R.layout.search_item, JournalsSearchResultFragment.this);
            }
            resultListView.setAdapter(resultAdapter);
            resultListView.setOnItemClickListener(itemClickListener);
            // Shows the "All" entry, for example "All (5)".
            filterTextView.setText(filterItems.get(0).get("Title"));
            filterTextView.setVisibility(View.VISIBLE);
            // Dismisses the dialog currently on the task, which may be the one onActivityCreated
            // made after recreation.
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is bound to the activity at start; onActivityCreated swaps in a new one
            // if the activity is recreated mid-search.
            progressDialog = new ProgressDialog(JournalsSearchResultFragment.this.getActivity());
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }
    }
}
