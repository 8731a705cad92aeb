/*
 * Lists the favourite remedies from FavoritesStore in a searchable list and reports the pair to
 * compare to the host activity through OnRemediesChosenListener. The pair is the rows at fromIndex
 * and toIndex, 0 and 1 at first; updateSelection checks those rows and sends the ids found under
 * dataKeys[0]. loadRemedies sets the adapter and dataKeys, so it has to run before
 * updateSelection. showRemedyDialog opens a searchable dialog over a remedy list from
 * HompathDataStore, and closing it resets the pair, reloads and reports again.
 */
package com.cynonex.hompathbase.remedy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.adapter.CheckableRemedyAdapter;
import app.adapter.SelectedRemedyAdapter;
import app.remedy.binding.SearchTextWatcher;
import app.element.RemedyEntity;
import app.license.ErrorCodeTable;
import app.license.HompathDataStore;
import app.session.FavoritesStore;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.temp.items.ItemRepository;

import java.util.ArrayList;
import java.util.HashMap;

public class RemedyListFragment extends android.support.v4.app.Fragment {
    public ListView listView;
    public TextView infoText;
    public EditTextWithDeleteButton searchBox;
    public TextView addButton;
    public TextView doneButton;
    public TextView editButton;
    public TextView removeAllButton;

    /**
     * Loaded in loadRemedies; dataKeys[0] is the map key under which updateSelection reads each
     * row's id.
     */
    public String[] dataKeys;
    /**
     * Taken from the param1 and param2 arguments in onCreate; null when the fragment has no
     * arguments.
     */
    private String firstArgument;
    private String secondArgument;

    /**
     * Set in onAttach and cleared in onDetach; updateSelection calls it, so it may only run while
     * attached.
     */
    private OnRemediesChosenListener listener;
    /**
     * Ids of the two checked rows, cleared and refilled on each updateSelection.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * List positions of the pair updateSelection checks and reports; DialogDismissListener resets
     * them to 0 and 1, and equal values report no pair.
     */
    int toIndex = 1;
    int fromIndex = 0;

    /**
     * The last dialog opened by showRemedyDialog; DialogDoneClickListener dismisses whichever one
     * this field points to.
     */
    public Dialog dialog;

    // Watcher currently attached to the search box, replaced on each reload.
    private SearchTextWatcher searchWatcher;

    // Reads the fragment arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }

    }

    // Inflates the compare list and wires up its list and buttons.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_remedy_compare, container,
                false);

        listView = (ListView) v.findViewById(R.id.listv_optional_frag);
        searchBox = (EditTextWithDeleteButton) v.findViewById(R.id.edt_df_search);
        infoText = (TextView) v.findViewById(R.id.txt_infotext);

        // Needs listView and searchBox found above, since loadRemedies sets the adapter and uses
        // the search box's edit text.
        loadRemedies(true);

        // Only the two-pane layout reports a pair right away; this runs after onAttach, so the
        // listener is already set.
        if (getActivity().findViewById(R.id.fragment_compare_list) != null) {
            updateSelection();
        }

        addButton = (TextView) v.findViewById(R.id.btn_add_remedies);
        addButton.setOnClickListener(new OpenRemediesListener(this));
        listView.setOnItemClickListener(new SectionItemClickListener(this));

        editButton = (TextView) v.findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new BackClickListener(this));

        doneButton = (TextView) v.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new ShowPanelClickListener(this));

        removeAllButton = (TextView) v.findViewById(R.id.btn_remove_all);
        removeAllButton.setOnClickListener(new RemoveAllClickListener(this));

        return v;
    }

    /**
     * Implemented by the host activity; it receives the chosen ids, or an empty array when no pair
     * can be formed.
     */
    public interface OnRemediesChosenListener {
        public void onRemediesChosen(RemedyEntity remedyEntity);
    }

    // The host activity has to receive the chosen remedies.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the interface fails here, at attach time, rather than
        // when a choice is first reported.
        try {
            listener = (OnRemediesChosenListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // updateSelection calls the listener, so it must not run after this point.
        listener = null;
    }

    /**
     * Opens a centred, untitled dialog with a searchable single-choice list from HompathDataStore,
     * titled with the given text and the item count, e.g. "Remedies (240)".
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showRemedyDialog(String title) {
        // Hide the soft keyboard.
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
                0);
        // A visible dialog is closed first, which also runs its dismiss listener and reports the
        // default pair.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // A new dialog each time; the field now points to it, so the done button and later calls
        // act on this one.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        final EditTextWithDeleteButton searchEdit = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        searchEdit.setVisibility(View.VISIBLE);
        final ListView grid = (ListView) dialog.findViewById(R.id.grd_dialog);
        grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        final TextView doneButton = (TextView) dialog.findViewById(R.id.btn_done);
        doneButton.setVisibility(View.VISIBLE);
        // Done only dismisses; the reload and report happen in the dismiss listener, which also
        // runs when the dialog is closed any other way.
        doneButton.setOnClickListener(new DialogDoneClickListener(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));

        HompathDataStore store = new HompathDataStore(getActivity());
        ArrayList<HashMap<String, String>> data = store
                .fetchList(120000);
        // Entries starting with a digit go to the end of the list.
        ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
        for (HashMap<String, String> r : data) {
            // Each entry needs a non-empty "text" value, since charAt(0) throws on an empty one.
            if (Character.isDigit(r.get("text").charAt(0))) {
                temp.add(r);
            }
        }
        // Moved entries keep their relative order, e.g. ["Bell", "2x", "Acon"] becomes ["Bell",
        // "Acon", "2x"].
        data.removeAll(temp);
        data.addAll(temp);

        ItemRepository.getInstance(getActivity());

        // The CountUpdateListener rewrites the dialog title with this title and each count the
        // adapter reports.
        CheckableRemedyAdapter adapter = new CheckableRemedyAdapter(
                this.getActivity(), data, R.layout.list_item_two_lable_check,
                new String[]{"text", "remedyFullName"}, new int[]{
                android.R.id.text1, android.R.id.text2},
                new CountUpdateListener(this, dialogTitle, title)
        );
        // The opening title shows the full count before any search text.
        dialogTitle.setText(String.format("%s (%d)", title, adapter.getCount()));
        // Sets the main list, not the dialog's list, to multiple choice.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Text changes in the dialog's search box go to a watcher built on this adapter.
        searchEdit.editText.addTextChangedListener(new SearchTextWatcher(adapter));

        grid.setAdapter(adapter);
        grid.requestFocus();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.show();

        grid.setOnItemClickListener(new DismissOnItemClickListener(this));
    }

    /**
     * Rebuilds the main list from FavoritesStore: true gives plain checkable rows, false gives
     * SelectedRemedyAdapter rows with the remedy_delete_item layout; the search box is cleared and
     * a new watcher tied to the new adapter takes the old one's place.
     */
    void loadRemedies(boolean check) {
        // The old watcher is removed before the text is cleared, so the clearing never reaches the
        // previous adapter and watchers do not pile up across reloads.
        if (searchWatcher != null) {
            searchBox.editText.removeTextChangedListener(searchWatcher);
            searchWatcher = null;
        }
        searchBox.editText.setText("");
        ArrayList<HashMap<String, String>> data = FavoritesStore.getFavorites();

        // Reloaded on every call, before updateSelection reads dataKeys[0].
        dataKeys = ErrorCodeTable.lookupStrings(120007);
        SearchTextWatcher watcher;
        if (check) {
            // Both branches build the same adapter, so the API level does not change the result.
            if (Build.VERSION.SDK_INT >= 11) {
                SimpleAdapter adapter = new SimpleAdapter(
                        getActivity(),
                        data,
                        android.R.layout.simple_list_item_checked,
                        new String[]{"text"},
                        new int[]{android.R.id.text1});
                listView.setAdapter(adapter);
                watcher = new SearchTextWatcher(adapter);

            } else {
                SimpleAdapter adapter = new SimpleAdapter(
                        getActivity(),
                        data,
                        android.R.layout.simple_list_item_checked,
                        new String[]{"text"},
                        new int[]{android.R.id.text1});
                listView.setAdapter(adapter);
                watcher = new SearchTextWatcher(adapter);

            }

            // Multiple choice lets updateSelection check two rows at once.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        } else {
            SelectedRemedyAdapter adapter = new SelectedRemedyAdapter(
                    this.getActivity(), data, R.layout.remedy_delete_item,
                    new String[]{"text"},
                    new int[]{R.id.txt_remedy_name});
            listView.setAdapter(adapter);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            watcher = new SearchTextWatcher(adapter);
        }
        // Attached after the box was cleared, so the new watcher does not see that change.
        searchBox.editText.addTextChangedListener(watcher);
        searchWatcher = watcher;

    }

    /**
     * Checks the rows at fromIndex and toIndex and reports their ids to the listener; with rows A,
     * B, C and the defaults 0 and 1 it sends [A's id, B's id]. With fewer than two rows, or equal
     * indices, it reports an empty array.
     */
    final void updateSelection() {
        // Check the two chosen items and send their names
        RemedyEntity remedies = new RemedyEntity();
        // Both indices must be below the row count; only the count being over one and the two
        // being different are tested here.
        if (listView.getAdapter().getCount() > 1 && toIndex != fromIndex) {
            // Only selectedItems is reset; rows checked earlier in the list stay checked.
            selectedItems.clear();
            listView.setItemChecked(fromIndex, true);
            listView.setItemChecked(toIndex, true);
            HashMap<String, String> selectedString = (HashMap<String, String>) listView
                    .getItemAtPosition(fromIndex);
            selectedItems.add(selectedString.get(dataKeys[0]));
            selectedString = (HashMap<String, String>) listView
                    .getItemAtPosition(toIndex);
            selectedItems.add(selectedString.get(dataKeys[0]));

            // toArray fills the pre-sized array, so remedyIds holds exactly the two ids in from,
            // then to, order.
            remedies.remedyIds = new String[selectedItems.size()];
            remedies.remedyIds = selectedItems
                    .toArray(remedies.remedyIds);

        } else {
            remedies.remedyIds = new String[0];
        }
        // Called in both branches, so the host hears even when no pair could be formed.
        listener.onRemediesChosen(remedies);
    }
}
