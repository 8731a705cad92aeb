package app.remedy;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.remedy.binding.SearchTextWatcher;
import app.license.HompathDataStore;
import com.mikepenz.itemanimators.SlideDownAlphaAnimator;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;
import com.mikepenz.materialize.MaterializeBuilder;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.remedy.decoration.DividerDecoration;
import com.cynonex.hompathbase.search.SearchActivity;
import com.cynonex.hompathbase.temp.items.ItemRepository;
import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

import java.util.ArrayList;
import java.util.Set;

/**
 * Hosts the library list with its author filter and keeps a SelectionListener to pass back the
 * chosen item.
 */
public class SearchFragment extends Fragment implements ItemAdapter.ItemFilterListener {

  FastItemAdapter<IItem> adapter;
  LinearLayout authorFilterLayout;
  TextView authorNameView;
  ItemRepository itemRepository;
  private RecyclerView recyclerView;
  Dialog dialog;
  /**
   * The listener to pass back the outcome of the choice
   */
  SelectionListener listener;

  private EditTextWithDeleteButton searchField;
  private Button                   authorButton;
  private ImageView clearButton;

  /**
   * Function to get an instance of the fragment with the given listener attached
   *
   * @param   listener  The listener to pass back the outcome of the choice
   * @return          The instance of the fragment
   */

  public static SearchFragment newInstance(SelectionListener listener) {
    // The listener lives only in a field, not in arguments, so only instances built here have it
    // set.
    SearchFragment fragment = new SearchFragment();
    fragment.setListener(listener);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Inflates the list layout of the fragment
   *
   * @param   inflater              The layout inflater
   * @param   container             The top-level view within which the fragment resides
   * @param   savedInstanceState    Previous instance state in case of orientation change, null if
   *                                new creation is needed
   * @return                        The instaniated view object for the fragment
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_list_view, container, false);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Option menu just for the purpose of calling Search activity
    super.onCreateOptionsMenu(menu, inflater);
    // Item id 1201 is also checked in onOptionsItemSelected; change both together.
    MenuItem mi = menu.add(Menu.NONE, 1201, Menu.NONE, "Search Library");
    mi.setIcon(R.drawable.search);
    mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  /**
   * Customize the fragment by setting up a list view and the click handler, etc.
   * @param   savedInstanceState    Previous instances state useful to track any selection
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    MaterializeBuilder materializeBuilder = new MaterializeBuilder();
    materializeBuilder.withActivity(getActivity());
    materializeBuilder.build();

    // These views are looked up through getView(); a missing id gives null and the calls on it
    // fail.
    searchField       = (EditTextWithDeleteButton)getView() .findViewById(R.id
        .edt_search_in_lib);
    authorButton      = (Button)getView().findViewById(R.id.btn_author);
    authorButton.setOnClickListener(new AuthorsClickListener(this));

    authorFilterLayout= (LinearLayout) getView().findViewById(R.id
        .lnl_author_filter);
    authorNameView    = (TextView) getView().findViewById(R.id.txt_author_name);
    itemRepository    = ItemRepository.getInstance(getActivity());
    // The filter bar shows only when the repository title is non-empty; title must not be null, as
    // isEmpty is called on it directly.
    if (!itemRepository.title.isEmpty()) {
      authorNameView.setText(itemRepository.title);
      authorFilterLayout.setVisibility(View.VISIBLE);
    } else {
      authorFilterLayout.setVisibility(View.GONE);
    }
    clearButton       = (ImageView) getView().findViewById(R.id.imgv_clear);
    clearButton.setOnClickListener(new ResetSearchClickListener(this));

    // Initialize the list
    adapter = new FastItemAdapter<>();
    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setItemAnimator(new SlideDownAlphaAnimator());
    recyclerView.setAdapter(adapter);
    // Fixed size lets the list skip measuring itself again when only its items change.
    recyclerView.setHasFixedSize(true);

    recyclerView.addItemDecoration(new DividerDecoration(getActivity()));
    adapter.withSelectable(true);
    // Items are loaded before withSavedInstanceState so the saved positions refer to this list.
    adapter.add(itemRepository.getCategories(getResources()
        .getStringArray(R.array.liblist), null, false));
    adapter.withSavedInstanceState(savedInstanceState);
    adapter.withOnClickListener(new ListItemClickListener(this));

    searchField.editText.addTextChangedListener(new LibrarySearchTextWatcher(this));
    // Re-select the first remembered item when the layout is not portrait only
    Set<Integer> set = adapter.getSelections();
    // When landscape is allowed, one saved position is selected again; with several saved
    // positions, Set order decides which one.
    if (!getResources().getBoolean(R.bool.portrait_only) &&
        !set.isEmpty()) {
      adapter.select(set.iterator().next(), true);
    }

  }



  /**
   * Shows a dialog listing the records fetched for param, with a search field that filters them.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void showGridDialog(String name, String[] param) {

    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

    // Only one dialog is kept in the field, so a showing one is dismissed before the reference is
    // replaced.
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    }

    dialog = new Dialog(getActivity());
    // Window features must be requested before setContentView, or Android throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.grid_dialog);
    TextView _title = (TextView) dialog.findViewById(R.id.txt_dialog_title);

    _title.setText(name);


    final EditTextWithDeleteButton searchField = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
    searchField.setVisibility(View.VISIBLE);

    ListView grid_list = (ListView) dialog.findViewById(R.id.grd_dialog);

    grid_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    HompathDataStore hds = new HompathDataStore(getActivity());
    ArrayList dataList = hds.fetchRecords(130000, param);
    // Title carries the record count, e.g. "Chapters (12)" for twelve records;
    // ProgressTextListener gets the view and the base name.
    _title.setText(name + " (" + dataList.size() + ")");
    FilterableListAdapter _adapter = new FilterableListAdapter(getActivity(), dataList, R.layout
        .lv_layout, new String[]{"text"}, new int[]{android.R.id.text1},
        new ProgressTextListener(this, _title, name));
    SearchTextWatcher watcher = new SearchTextWatcher(_adapter);
    searchField.editText.addTextChangedListener(watcher);
    grid_list.setAdapter(_adapter);

    grid_list.requestFocus();
    dialog.show();

    // Item clicks go to ChapterItemClickListener; it is attached after the dialog is shown.
    grid_list.setOnItemClickListener(new ChapterItemClickListener(this));

  }

  /**
   * Function to attach a listener to this fragment to pass back the result of the selection
   * @param   listener        The listener object
   */
  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  @Override
  public void itemsFiltered() {
  }

  /**
   * Save any state changes so that they can be taken care of if this is a condition of fragment
   * recreation
   *
   * @param   outState      Bundle to store state parameters before an expected death
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saved positions are read back by withSavedInstanceState in onViewCreated.
    adapter.saveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  /**
   * Interface that specifies the method to be implemented by the listener of this fragment
   */
  public interface SelectionListener {
    /**
     * The method which receives the chosen item
     */
    void onItemChosen(String searchText, String chmId, String chpSec);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    // Only item 1201 is handled: it opens SearchActivity and consumes the event; other items
    // return false.
    if (item.getItemId() == 1201) {
      Intent intent = new Intent(getActivity(), SearchActivity.class);
      startActivity(intent);
      return true;
    }
    return false;
  }
}
