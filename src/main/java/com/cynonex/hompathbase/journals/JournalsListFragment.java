/*
 * Shows the journal catalogue in a RecyclerView fed by JournalCatalog items, narrowed to one
 * author when the catalogue's query is set. The author bar, its clear button and the authors
 * dialog (showGridDialog) change that query through their listeners. Item taps go to
 * JournalItemClickListener, which reaches selectionListener. The listener comes from newInstance
 * or, failing that, from the parent fragment or activity in onCreate.
 */
package com.cynonex.hompathbase.journals;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.journals.catalog.JournalCatalog;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;

/**
 * The journal catalogue: each journal expands into its articles, the list can be narrowed to one
 * author, and a tapped article goes to the ChapterSelectionListener.
 */
public class JournalsListFragment extends Fragment {
    FastItemAdapter<IItem> searchView;
    /**
     * The shared catalogue; its query field holds the chosen author's name, or is empty when no
     * author is chosen.
     */
    JournalCatalog suggestions;
    Dialog gridDialog;
    /** The author filter bar, shown while the list is narrowed to authorNameView's author. */
    LinearLayout searchPanel;
    TextView authorNameView;
    ChapterSelectionListener selectionListener;

    public interface ChapterSelectionListener {
        void onChapterSelected(String chapterId, String startIndex, String fileName, String title);
    }

    /**
     * The listener is stored only in the instance, not in its arguments, so a fragment recreated
     * by the system starts with it null, and onCreate fills it in.
     */
    public static JournalsListFragment newInstance(ChapterSelectionListener listener) {
        JournalsListFragment fragment = new JournalsListFragment();
        fragment.selectionListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks at the parent fragment first, then at the activity. If neither implements the
        // interface, selectionListener stays null.
        if (selectionListener == null) {
            if (getParentFragment() instanceof ChapterSelectionListener) {
                selectionListener = (ChapterSelectionListener) getParentFragment();
            } else if (getActivity() instanceof ChapterSelectionListener) {
                selectionListener = (ChapterSelectionListener) getActivity();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_journals_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_author).setOnClickListener(new ListAuthorsClickListener(this));
        view.findViewById(R.id.imgv_clear).setOnClickListener(new ClearSearchClickListener2(this));
        searchPanel = (LinearLayout) view.findViewById(R.id.lnl_author_filter);
        authorNameView = (TextView) view.findViewById(R.id.txt_author_name);
        // getInstance hands back the catalogue singleton, which is how the chosen author outlives
        // this fragment's view.
        suggestions = JournalCatalog.getInstance(getActivity());
        // The author chosen last stays in force until it is cleared.
        authorNameView.setText(suggestions.query);
        // The author bar shows only while a query is set. For example, a query "Smith" shows the
        // bar with that name, and an empty query hides it.
        searchPanel.setVisibility(suggestions.query.isEmpty() ? View.GONE : View.VISIBLE);

        searchView = new FastItemAdapter<>();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(searchView);
        // An empty query is passed as null, so the whole catalogue loads. Otherwise only that
        // author's entries load.
        searchView.add(suggestions.loadBooks(suggestions.query.isEmpty() ? null : suggestions.query, true));
        searchView.withOnClickListener(new JournalItemClickListener(this));
    }

    /** Lists the journals' authors; a tapped one narrows the catalogue to that author's articles. */
    public void showGridDialog(String title) {
        // Keeps at most one authors dialog open: an open one is dismissed before the new one
        // replaces it in gridDialog.
        if (gridDialog != null && gridDialog.isShowing()) {
            gridDialog.dismiss();
        }
        gridDialog = new Dialog(getActivity());
        gridDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridDialog.setContentView(R.layout.grid_dialog);
        ((TextView) gridDialog.findViewById(R.id.txt_dialog_title)).setText(title);
        // The authors list has no search box, unlike the pick lists of the patient form that use
        // the same layout.
        gridDialog.findViewById(R.id.edt_search).setVisibility(View.GONE);
        ListView listView = (ListView) gridDialog.findViewById(R.id.grd_dialog);
        // Each fetched row's "authorName" value fills the row's text1 view.
        listView.setAdapter(new SimpleAdapter(getActivity(), new HompathDataStore(getActivity()).fetchList(131200),
                R.layout.lv_layout, new String[]{"authorName"}, new int[]{android.R.id.text1}));
        listView.setOnItemClickListener(new AuthorItemClickListener(this));
        gridDialog.show();
    }
}
