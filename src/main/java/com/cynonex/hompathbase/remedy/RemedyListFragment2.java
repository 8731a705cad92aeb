/*
 * Fragment that lists every remedy from the shared ItemRepository in a FastAdapter-backed
 * RecyclerView with a search box. Clicks go to DialogItemSelectListener, and typed text goes
 * through SearchTextWatcher. RemedyFilterPredicate decides which rows stay. After each filter pass
 * the adapter calls itemsFiltered(), which refreshes the count. The last search label and selected
 * position are restored from the repository when the view is created.
 */
package com.cynonex.hompathbase.remedy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.remedy.decoration.DividerDecoration;
import com.cynonex.hompathbase.temp.items.ItemRepository;

/**
 * Lists all remedies with a search field and a total count; itemsFiltered() rewrites the count text.
 */
public class RemedyListFragment2 extends Fragment implements com.mikepenz.fastadapter.adapters.ItemAdapter.ItemFilterListener {

    public RecyclerView recyclerView;
    com.mikepenz.fastadapter.adapters.FastItemAdapter<com.mikepenz.fastadapter.IItem> adapter;
    ItemRepository repository;
    RemedySelectionListener listener;
    private TextView totalCountView;
    private EditTextWithDeleteButton searchField;

    /**
     * The selection callback is stored on the instance by the setter rather than passed in the
     * fragment's arguments.
     */
    public static RemedyListFragment2 newInstance(RemedySelectionListener listener) {
        RemedyListFragment2 remFragment = new RemedyListFragment2();
        remFragment.setListener(listener);
        return remFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remedies_list, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        totalCountView = (TextView) v.findViewById(R.id.txt_conter);
        searchField = (EditTextWithDeleteButton) v.findViewById(R.id.edt_search);

        adapter = new com.mikepenz.fastadapter.adapters.FastItemAdapter<>();

        recyclerView = (RecyclerView) v.findViewById(R.id.lst_remedies);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new com.mikepenz.itemanimators.SlideDownAlphaAnimator());
        recyclerView.setAdapter(adapter);
        // Row size changes do not alter the list's own size, so the layout can skip re-measuring
        // it on item changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerDecoration(getActivity()));

        // The repository is a shared instance, so selectedPosition and label outlast this fragment.
        repository = ItemRepository.getInstance(getActivity());

        adapter.withSelectable(true);
        adapter.add(repository.getRemedies());
        adapter.withOnClickListener(new DialogItemSelectListener(this));
        adapter.withFilterPredicate(new RemedyFilterPredicate(this));
        // Registering this fragment here is what makes itemsFiltered() run after each filter pass.
        adapter.getItemAdapter().withItemFilterListener(this);
        // The count is set here once; itemsFiltered() sets the same text again later.
        totalCountView.setText("Total Remedies: " + adapter.getItemCount());

        // Restores the scroll position the repository kept from the last selection.
        recyclerView.scrollToPosition(repository.selectedPosition);

        // The watcher is added before the saved label is put back, so the restored text passes
        // through it just like typed text.
        searchField.editText.addTextChangedListener(new SearchTextWatcher(this));

        // An empty saved label leaves the field untouched, so the full list is shown.
        if (!repository.label.isEmpty()) searchField.editText.setText(repository.label);

        // Without the portrait_only flag, the second argument makes FastAdapter fire the selection
        // event as well as mark the row. In portrait-only mode the row is only marked as selected.
        if (!getResources().getBoolean(R.bool.portrait_only))
            adapter.select(repository.selectedPosition, true);
        else adapter.select(repository.selectedPosition);
    }

    public void setListener(RemedySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void itemsFiltered() {
        // getItemCount() now counts only the rows that passed the filter, so 500 remedies narrowed
        // by typing to 12 show "Total Remedies: 12".
        totalCountView.setText("Total Remedies: " + adapter.getItemCount());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the adapter's selection state into the bundle before the fragment's own state is
        // saved.
        adapter.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    /**
     * Callback for a chosen remedy, receiving its label, kind and code.
     */
    public interface RemedySelectionListener {
        void onRemedySelected(String label, String remedyKind, String remedyCode);
    }
}
