/*
 * Shows every book from the shared ItemRepository in a selectable FastAdapter list, with a label
 * showing the item count. The fragment adds a search action to the options menu that opens
 * SearchActivity in repertory mode. Clicks on items go to RepertoryItemClickListener, and the
 * adapter's selection state is saved with the fragment.
 */
package com.cynonex.hompathbase.temp;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.remedy.decoration.DividerDecoration;
import com.cynonex.hompathbase.searchview.SearchActivity;
import com.cynonex.hompathbase.temp.items.ItemRepository;

public class RepertoryListFragment extends Fragment {

    private RecyclerView repertoryList;
    /**
     * Holds the books taken from the repository; its instance state is saved in
     * onSaveInstanceState.
     */
    private com.mikepenz.fastadapter.adapters.FastItemAdapter<com.mikepenz.fastadapter.IItem> repertoryAdapter;
    private TextView countLabel ;

    public RepertoryListFragment(){

    }

    public static RepertoryListFragment newInstance(){
        return new RepertoryListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.fragment_repertory_list, container, false);
        countLabel = (TextView) v.findViewById(R.id.txt_rep_name_count);

        repertoryAdapter = new com.mikepenz.fastadapter.adapters.FastItemAdapter<com.mikepenz.fastadapter.IItem>();
        repertoryList = (RecyclerView) v.findViewById(R.id.lv_repertory);
        repertoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        repertoryList.setItemAnimator(new com.mikepenz.itemanimators.SlideDownAlphaAnimator());
        repertoryList.setAdapter(repertoryAdapter);
        // Rows are assumed not to change the list's own size, which lets the RecyclerView skip
        // some layout passes.
        repertoryList.setHasFixedSize(true);
        repertoryList.addItemDecoration(new DividerDecoration(getActivity()));
        ItemRepository repo = ItemRepository.getInstance(getActivity());

        repertoryAdapter.withSelectable(true);
        // Items are added before the count label is set, so the label shows the number of books
        // loaded.
        repertoryAdapter.add(repo.getBooks());
        repertoryAdapter.withOnClickListener(new RepertoryItemClickListener(this));

        // Set once when the view is created; for example, 12 books give "Count: 12".
        countLabel.setText("Count: "+repertoryAdapter.getItemCount());

        return v;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The id must equal the value checked in onOptionsItemSelected.
        int SEARCH_ID=1101;
        MenuItem item = menu.add(Menu.NONE, SEARCH_ID, Menu.NONE, "Search Repertory");
        item.setIcon(R.drawable.search);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int SEARCH_ID = 1101;
        // Search type 2 opens the repertory search.
        if(item.getItemId() == SEARCH_ID){
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("searchType", 2);
            startActivity(intent);

            return true;
        }

        // False lets other handlers process items this fragment did not add.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu is never invoked, so the search item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter writes its selection state into the same bundle before the superclass saves
        // its own.
        repertoryAdapter.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

}
