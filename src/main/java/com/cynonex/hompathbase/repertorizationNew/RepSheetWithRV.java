/*
 * Shows a repertorisation sheet as a frozen list of symptom rows on the left beside a pager of
 * remedy-column grids, and offers dialogs and popup menus for filtering and sorting it. LoadTask
 * does the data work on a background thread: it creates the RepertoryBridge on the first run,
 * applies at most one filter, sorts, and returns the remedy and row counts. onPostExecute then
 * updates the counters, pageCount, the frozen header and a fresh SliderPagerAdapter. The dialogs
 * and popups hand each choice to separate listener classes. They share one Dialog field, so
 * opening a dialog dismisses the one showing. The menu-item builders set keyNames before the popup
 * loops read it.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.customegrid.CustomGridAdapter;
import com.cynonex.hompathbase.customegrid.StickyGridHeadersGridView;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedyview.ClipboardStore;
import com.cynonex.hompathbase.remedyview.SymptomData;
import com.cynonex.hompathbase.repertorizationNew.adapter.GridAdapter;
import com.cynonex.hompathbase.repertorizationNew.adapter.SymptomAdapter;

import app.adapter.SearchableMapAdapter;
import app.remedy.binding.CheckableListAdapter;
import app.remedy.binding.PeriodicTableAdapter;
import app.element.Element;
import app.element.ElementRepository;
import app.license.RepertoryBridge;
import app.session.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Most fields are package-private so the listener classes in this package can read and change
 * them. The private ones (sortOrder, pageCount, readOnly, isPortrait and others) are written only
 * here.
 */
public class RepSheetWithRV extends AppCompatActivity {
    /**
     * Built once by getKingdomItems and cached. showKingdomDialog rewrites each map's isSelected
     * flag every time it opens.
     */
    public ArrayList<HashMap<String, String>> kingdomItems;
    /**
     * Refetched from repertoryData each time the minerals dialog opens.
     */
    public ArrayList<HashMap<String, String>> filterItems;
    /**
     * Cache of property entries built on the first call to getPropertyItems.
     * showRemedyPropertyDialog mutates these same maps to mark ticks.
     */
    public ArrayList<HashMap<String, String>> propertyItems;
    /**
     * Comes from the launching intent or, failing that, from FollowupManager. It is the key passed
     * to setRepertorisation, SearchableMapAdapter and the symptom lookup in openSymptomData.
     */
    String followUpId;
    /**
     * Null until the first LoadTask creates it on a background thread. Every dialog and popup
     * builder dereferences it, so they rely on that first load having run.
     */
    RepertoryBridge repertoryData;
    FollowupManager followUpManager;
    /**
     * Appended to the clipboard menu's "Clear" entry, giving "Clear Clipboard".
     */
    String clipboardLabel = "Clipboard";
    LinearLayout mainOptionLayout;
    LinearLayout searchOptionLayout;
    /**
     * Each of these four popups is rebuilt on every request, and the builder dismisses the
     * previous instance first if it is still showing.
     */
    PopupWindow clipboardPopup;
    PopupWindow filterPopup;
    PopupWindow sortPopup;
    PopupWindow appliedFilterPopup;
    /**
     * Assigned only when the minerals dialog is built, so it stays null until then. resetFilters
     * checks for that.
     */
    Spinner filterSpinner;
    ImageView sortingImage;
    ImageView filterImage;
    ImageView clipboardImage;
    private ImageView backImage;
    private ImageView searchOptionImage;
    private ImageView closeSearchImage;
    /**
     * Number of remedy columns on one pager page. It is the span of both grid layout managers, the
     * multiplier that converts a left-list row to a grid position in alignLeftScroll, and the
     * divisor in pagesFor.
     */
    int columnCount;
    /**
     * Default pixel width, replaced in onCreate by a dimension resource. buildHeader uses it as
     * the width of every header cell.
     */
    int leftListWidth = 300;
    LinearLayout headerContainer;
    /**
     * Placeholder value, overwritten in onCreate from a dimension resource.
     */
    int cellWidth = 80;
    /**
     * Current sort. Only LoadTask.doInBackground writes it, and a load started without a SortType
     * argument reuses it.
     */
    private RepertorizationSheet.SortType sortOrder = RepertorizationSheet.SortType.totalityDesc;
    /**
     * Values ticked in the remedy property dialog, matched against each entry's "value". LoadTask
     * clears it when a filter leaves no remedy.
     */
    ArrayList<String> selectedProperties = new ArrayList<>();
    /**
     * Kingdom values ticked in the kingdom dialog, compared with each item's "value" key.
     */
    ArrayList<String> selectedKingdoms = new ArrayList<>();
    /**
     * Last list chosen per filter type. The author, combine and cross dialogs read it to pre-tick
     * entries, and a missing key simply leaves everything unticked. It is created empty in
     * onCreate.
     */
    HashMap<RepertorizationSheet.FilterType, Object> filterValues;
    /**
     * Set to {"title", "key"} by each menu-items builder. An entry that lacks the second key is
     * drawn as a section header.
     */
    String[] keyNames;
    CustomViewPager pager;
    boolean isDirty = false;
    /**
     * Spinner position restored when the minerals dialog is rebuilt. resetFilters puts it back to
     * 0, the blank first entry.
     */
    int selectedElementIndex = 0;
    /**
     * The one dialog shown at a time. Every show method dismisses the showing one before replacing
     * this reference.
     */
    Dialog dialog;
    EditText searchEditText;
    private TableLayout frozenHeaderTable;
    RecyclerView leftList;
    boolean isFirstRun = false;
    boolean isSearchActive = false;
    int pendingScroll = 0;
    RecyclerView contentList;
    /**
     * Static, so the value is shared by every instance of this activity. LoadTask
     * rewrites it after each load and SliderPagerAdapter reads it.
     */
    private static int pageCount = 5;
    private TextView sysmptomCountView;
    private TextView remedyCountView;
    private TextView appliedFilterView;
    private boolean readOnly;
    /**
     * Replaced by a new instance after each successful load rather than refreshed in place.
     */
    private RepSheetWithRV.SliderPagerAdapter sliderAdapter;
    /**
     * Created lazily by the minerals dialog. resetFilters replaces it to get fresh element lists.
     */
    private ElementRepository periodicTableModel;
    /**
     * Read once in onCreate. It decides whether the frozen header has two rows or four, both in
     * buildHeader and in the frozen grid's cell count.
     */
    private boolean isPortrait;
    /**
     * Read from a dimension resource in onCreate and used as the fixed height of every header
     * cell.
     */
    private int cellHeight;
    private int cellTextSize = 14;

    /**
     * Produces one pager page per slice of columnCount remedies. Each page is a layout with two
     * grids sharing that span: a frozen grid for the remedy info rows and a scrollable grid for
     * the symptom rows. The page count comes from the static pageCount, so a change only shows
     * once onPostExecute installs a new adapter.
     */
    class SliderPagerAdapter extends PagerAdapter {
        final RepSheetWithRV sheet = RepSheetWithRV.this;
        private SliderPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A fresh layout is inflated for every page. The layout itself is returned as the page
            // key, which is why isViewFromObject compares by identity.
            LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sliderfragmentlayoutrv, container, false);

            RecyclerView rv1 =  (RecyclerView)layout.findViewById(R.id.frozenContentRV);

            RecyclerView rv =  (RecyclerView)layout.findViewById(R.id.contentRV);

            rv1.setHasFixedSize(true);
            // Both grids get span columnCount, so one grid row holds exactly one cell per remedy
            // column on this page and the rows line up with the left list.
            rv1.setLayoutManager(new GridLayoutManager(RepSheetWithRV.this, columnCount));
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new GridLayoutManager(RepSheetWithRV.this, columnCount));

            int columns = columnCount;
            // The frozen grid holds two rows in portrait and four in landscape, the same counts
            // buildHeader uses for its labels. For example, columnCount 5 in portrait gives 10
            // cells.
            int cellCounts = RepSheetWithRV.this.isPortrait ? columnCount * 2 : columnCount * 4;
            // The frozen grid is type 1 and is told whether this is the last page by comparing
            // position with pageCount - 1. It is the only grid here given an action callback.
            rv1.setAdapter(new GridAdapter(RepSheetWithRV.this,cellCounts ,position,columns,1,repertoryData,position == pageCount - 1,RepSheetWithRV.this.isPortrait, new RepSheetWithRVActionCallbackImpl(this)));

            columns = columnCount;
            // The content grid holds one row per symptom. The four info rows are subtracted, as
            // they are in updateCounts and SymptomAdapter. For example, 24 rows and 5 columns give
            // 20 × 5 = 100 cells.
            cellCounts = (repertoryData.getNumberOfRows() - 4) * columnCount;

            // Type 2 marks the scrolling symptom grid. It gets the same page index and last-page
            // flag as the frozen grid above it.
            rv.setAdapter(new GridAdapter(RepSheetWithRV.this,cellCounts ,position,columns,2,repertoryData,position == pageCount - 1,RepSheetWithRV.this.isPortrait));

            // The position-specific tag lets a page's content grid be looked up later with
            // findViewWithTag.
            rv.setTag("VerticalScrollView" + position);
            rv.setOnTouchListener(new RecyclerTouchListener(this, rv));
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the layout that instantiateItem added for this position.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Read on each call. pageCount is updated in onPostExecute before the new adapter is
            // set, so a freshly set adapter reports the new count.
            return RepSheetWithRV.pageCount;
        }
    }

   /**
    * Lists every symptom in a full-height dialog with its intensity and a number picker bound to
    * the same value. A search box filters the list through SymptomDialogSearchWatcher. Item taps
    * and the done button go to their listener classes.
    */
   final void showSymptomDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog_one);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        dialogTitle.setText("Symptoms");
        TextView doneButton = (TextView) dialog.findViewById(R.id.txt_done);
        EditTextWithDeleteButton search = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        search.setVisibility(View.VISIBLE);
        GridView listGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        listGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String, String>> listData = new ArrayList<>();
        // Indexes getFullSymptomWithCountAndIntensity by position in getAvailableFullSymptoms, so
        // both lists must be in the same order. In the returned list, index 0 is the symptom text
        // and index 2 its intensity.
        for (int i = 0; i < repertoryData.getAvailableFullSymptoms().size(); i++) {
            ArrayList<String> symptomData = repertoryData.getFullSymptomWithCountAndIntensity(i);
            HashMap<String, String> items = new HashMap<>();
            items.put("fullSymptom", symptomData.get(0));
            // The raw intensity feeds the number picker, and a labelled copy feeds the second text
            // line. For example, 3 becomes "Intensity : 3".
            items.put("symptomWeightage", symptomData.get(2));
            items.put("displaySymptomWeightage", "Intensity : " + symptomData.get(2));
            listData.add(items);
        }
        final SearchableMapAdapter listAdapter;
        // The three keys map in order onto text1, text2 and the number picker view. The adapter
        // also gets followUpId.
        listAdapter = new SearchableMapAdapter(this, followUpId, listData, R.layout.number_picker_dialog,
                new String[]{"fullSymptom", "displaySymptomWeightage", "symptomWeightage"},
                new int[]{android.R.id.text1, android.R.id.text2, R.id.number_picker}, null);
        search.editText.addTextChangedListener(new SymptomDialogSearchWatcher(this, listAdapter));
        listGrid.setNumColumns(1);
        listGrid.setAdapter(listAdapter);

        // The dialog takes 90 % of the screen in each direction. On a 1080 × 1920 display that is
        // 972 × 1728 px after the int cast truncates.
        int width = (int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.90D);
        int height = (int) (((double) getResources().getDisplayMetrics().heightPixels) * 0.90D);
        dialog.getWindow().setLayout(width, height);

        dialog.show();
        // The listeners are attached after show. That is fine because taps can only be delivered
        // on this same UI thread once this method returns.
        listGrid.setOnItemClickListener(new SymptomItemClickListener(this));

        doneButton.setOnClickListener(new ClearSymptomsListener(this));
    }

    /**
     * Both counters are plain labels. The caller has already removed the four info rows from
     * symptomCount.
     */
    private void updateCounts(int remedyCount, int symptomCount) {
        remedyCountView.setText("Remedies: " + remedyCount);
        sysmptomCountView.setText("Symptoms: " + symptomCount);
    }

    /**
     * Runs one load of the sheet. With no arguments it re-sorts by the current order. With a
     * SortType as the first argument it sorts by that. With a FilterType as the first argument and
     * an ArrayList as the second, it applies that filter before sorting. The result always starts
     * with the column count, row count and success flag.
     */
    class LoadTask extends AsyncTask<Object, Void, Object[]> {
        ProgressDialog progressDialog;

        /**
         * Runs off the UI thread, so it touches only repertoryData and the data fields, never
         * views. resetFilters is deferred to onPostExecute for that reason.
         */
        @Override
        protected Object[] doInBackground(Object... params) {
            // The bridge is created on the first load only and bound to the current follow-up.
            // Later loads reuse it with whatever filters it already holds.
            if (repertoryData == null) {
                repertoryData = new RepertoryBridge(RepSheetWithRV.this);
                repertoryData.setRepertorisation(new String[]{followUpId});
            }
            // Starts from the remembered sort, so a filter load keeps the current ordering unless
            // the filter is reset.
            RepertorizationSheet.SortType newSort = sortOrder;
            if (params.length > 0) {
                if (params[0] instanceof RepertorizationSheet.SortType) {
                    newSort = (RepertorizationSheet.SortType) params[0];
                }
            }
            boolean success = true;
            boolean hasParams = false;
            if (params.length > 0) {
                if (params[0] instanceof RepertorizationSheet.FilterType) {
                    RepertorizationSheet.FilterType filterType = (RepertorizationSheet.FilterType) params[0];
                    // params[1] is read as soon as the first argument is a FilterType, even for
                    // reset and symptomWeightage. Callers must therefore always pass a second
                    // argument with a filter type.
                    ArrayList items = (ArrayList) params[1];
                    // Each filter case converts the list to a String[] for the matching bridge
                    // method, whose boolean becomes success. Types with no case here, such as
                    // remedyMark or selectedSymptom, change nothing.
                    switch (filterType) {
                        case remedyPropertiesFilter:
                            success = repertoryData.addRemedyProperty(((ArrayList<String>) items).toArray(new String[0]));
                            break;
                        case selectedRemedy:
                            success = repertoryData.addRemedySelect(((ArrayList<String>) items).toArray(new String[0]));
                            break;
                        case drugMark:
                            success = repertoryData.addRemedyMark(((ArrayList<String>) items).toArray(new String[0]));
                            break;
                        case authorFilter:
                            success = repertoryData.addAuthorNames(((ArrayList<String>) items).toArray(new String[0]));
                            break;
                        case remedyKingdomFilter:
                            success = repertoryData.addKingdom(((ArrayList<String>) items).toArray(new String[0]));
                            break;
                        case clipBoard:
                            success = repertoryData.addClipboard(((ArrayList<String>) items).toArray(new String[0]));
                            break;
                        case crossFilter:
                            success = repertoryData.addCross(((ArrayList<String>) items).toArray(new String[0]));
                            // Only cross and combine set hasParams. Their chosen symptoms are
                            // returned so buildHeader can pass them to SymptomAdapter as the
                            // selection.
                            hasParams = true;
                            break;
                        // Reset drops back to the bridge's normal filter and also forces the
                        // default totality-descending sort, overriding the remembered order.
                        case reset:
                            success = true;
                            newSort = RepertorizationSheet.SortType.totalityDesc;
                            repertoryData.applyNormalFilter();
                            break;
                        // Reloads the repertorisation for the same follow-up, which rereads the
                        // sheet from scratch. success stays true.
                        case symptomWeightage:
                            repertoryData.setRepertorisation(new String[]{followUpId});
                            break;
                        case combineFilter:
                            success = repertoryData.addCombine(((ArrayList<String>) items).toArray(new String[0]));
                            hasParams = true;
                            break;
                        case remedyMinerals:
                            success = repertoryData.addMinerals(((ArrayList<String>) items).toArray(new String[0]));
                            break;
                    }
                }

            }
            // A failed filter clears all bridge filters here on the background thread. The visible
            // reset of the minerals controls waits for onPostExecute.
            if (!success) {
                // No remedy left for the chosen combination: drop all filters
                selectedProperties.clear();
                repertoryData.removeFilter();
            }
            // Sorting runs after every load, including failed filters, so the new data always
            // comes back ordered. sortOrder records the order actually applied, and the default
            // branch covers totalityDesc.
            switch (newSort) {
                case totalityAsc:
                    sortOrder = RepertorizationSheet.SortType.totalityAsc;
                    repertoryData.sortByTotality(true);
                    break;
                case remedyNameAsc:
                    sortOrder = RepertorizationSheet.SortType.remedyNameAsc;
                    repertoryData.sortByRemedyName(true);
                    break;
                case remedyNameDesc:
                    sortOrder = RepertorizationSheet.SortType.remedyNameDesc;
                    repertoryData.sortByRemedyName(false);
                    break;
                case symptomCoveredAsc:
                    sortOrder = RepertorizationSheet.SortType.symptomCoveredAsc;
                    repertoryData.sortBySymptomsCovered(true);
                    break;
                case symptomCoveredDesc:
                    sortOrder = RepertorizationSheet.SortType.symptomCoveredDesc;
                    repertoryData.sortBySymptomsCovered(false);
                    break;
                case kingdomAsc:
                    sortOrder = RepertorizationSheet.SortType.kingdomAsc;
                    repertoryData.sortByKingdom(true);
                    break;
                case kingdomDesc:
                    sortOrder = RepertorizationSheet.SortType.kingdomDesc;
                    repertoryData.sortByKingdom(false);
                    break;
                default:
                    sortOrder = RepertorizationSheet.SortType.totalityDesc;
                    repertoryData.sortByTotality(false);
                    break;
            }
            // Slot 0 is the remedy column count, slot 1 the row count including the four info
            // rows, and slot 2 the success flag. The optional slot 3 carries the cross or combine
            // selection.
            if (hasParams) {
                return new Object[]{repertoryData.getNumberOfColumns() , repertoryData.getNumberOfRows(),success,params[1]};
            }
            return new Object[]{repertoryData.getNumberOfColumns() , repertoryData.getNumberOfRows(),success};
        }

        /**
         * Shows a progress dialog on the UI thread before the background work starts.
         * onPostExecute always dismisses it, whatever the result.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RepSheetWithRV.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        /**
         * Runs on the UI thread with the array from doInBackground. A null result or a zero count
         * leaves the previous pager and header untouched, but the progress dialog is still closed.
         */
        @Override
        protected void onPostExecute(Object[] objects) {
            super.onPostExecute(objects);
            if (objects != null) {
                if(!(Boolean)objects[2]){
                    // The minerals spinner and element grids are views, so they are reset here
                    // on the UI thread.
                    resetFilters();
                    Toast.makeText(RepSheetWithRV.this,"Resetting. Selected combination does not have any remedy.", Toast.LENGTH_LONG).show();
                }
                // These unboxings rely on the fixed slot order: slot 0 is an Integer remedy count
                // and slot 1 an Integer row count.
                int remedies = (int) (Integer)objects[0];
                int symptoms = (int) (Integer)objects[1];
                // An empty result, with no remedies or no rows, skips the rebuild so the sheet
                // keeps its last contents.
                if(objects != null && remedies != 0 && symptoms != 0) {
                    // The four info rows are not symptoms, so 24 rows are reported as 20 symptoms.
                    updateCounts(remedies, symptoms - 4);
                    // pageCount must be set before the new adapter is created, because getCount
                    // reads it directly. For example, 23 remedies with 5 columns give 5 pages.
                    pageCount = pagesFor(remedies);
                    // Length 4 only occurs for cross and combine loads, whose selection is handed
                    // on to the left list's adapter.
                    if (objects.length == 4) {
                        ArrayList<String> selectedItems = (ArrayList<String>) objects[3];
                        buildHeader(frozenHeaderTable, selectedItems);
                    } else {
                        buildHeader(frozenHeaderTable);
                    }
                    // A new adapter is set instead of notifying the old one, so every page is
                    // rebuilt against the re-sorted data and new page count.
                    sliderAdapter = new RepSheetWithRV.SliderPagerAdapter();
                    if (pager != null) {

                        pager.setAdapter(sliderAdapter);
                    }
                }
            }
            // Reached on every path, including a null result and zero counts, so the progress
            // dialog never stays up.
            progressDialog.dismiss();
        }
    }

    /**
     * For one remedy row, splits every symptom into covered and uncovered according to whether
     * that row has a value in the symptom's column. Covered symptoms are listed first under sticky
     * section headers, and the done button only dismisses the dialog.
     */
    final void showSymptomCoveredDialog(int row) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.header_grid_dialog);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        dialogTitle.setText("Symptom");
        TextView doneButton = (TextView) dialog.findViewById(R.id.txt_done);
        doneButton.setOnClickListener(new DismissDialogClickListener(this));
        StickyGridHeadersGridView listGrid = (StickyGridHeadersGridView) dialog.findViewById(R.id.grd_dialog);
        listGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        listGrid.setNumColumns(1);
        ArrayList<HashMap<String, String>> listData = new ArrayList<>();
        ArrayList<HashMap<String, String>> coveredList = new ArrayList<>();
        ArrayList<HashMap<String, String>> unCoveredList = new ArrayList<>();
        // Symptom columns start after the four remedy info columns
        int column = 4;
        // column moves in step with the symptom list. The third symptom (index 2) is therefore
        // read from column 6.
        for (String string : repertoryData.getAvailableFullSymptoms()) {
            // TextUtils.isEmpty treats both null and an empty string as "not covered".
            if (!TextUtils.isEmpty(repertoryData.getCell(column, row))) {
                HashMap<String, String> item = new HashMap<>();
                item.put("type", "subitem");
                item.put("display_text", string);
                item.put("header", "Symptom Covered");
                coveredList.add(item);
            } else {
                HashMap<String, String> item = new HashMap<>();
                item.put("type", "subitem");
                item.put("display_text", string);
                item.put("header", "Symptom Uncovered");
                unCoveredList.add(item);
            }
            column++;
        }
        // Appending covered before uncovered fixes the order of the two header groups in the grid.
        listData.addAll(coveredList);
        listData.addAll(unCoveredList);

        // The two layouts passed are the header row and the symptom row used by CustomGridAdapter.
        CustomGridAdapter gridAdapter = new CustomGridAdapter(this, listData, R.layout.lv_header, R.layout.lv_checkboxsymptom);

        listGrid.setAdapter(gridAdapter);
        listGrid.setFastScrollEnabled(true);

        dialog.show();


    }

    /**
     * Builds the minerals filter dialog: a spinner of hierarchy names, a main element grid, a
     * lower grid of f-block elements, and five buttons wired to their listener classes. The
     * element adapters and the spinner are kept in fields so resetFilters can reach them while the
     * dialog is open.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showPeriodicTableDialog() {
        // Refetched from the bridge on every opening, before any earlier dialog is dismissed.
        filterItems = repertoryData.fetchList(145000);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.periodic_table_dialog);
        // The repository is reused between openings. Only resetFilters replaces it, so the element
        // lists persist until then.
        if (periodicTableModel == null) {
            periodicTableModel = new ElementRepository();
        }
        // These fields are filled from the repository on each opening. resetFilters refills them
        // the same way.
        elementsTop = periodicTableModel.getMainElements();
        elementsBottom = periodicTableModel.getFBlockElements();

        Button okCommand = (Button) dialog.findViewById(R.id.chk_vertical);
        Button cancelCommand = (Button) dialog.findViewById(R.id.chk_horizontal);
        TextView lblLables = (TextView) dialog.findViewById(R.id.txt_elements);
        TextView resetView = (TextView) dialog.findViewById(R.id.txt_reset);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView doneButton = (TextView) dialog.findViewById(R.id.txt_done);
        TextView removeFilter = (TextView) dialog.findViewById(R.id.txt_remove_filter);
        filterSpinner = (Spinner) dialog.findViewById(R.id.spinner1);

        // A blank entry with id "0" is placed before the fetched hierarchy list. Position 0 is
        // what resetFilters and the initial selectedElementIndex select.
        HashMap<String, String> hierarchyItem = new HashMap<>();
        hierarchyItem.put("id", "0");
        hierarchyItem.put("hierarchyName", "");
        ArrayList<HashMap<String, String>> hierarchyItems = new ArrayList<>();
        hierarchyItems.add(hierarchyItem);
        hierarchyItems.addAll(repertoryData.fetchList(146000));
        SimpleAdapter adapter = new SimpleAdapter(this, hierarchyItems,
                android.R.layout.simple_spinner_item,
                new String[]{"hierarchyName"},
                new int[]{android.R.id.text1});
        filterSpinner.setAdapter(adapter);
        // Restores the last spinner position. It must match the adapter just built, which always
        // has the blank entry at 0.
        filterSpinner.setSelection(selectedElementIndex);

        GridView gridTop = (GridView) dialog.findViewById(R.id.periodic_grid);
        GridView gridBottom = (GridView) dialog.findViewById(R.id.periodic_grid1);
        // Only the lower grid is put into multiple-choice mode here.
        gridBottom.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        dialogTitle.setText("Minerals Filter");
        // Both selection listeners receive the elements label. The second also gets the lower
        // grid.
        ElementSelectListener clickListener = new ElementSelectListener(this, lblLables);
        GridSelectionListener2 clickListener2 = new GridSelectionListener2(this, lblLables, gridBottom);
        // Stored in fields so resetFilters can swap in fresh element lists with setItems, even
        // while this dialog is showing.
        topElementAdapter = new PeriodicTableAdapter(RepSheetWithRV.this, elementsTop, clickListener);
        bottomElementAdapter = new PeriodicTableAdapter(RepSheetWithRV.this, elementsBottom, clickListener2);
        gridTop.setAdapter(topElementAdapter);
        gridBottom.setAdapter(bottomElementAdapter);

        // All button listeners get both grids or the activity, so they act on the dialog's current
        // state when tapped.
        dialog.show();
        okCommand.setOnClickListener(new GridFocusColumnClickListener(this, gridTop, gridBottom));
        cancelCommand.setOnClickListener(new GridColumnUpdateClickListener(this, gridTop, gridBottom));
        resetView.setOnClickListener(new RefreshClickListener(this));
        doneButton.setOnClickListener(new RemedySubmitClickListener(this, gridTop, gridBottom));
        removeFilter.setOnClickListener(new DismissRvDialogListener(this));
    }

    ArrayList<Element> elementsTop;
    ArrayList<Element> elementsBottom;
    PeriodicTableAdapter topElementAdapter;
    PeriodicTableAdapter bottomElementAdapter;

    /**
     * Shows the remedy property choices in two columns grouped by their header. It ticks those
     * already in selectedProperties and hands the adapter to RemedyPropertiesClickListener on
     * done.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showRemedyPropertyDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.header_grid_dialog);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        dialogTitle.setText("Remedy Property");
        TextView doneButton = (TextView) dialog.findViewById(R.id.txt_done);
        StickyGridHeadersGridView listGrid = (StickyGridHeadersGridView) dialog.findViewById(R.id.grd_dialog);
        listGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        listGrid.setNumColumns(2);
        // This is the cached list itself. The isSelected flags written below stay in the shared
        // maps until the next opening overwrites them.
        ArrayList<HashMap<String, String>> listData = getPropertyItems();
        for (HashMap<String, String> item : listData) {
            // selectedProperties starts as an empty list, so every entry is normally given an
            // explicit "true" or "false".
            if (selectedProperties != null) {
                if (selectedProperties.contains(item.get("value"))) {
                    item.put("isSelected", "true");
                } else {
                    item.put("isSelected", "false");
                }
            }
        }
        // The two layouts passed are the group header and the checkbox row used for each property.
        CustomGridAdapter gridAdapter = new CustomGridAdapter(this, listData, R.layout.lv_header, R.layout.lv_checkbox);

        listGrid.setAdapter(gridAdapter);
        listGrid.setFastScrollEnabled(true);

        dialog.show();
        doneButton.setOnClickListener(new RemedyPropertiesClickListener(this, gridAdapter));

    }

    /**
     * Builds the fixed property list once and then returns the same list. Each entry has type
     * "subitem", a "value" compared with selectedProperties, a "display_text" shown to the user
     * and a "header" used for grouping.
     */
    public ArrayList<HashMap<String, String>> getPropertyItems() {
        if (propertyItems == null) {
            propertyItems = new ArrayList<>();

            HashMap<String, String> items = new HashMap<>();

            items.put("type", "subitem");
            items.put("value", "Acute");
            items.put("display_text", "Acute");
            items.put("header", "Stage");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Chronic");
            items.put("display_text", "Chronic");
            items.put("header", "Stage");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Inter Current");
            items.put("display_text", "Inter Current");
            items.put("header", "Stage");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Chilly");
            items.put("display_text", "Chilly");
            items.put("header", "Thermal State");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Hot");
            items.put("display_text", "Hot");
            items.put("header", "Thermal State");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Ambithermal");
            items.put("display_text", "Ambithermal");
            items.put("header", "Thermal State");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Thirsty");
            items.put("display_text", "Thirsty");
            items.put("header", "Thirst");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Thirstless");
            items.put("display_text", "Thirstless");
            items.put("header", "Thirst");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Large Quantity");
            items.put("display_text", "Large Quantity");
            items.put("header", "Thirst");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Small Quantity");
            items.put("display_text", "Small Quantity");
            items.put("header", "Thirst");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Unquenchable");
            items.put("display_text", "Unquenchable");
            items.put("header", "Thirst");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Increased");
            items.put("display_text", "Increased");
            items.put("header", "Appetite");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Easy satiety");
            items.put("display_text", "Easy satiety");
            items.put("header", "Appetite");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Reduced");
            items.put("display_text", "Reduced");
            items.put("header", "Appetite");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Psoric");
            items.put("display_text", "Psoric");
            items.put("header", "Miasm");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Sycotic");
            items.put("display_text", "Sycotic");
            items.put("header", "Miasm");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Tubercular");
            items.put("display_text", "Tubercular");
            items.put("header", "Miasm");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Syphilitic");
            items.put("display_text", "Syphilitic");
            items.put("header", "Miasm");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Right");
            items.put("display_text", "Right");
            items.put("header", "Side");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Left");
            items.put("display_text", "Left");
            items.put("header", "Side");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "U. Rt Low Lt.");
            items.put("display_text", "U. Rt Low Lt.");
            items.put("header", "Side");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "U. Lt Low Rt.");
            items.put("display_text", "U. Lt Low Rt.");
            items.put("header", "Side");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Rt. to Lt.");
            items.put("display_text", "Rt. to Lt.");
            items.put("header", "Side");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Lt. to Rt.");
            items.put("display_text", "Lt. to Rt.");
            items.put("header", "Side");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Alternate Sides");
            items.put("display_text", "Alternate Sides");
            items.put("header", "Side");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "First Quarter");
            items.put("display_text", "First Quarter");
            items.put("header", "Moon Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Full Moon");
            items.put("display_text", "Full Moon");
            items.put("header", "Moon Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Last Quarter");
            items.put("display_text", "Last Quarter");
            items.put("header", "Moon Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "New Moon");
            items.put("display_text", "New Moon");
            items.put("header", "Moon Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Morning");
            items.put("display_text", "Morning");
            items.put("header", "Time Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Forenoon");
            items.put("display_text", "Forenoon");
            items.put("header", "Time Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Noon");
            items.put("display_text", "Noon");
            items.put("header", "Time Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Afternoon");
            items.put("display_text", "Afternoon");
            items.put("header", "Time Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Evening");
            items.put("display_text", "Evening");
            items.put("header", "Time Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Night");
            items.put("display_text", "Night");
            items.put("header", "Time Phases");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Male");
            items.put("display_text", "Male");
            items.put("header", "Sex");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Female");
            items.put("display_text", "Female");
            items.put("header", "Sex");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Child");
            items.put("display_text", "Child");
            items.put("header", "Sex");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            // The two polycrest entries are the only ones whose value differs from their display
            // text: "OnlyPolycrest" is shown as "Only Polycrest".
            items.put("value", "OnlyPolycrest");
            items.put("display_text", "Only Polycrest");
            items.put("header", "Polycrest");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "NoPolycrest");
            items.put("display_text", "No Polycrest");
            // The second put replaces the first, so this entry is grouped under "Polycrest".
            items.put("header", "Time Phases");
            items.put("header", "Polycrest");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Low");
            items.put("display_text", "Low");
            items.put("header", "Sensitivity");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "High");
            items.put("display_text", "High");
            items.put("header", "Sensitivity");
            propertyItems.add(items);

            // The Drug Source entries use the same eight values, in the same order, as
            // getKingdomItems.
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Plant");
            items.put("display_text", "Plant");
            items.put("header", "Drug Source");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Animal");
            items.put("display_text", "Animal");
            items.put("header", "Drug Source");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Mineral");
            items.put("display_text", "Mineral");
            items.put("header", "Drug Source");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Sarcode");
            items.put("display_text", "Sarcode");
            items.put("header", "Drug Source");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Nosode");
            items.put("display_text", "Nosode");
            items.put("header", "Drug Source");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Micro-organisms");
            items.put("display_text", "Micro-organisms");
            items.put("header", "Drug Source");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Imponderablia");
            items.put("display_text", "Imponderablia");
            items.put("header", "Drug Source");
            propertyItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Tautopathic");
            items.put("display_text", "Tautopathic");
            items.put("header", "Drug Source");
            propertyItems.add(items);
        }
        return propertyItems;

    }

    /**
     * Lists every available remedy unticked each time it opens, keeping each remedy number under
     * "id". The title shows the count, for example "Remedy Select (42)".
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showRemedySelectDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog_one);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView doneButton = (TextView) dialog.findViewById(R.id.txt_done);
        GridView listGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        listGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

        // Numbers and names are paired by index, so both lists must come from the bridge in the
        // same order and with at least as many numbers as names.
        ArrayList<String> _ids = repertoryData.getAvailableRemedyNumbers();
        ArrayList<String> remedyNames = repertoryData.getAvailableRemedyNames();
        ArrayList<HashMap<String, String>> listData = new ArrayList<>();
        for (int i = 0; i < remedyNames.size(); i++) {
            HashMap<String, String> items = new HashMap<>();
            items.put("id", _ids.get(i));
            items.put("text", remedyNames.get(i));
            items.put("isSelected", "false");
            listData.add(items);
        }
        final CheckableListAdapter listAdapter;
        listAdapter = new CheckableListAdapter(this, listData, R.layout.lv_checkbox,
                new int[]{R.id.txt_lable, R.id.chk_lable},
                new String[]{"text", "isSelected"});
        listGrid.setNumColumns(1);
        listGrid.setAdapter(listAdapter);
        // The count in the title is the number of names listed.
        dialogTitle.setText("Remedy Select (" + remedyNames.size() + ")");
        dialog.show();
        doneButton.setOnClickListener(new SelectedRemedyListener(this, listAdapter));
    }

    /**
     * Builds the clipboard popup from getClipboardMenuItems. Entries without a "key" become
     * coloured header rows. Every other entry becomes a clickable row tagged with its whole map,
     * so ClipboardTagClickListener can read the key. The popup is 300 dp wide.
     */
    public PopupWindow buildClipboardPopup() {

        if (clipboardPopup != null && clipboardPopup.isShowing())
            clipboardPopup.dismiss();

        clipboardPopup = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) RepSheetWithRV.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.temp_dialog, null);
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.lnl_mains);
        // getClipboardMenuItems sets keyNames, so this call must come before the loop reads
        // keyNames.
        ArrayList<HashMap<String, Object>> listData = getClipboardMenuItems();

        for (HashMap<String, Object> item : listData) {
            View sub_view;
            if (!item.containsKey(keyNames[1])) {
                // Entries without a key are section headers
                sub_view = View.inflate(getApplicationContext(), R.layout.lv_header_layout, null);
                TextView tv = (TextView) sub_view.findViewById(R.id.lv_list_hdr);
                tv.setText((String) item.get(keyNames[0]));
                sub_view.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                tv.setTextColor(Color.WHITE);
                tv.setPadding(10, 10, 10, 10);
            } else {

                sub_view = View.inflate(getApplicationContext(), R.layout.utility_item, null);
                TextView textView = (TextView) sub_view.findViewById(R.id.u_name);
                ImageView imgIcon = (ImageView) sub_view.findViewById(R.id.u_icon);
                imgIcon.setVisibility(View.GONE);
                textView.setText((String) item.get(keyNames[0]));
                // Keys are of mixed types (a resource id, ClipboardSlot values and plain ints), so
                // the instanceof check comes before the unboxing. In read-only mode the entry
                // keyed 102, "Delete Symptom", is hidden.
                if(item.get(keyNames[1]) instanceof Integer && (Integer)item.get(keyNames[1])==102 && readOnly){
                    sub_view.setVisibility(View.GONE);
                }
                sub_view.setClickable(true);

                // The whole item map is the tag, giving the listener both the title and the key.
                sub_view.setTag(item);
                sub_view.setOnClickListener(new ClipboardTagClickListener(this));
            }

            mainLayout.addView(sub_view);
        }
        view.setBackgroundColor(Color.WHITE);
        // Focusable, so the popup takes input focus while it is shown.
        clipboardPopup.setFocusable(true);
        // The fixed width is converted to pixels. At density 2.0, 300 dp becomes 600 px.
        clipboardPopup.setWidth((int) dpToPx(300));
        clipboardPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        clipboardPopup.setContentView(view);

        return clipboardPopup;
    }

    /**
     * Lists the bridge's applied filters, each with a delete icon, plus a link that removes all of
     * them through ResetClickListener. The popup wraps its content in both directions.
     */
    public PopupWindow buildAppliedFilterPopup() {

        if (appliedFilterPopup != null && appliedFilterPopup.isShowing())
            appliedFilterPopup.dismiss();

        appliedFilterPopup = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) RepSheetWithRV.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.applied_filter_layout, null);
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.lnl_mains);
        TextView removeAllFilter = (TextView) view.findViewById(R.id.txt_remove_all_filter);
        removeAllFilter.setOnClickListener(new ResetClickListener(this));
        // Queried from the bridge each time, so the popup always reflects the filters currently in
        // force.
        ArrayList<String> appliedFilters = repertoryData.getAppliedFilters();
        for (String item : appliedFilters) {

            View sub_view = View.inflate(getApplicationContext(), R.layout.remedy_delete_item, null);
            TextView textView = (TextView) sub_view.findViewById(R.id.txt_remedy_name);
            textView.setTextColor(Color.BLACK);
            ImageView delete = (ImageView) sub_view.findViewById(R.id.imgv_delete);
            delete.setClickable(true);
            textView.setText(item);
            // The delete icon carries the filter's display text as its tag.
            // SettingsMenuClickListener gets that text, not an index.
            delete.setTag(item);
            delete.setOnClickListener(new SettingsMenuClickListener(this));
            mainLayout.addView(sub_view);
        }
        view.setBackgroundColor(Color.WHITE);
        appliedFilterPopup.setFocusable(true);
        appliedFilterPopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        appliedFilterPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        appliedFilterPopup.setContentView(view);

        return appliedFilterPopup;
    }

    /**
     * Same construction as the clipboard popup, but with the items from getFilterItems. No entry
     * is hidden in read-only mode.
     */
    public PopupWindow buildFilterPopup() {

        if (filterPopup != null && filterPopup.isShowing())
            filterPopup.dismiss();

        filterPopup = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) RepSheetWithRV.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.temp_dialog, null);
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.lnl_mains);
        ArrayList<HashMap<String, Object>> listData = getFilterItems();

        for (HashMap<String, Object> item : listData) {
            View sub_view;
            if (!item.containsKey(keyNames[1])) {

                sub_view = View.inflate(getApplicationContext(), R.layout.lv_header_layout, null);
                TextView tv = (TextView) sub_view.findViewById(R.id.lv_list_hdr);
                tv.setText((String) item.get(keyNames[0]));
                sub_view.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                tv.setTextColor(Color.WHITE);
                tv.setPadding(10, 10, 10, 10);
            } else {

                sub_view = View.inflate(getApplicationContext(), R.layout.utility_item, null);
                TextView textView = (TextView) sub_view.findViewById(R.id.u_name);
                ImageView imgIcon = (ImageView) sub_view.findViewById(R.id.u_icon);
                imgIcon.setVisibility(View.GONE);
                textView.setText((String) item.get(keyNames[0]));
                sub_view.setClickable(true);

                sub_view.setTag(item);
                // Each filter row carries its map, whose key is a FilterType, for
                // FilterMenuClickListener.
                sub_view.setOnClickListener(new FilterMenuClickListener(this));
            }

            mainLayout.addView(sub_view);
        }
        view.setBackgroundColor(Color.WHITE);
        filterPopup.setFocusable(true);
        filterPopup.setWidth((int) dpToPx(300));
        filterPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        filterPopup.setContentView(view);

        return filterPopup;
    }

    /**
     * Builds the sort popup from getSortItems. Each sort row is tagged with a map whose key is a
     * SortType, and taps go to TagDialogClickListener.
     */
    public PopupWindow buildSortPopup() {

        if (sortPopup != null && sortPopup.isShowing())
            sortPopup.dismiss();

        sortPopup = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) RepSheetWithRV.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.temp_dialog, null);
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.lnl_mains);
        ArrayList<HashMap<String, Object>> listData = getSortItems();

        for (HashMap<String, Object> item : listData) {
            View sub_view;
            if (!item.containsKey(keyNames[1])) {

                sub_view = View.inflate(getApplicationContext(), R.layout.lv_header_layout, null);
                TextView tv = (TextView) sub_view.findViewById(R.id.lv_list_hdr);
                tv.setText((String) item.get(keyNames[0]));
                sub_view.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                tv.setTextColor(Color.WHITE);
                tv.setPadding(10, 10, 10, 10);
            } else {

                sub_view = View.inflate(getApplicationContext(), R.layout.utility_item, null);
                TextView textView = (TextView) sub_view.findViewById(R.id.u_name);
                ImageView imgIcon = (ImageView) sub_view.findViewById(R.id.u_icon);
                imgIcon.setVisibility(View.GONE);
                textView.setText((String) item.get(keyNames[0]));
                sub_view.setClickable(true);

                sub_view.setTag(item);
                sub_view.setOnClickListener(new com.cynonex.hompathbase.repertorizationNew.TagDialogClickListener(this));
            }

            mainLayout.addView(sub_view);
        }
        view.setBackgroundColor(Color.WHITE);
        sortPopup.setFocusable(true);
        sortPopup.setWidth((int) dpToPx(300));
        sortPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        sortPopup.setContentView(view);

        return sortPopup;
    }

    /**
     * Puts the minerals filter controls back to their starting state: spinner at the blank first
     * entry and fresh element lists from a new repository. It touches views, so it must run on the
     * UI thread, as it does from onPostExecute.
     */
    public void resetFilters() {
        selectedElementIndex = 0;
        // The spinner and both adapters exist only after the minerals dialog has been opened once,
        // hence the null checks.
        if (filterSpinner != null) {
            filterSpinner.setSelection(selectedElementIndex);
        }
        // A new repository gives new element lists, which are pushed into any existing adapters
        // below.
        periodicTableModel = new ElementRepository();
        elementsTop = periodicTableModel.getMainElements();
        elementsBottom = periodicTableModel.getFBlockElements();
        if (topElementAdapter != null) {
            topElementAdapter.setItems(elementsTop);
        }
        if (bottomElementAdapter != null) {

            bottomElementAdapter.setItems(elementsBottom);
        }
    }

    /**
     * Maps a slot to the matching static list in ClipboardStore and returns that list itself, so
     * changes made by the caller change the store.
     */
    public ArrayList<String> getClipboardItems(ClipboardStore.ClipboardSlot slot) {
        switch (slot) {
            case clipboard1:
                return ClipboardStore.clipboard1;
            case clipboard2:
                return ClipboardStore.clipboard2;
            case clipboard3:
                return ClipboardStore.clipboard3;
            case clipboard4:
                return ClipboardStore.clipboard4;
            case clipboard5:
                return ClipboardStore.clipboard5;

        }
        // A slot not listed above gets a new empty list.
        return new ArrayList<>();
    }

    /**
     * Aligns the given content grid with the left list. It reads the left list's first visible row
     * and that row's top offset, then scrolls the grid to the first cell of the same row with the
     * same offset. For example, row 7 at -12 px with 5 columns scrolls the grid to item 35 at -12
     * px.
     */
    public void alignLeftScroll(RecyclerView recyclerView) {
        LinearLayoutManager llm = (LinearLayoutManager) leftList.getLayoutManager();
        int firstVisiblePosition = 0;
        int offset = 0;
        // If the left list has no layout manager, the grid is sent to position 0 with offset 0.
        if (llm != null) {
            firstVisiblePosition = llm.findFirstVisibleItemPosition();
            View v = llm.findViewByPosition(firstVisiblePosition);
            offset = v.getTop();
        }

        GridLayoutManager glm = (GridLayoutManager) recyclerView.getLayoutManager();
        // The argument must use a GridLayoutManager, as the page grids built in instantiateItem
        // do, or this cast fails.
        glm.scrollToPositionWithOffset(firstVisiblePosition * columnCount, offset);
    }


    /**
     * Rebuilds the header with no symptoms marked as selected.
     */
    public void buildHeader(TableLayout tableLayout) {
        buildHeader(tableLayout, null);
    }

    /**
     * Clears the frozen header table and adds one single-cell row per remedy label: two in
     * portrait, four in landscape, matching the frozen grid's rows. Each cell gets the fixed
     * cellHeight and leftListWidth so it lines up with the grid. Finally the left list gets a new
     * SymptomAdapter covering every symptom row and the given selection.
     */
    public void buildHeader(TableLayout tableLayout, ArrayList<String> selectedItems) {

        // Called after every load, so the old rows are removed first to avoid stacking headers.
        tableLayout.removeAllViews();
        ArrayList<String> remedyHeaders = new ArrayList<>();
        remedyHeaders.add("Remedy Name");
        // Portrait merges totality and symptom covered into one label, which is why the frozen
        // grid has only two rows there.
        if (isPortrait) {
            remedyHeaders.add("Totality / Symptom Covered");
        } else {
            remedyHeaders.add("Totality");
            remedyHeaders.add("Symptom Covered");
            remedyHeaders.add("Kingdom");
        }
        TableLayout.LayoutParams itemParams;
        for (int i = 0; i < remedyHeaders.size(); i++) {
            itemParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
            itemParams.weight = 1f;

            TableRow row = new TableRow(this);
            row.setLayoutParams(itemParams);
            row.setBackgroundResource(R.color.tableRows);
            TextView tv = new TextView(this);
            tv.setTextColor(Color.parseColor("#FF000000"));
            tv.setPadding(5, 0, 5, 0);
            tv.setGravity(Gravity.CENTER_VERTICAL);

            // The fixed height keeps each header row the same height as the matching frozen grid
            // row.
            tv.setHeight(cellHeight);

            tv.setText(remedyHeaders.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, cellTextSize);
            tv.setMaxLines(2);

            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setWidth(leftListWidth);
            tv.setBackgroundResource(R.drawable.border_blue);
            row.addView(tv);
            // This later call sets the colour that is displayed, replacing the black set above.
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));

            tableLayout.addView(row);

        }
        // The adapter gets the symptom count (rows minus the four info rows) and the optional
        // selection from a cross or combine load.
        SymptomAdapter adapter = new SymptomAdapter(this, repertoryData.getNumberOfRows() - 4,
                repertoryData,selectedItems,new SearchResultSelectionListener(RepSheetWithRV.this));
        leftList.setAdapter(adapter);

    }

    /**
     * Created with the activity during field initialisation, before onCreate has bound any views.
     */
    RecyclerView.OnScrollListener leftScrollListener = new PrimaryScrollListener(this);

    RecyclerView.OnScrollListener contentScrollListener = new SecondaryScrollListener(this);

    /**
     * Shows every symptom as a checklist for the combine or cross filter. It ticks those stored in
     * filterValues for that type and shows a two-symptom notice. The filter type rides on the done
     * button's tag.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showAdvancedFilterDialog(RepertorizationSheet.FilterType filterType) {

        // The same list instance is given to the done listener, which gets both it and the
        // adapter.
        ArrayList<String> listData = repertoryData.getAvailableFullSymptoms();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(RepSheetWithRV.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog_one);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView okCommand = (TextView) dialog.findViewById(R.id.txt_done);
        TextView lblLabels = (TextView) dialog.findViewById(R.id.txt_warning);

        // The tag carries the filter type to the done listener.
        okCommand.setTag(filterType);
        GridView remedies = (GridView) dialog.findViewById(R.id.grd_dialog);
        remedies.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String, String>> selectedItemsData = new ArrayList<>();
        ArrayList<String> selectedItems = null;
        String headerName = "";
        lblLabels.setVisibility(View.VISIBLE);
        // Any type other than combineFilter reads the cross filter's saved selection.
        if (filterType == RepertorizationSheet.FilterType.combineFilter) {
            selectedItems = (ArrayList<String>) filterValues.get(RepertorizationSheet.FilterType.combineFilter);
            headerName = String.format("Select at least Two Symptoms For: Adv. %s Repertorisation", "Combine");
        } else {
            selectedItems = (ArrayList<String>) filterValues.get(RepertorizationSheet.FilterType.crossFilter);
            headerName = String.format("Select at least Two Symptoms For: Adv. %s Repertorisation", "Cross");
        }

        lblLabels.setText(headerName);
        for (String remedy : listData) {
            HashMap<String, String> items = new HashMap<>();
            items.put("fullSymptom", remedy);
            if (selectedItems != null && selectedItems.contains(remedy)) {
                items.put("isSelected", "true");
            } else {
                items.put("isSelected", "false");
            }
            selectedItemsData.add(items);
        }
        CheckableListAdapter listAdapter = new CheckableListAdapter(this, selectedItemsData, R.layout.lv_checkbox,
                new int[]{R.id.txt_lable, R.id.chk_lable},
                new String[]{"fullSymptom", "isSelected"});
        remedies.setNumColumns(1);
        remedies.setAdapter(listAdapter);
        // Only combine and cross set a title. Any other type keeps the layout's default title
        // text.
        switch (filterType) {
            case combineFilter:
                dialogTitle.setText(R.string.str_combine);
                break;
            case crossFilter:
                dialogTitle.setText(R.string.str_cross);
                break;

        }
        dialog.show();
        okCommand.setOnClickListener(new SymptomFilterClickListener(this, listAdapter, listData));
    }

    /**
     * Opens the detail screen for one symptom row and waits for a result with request code 10002.
     * The bundle carries the repertory name, the whole record as JSON and an isRep flag.
     */
    public void openSymptomData(String symptom) {
        // Everything after the last colon is dropped and the colon kept, so "Mind: anxiety: 3"
        // becomes "Mind: anxiety:". Text with no colon becomes an empty string.
        int startIndex = symptom.lastIndexOf(":");
        String newSymptom = symptom.substring(0, startIndex + 1);
        // Each single quote is doubled before the text goes into the lookup arguments, the usual
        // escaping for quotes inside SQL string literals.
        String[] args = new String[]{followUpId, newSymptom.replaceAll("'", "''")};

        // The returned map is changed in place: fullSymptom is overwritten with the trimmed text
        // before it is serialised.
        HashMap<String, String> symptomData = repertoryData.fetchRecord(272001, args);
        symptomData.put("fullSymptom", newSymptom);
        Intent mainIntent = new Intent(this, SymptomData.class);
        Bundle b = new Bundle();
        b.putString("repertoryName", symptomData.get("repertoryName"));
        b.putString("symptomMap", AppUtils.toJson(symptomData));
        b.putBoolean("isRep", true);

        mainIntent.putExtras(b);
        this.startActivityForResult(mainIntent, 10002);
    }

    /**
     * Converts dp to pixels with the display density.
     */
    public int dpToPx(int dp) {
        // The cast truncates. At density 2.625, 300 dp gives 787.5, which becomes 787 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }

    // Number of pager pages needed to show all remedies
    public int pagesFor(int remedies) {
        // Rounds up so a partial last page still counts. With 5 columns, 23 remedies give 4.6,
        // which rounds up to 5 pages, and 20 remedies give exactly 4.
        double t1 = remedies;
        double t2 = columnCount;
        double t3 = t1 / t2;
        // A ratio of zero, from zero remedies, is raised to one page.
        if (t3 == 0) {
            t3 = 1;
        }
        double t = Math.ceil(t3);
        return (int) t;
    }


    /**
     * Reads the layout sizes and the orientation flag before starting LoadTask, since the pages
     * and header built after loading depend on them. onPostExecute runs later on this UI thread,
     * so every view assigned further down exists by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rep_sheet_with_rv);

        followUpManager = new FollowupManager(this);
        // Dimension resources are already in pixels, so the pixel-based header cells receive them
        // directly.
        leftListWidth = (int) getResources().getDimension(R.dimen.rep_sheet_left_list);

        cellWidth = (int) getResources().getDimension(R.dimen.rep_sheet_cell_width);
        cellHeight = (int) getResources().getDimension(R.dimen.rep_sheet_cell_height);

        filterValues = new HashMap<>();

        // Read from a boolean resource, so its value depends on which resource set applies to the
        // device.
        isPortrait = getResources().getBoolean(R.bool.portrait_only);
        pager = (CustomViewPager) this.findViewById(R.id.pager);
        // Asks the pager to keep no extra pages alive beside the current one.
        pager.setOffscreenPageLimit(0);

        frozenHeaderTable = (TableLayout) this.findViewById(R.id.frozenTableHeader);
        leftList = (RecyclerView) this.findViewById(R.id.leftListView);
        leftList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        leftList.setLayoutManager(mLayoutManager);
        headerContainer = (LinearLayout) this.findViewById(R.id.linearLayout4);
        sysmptomCountView = (TextView) this.findViewById(R.id.txt_sym_count);
        remedyCountView = (TextView) this.findViewById(R.id.txt_rem_count);
        sortingImage = (ImageView) this.findViewById(R.id.imgv_sorting);
        sortingImage.setOnClickListener(new DropDownShowClickListener(this));
        filterImage = (ImageView) this.findViewById(R.id.imgv_filter);
        filterImage.setOnClickListener(new PopupShowClickListener(this));
        clipboardImage = (ImageView) this.findViewById(R.id.imgv_clipboard);
        clipboardImage.setOnClickListener(new RepSheetWithRVDropDownClickListener(this));
        appliedFilterView = (TextView) this.findViewById(R.id.txt_applied_filter);
        appliedFilterView.setOnClickListener(new RepSheetWithRVFilterClickListener(this));
        // The layout listener is registered only when the header container exists in this layout.
        if (headerContainer != null) {
            headerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new RepSheetWithRVLayoutListener(this));
        }
        // When launched with a follow-up id, the intent must also carry visitDate. The sheet is
        // editable only if that date, compared case-insensitively in yyyy-MM-dd form, is today.
        if (getIntent().hasExtra("followUpId")) {
            followUpId = getIntent().getStringExtra("followUpId");
            String sAppDate = getIntent().getStringExtra("visitDate");
            String sCurrentDate = AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
            // Visits from other days are shown read-only
            if (sAppDate.equalsIgnoreCase(sCurrentDate)) {
                // For example, a visitDate equal to today's yyyy-MM-dd string leaves the sheet
                // editable. Any other day makes it read-only.
                readOnly = false;
            } else {
                readOnly = true;
            }
        } else {
            // Without an intent id the follow-up comes from FollowupManager, and readOnly keeps
            // its default of false.
            followUpId = followUpManager.getFollowUpId(false);
        }
        // The first load runs with no arguments, so it creates the bridge and applies the default
        // totality-descending sort.
        new LoadTask().execute();
        pager.setOnPageChangeListener(new RepSheetWithRVPageChangeListener(this));
        leftList.setOnTouchListener(new RepSheetWithRVTouchListener(this));
        mainOptionLayout = (LinearLayout) this.findViewById(R.id.lnl_main_option);
        searchOptionLayout = (LinearLayout) this.findViewById(R.id.lnl_search_option);
        searchOptionImage = (ImageView) this.findViewById(R.id.imgv_search_opt);
        searchOptionImage.setOnClickListener(new RepSheetWithRVClearClickListener(this));
        backImage = (ImageView) this.findViewById(R.id.imgv_back_button);
        backImage.setOnClickListener(new RepSheetWithRVCloseListener(this));
        closeSearchImage = (ImageView) this.findViewById(R.id.imgv_close_search_option);
        closeSearchImage.setOnClickListener(new FilterPanelShowListener(this));
        searchEditText = (EditText) this.findViewById(R.id.edt_search);
        searchEditText.addTextChangedListener(new SymptomSearchWatcher(this));

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds the clipboard menu model. Entries with only a title are section headers, and the
     * others carry a key that the click listener acts on: a reset resource id, one of five
     * ClipboardSlot values, or the codes 101 and 102.
     */
    public ArrayList<HashMap<String, Object>> getClipboardMenuItems() {
        // Resets keyNames to the title and key names that the popup loops use.
        keyNames = new String[]{"title", "key"};

        ArrayList<HashMap<String, Object>> listData = new ArrayList<>();

        HashMap<String, Object> items = new HashMap<>();

        items = new HashMap<>();
        items.put(keyNames[0], "Normal");
        items.put(keyNames[1], R.id.btn_reset);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Clipboards");
        listData.add(items);

        items = new HashMap<>();
        // Each label shows the slot's current size, for example "Clipboard 1[3]", read at the time
        // the menu is built.
        items.put(keyNames[0], "Clipboard " + 1 + "[" + ClipboardStore.clipboard1.size() + "]");
        items.put(keyNames[1], ClipboardStore.ClipboardSlot.clipboard1);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Clipboard " + 2 + "[" + ClipboardStore.clipboard2.size() + "]");
        items.put(keyNames[1], ClipboardStore.ClipboardSlot.clipboard2);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Clipboard " + 3 + "[" + ClipboardStore.clipboard3.size() + "]");
        items.put(keyNames[1], ClipboardStore.ClipboardSlot.clipboard3);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Clipboard " + 4 + "[" + ClipboardStore.clipboard4.size() + "]");
        items.put(keyNames[1], ClipboardStore.ClipboardSlot.clipboard4);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Clipboard " + 5 + "[" + ClipboardStore.clipboard5.size() + "]");
        items.put(keyNames[1], ClipboardStore.ClipboardSlot.clipboard5);
        listData.add(items);

        // Menu separator
        items = new HashMap<>();
        // Having no key, the separator is drawn as an empty header row.
        items.put(keyNames[0], "");
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Clear " + clipboardLabel);
        // Code 101 belongs to the "Clear Clipboard" entry and 102 to "Delete Symptom".
        // buildClipboardPopup hides the 102 entry in read-only mode.
        items.put(keyNames[1], 101);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Delete Symptom");
        items.put(keyNames[1], 102);
        listData.add(items);
        return listData;

    }

    /**
     * Builds the eight kingdom entries once and returns the same cached list afterwards. Unlike
     * the property entries they have no "header", and showKingdomDialog adds isSelected to them.
     */
    public ArrayList<HashMap<String, String>> getKingdomItems() {
        if (kingdomItems == null) {
            kingdomItems = new ArrayList<>();

            HashMap<String, String> items = new HashMap<>();
            items = new HashMap<>();

            items.put("type", "subitem");
            items.put("value", "Plant");
            items.put("display_text", "Plant");
            kingdomItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Animal");
            items.put("display_text", "Animal");
            kingdomItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Mineral");
            items.put("display_text", "Mineral");
            kingdomItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Sarcode");
            items.put("display_text", "Sarcode");
            kingdomItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Nosode");
            items.put("display_text", "Nosode");
            kingdomItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Micro-organisms");
            items.put("display_text", "Micro-organisms");
            kingdomItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Imponderablia");
            items.put("display_text", "Imponderablia");
            kingdomItems.add(items);
            items = new HashMap<>();
            items.put("type", "subitem");
            items.put("value", "Tautopathic");
            items.put("display_text", "Tautopathic");
            kingdomItems.add(items);
        }
        return kingdomItems;

    }

    /**
     * Builds the sort menu model: one "Sort By" header, then eight entries, each keyed by the
     * SortType that LoadTask handles.
     */
    public ArrayList<HashMap<String, Object>> getSortItems() {

        keyNames = new String[]{"title", "key"};

        ArrayList<HashMap<String, Object>> listData = new ArrayList<>();

        HashMap<String, Object> items = new HashMap<>();

        items = new HashMap<>();
        items.put(keyNames[0], "Sort By");
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Remedy (ASC)");
        // The SortType stored here is what the sort row passes on when tapped.
        items.put(keyNames[1], RepertorizationSheet.SortType.remedyNameAsc);
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Remedy (DESC)");
        items.put(keyNames[1], RepertorizationSheet.SortType.remedyNameDesc);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Totality (ASC)");
        items.put(keyNames[1], RepertorizationSheet.SortType.totalityAsc);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Totality (DESC)");
        items.put(keyNames[1], RepertorizationSheet.SortType.totalityDesc);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Symptom Covered (ASC)");
        items.put(keyNames[1], RepertorizationSheet.SortType.symptomCoveredAsc);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Symptom Covered (DESC)");
        items.put(keyNames[1], RepertorizationSheet.SortType.symptomCoveredDesc);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Kingdom (ASC)");
        items.put(keyNames[1], RepertorizationSheet.SortType.kingdomAsc);
        listData.add(items);

        items = new HashMap<>();
        items.put(keyNames[0], "Kingdom (DESC)");
        items.put(keyNames[1], RepertorizationSheet.SortType.kingdomDesc);
        listData.add(items);

        return listData;

    }

    /**
     * Builds the filter menu model under two headers, "Remedy Filter" and "Rubric Filter". Each
     * other entry is keyed by the FilterType its row represents.
     */
    public ArrayList<HashMap<String, Object>> getFilterItems() {

        keyNames = new String[]{"title", "key"};

        ArrayList<HashMap<String, Object>> listData = new ArrayList<>();

        HashMap<String, Object> items = new HashMap<>();

        items = new HashMap<>();
        // A title with no key makes this a header row.
        items.put(keyNames[0], "Remedy Filter");
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Property");
        items.put(keyNames[1], RepertorizationSheet.FilterType.remedyPropertiesFilter);
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Minerals");
        items.put(keyNames[1], RepertorizationSheet.FilterType.remedyMinerals);
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Remedy Mark");
        items.put(keyNames[1], RepertorizationSheet.FilterType.remedyMark);
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Select Remedy");
        items.put(keyNames[1], RepertorizationSheet.FilterType.selectedRemedy);
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Kingdom");
        items.put(keyNames[1], RepertorizationSheet.FilterType.remedyKingdomFilter);
        listData.add(items);
        items = new HashMap<>();
        // Second header; the entries after it act on rubrics rather than remedies.
        items.put(keyNames[0], "Rubric Filter");
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Author");
        items.put(keyNames[1], RepertorizationSheet.FilterType.authorFilter);
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Combine");
        items.put(keyNames[1], RepertorizationSheet.FilterType.combineFilter);
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Cross");
        items.put(keyNames[1], RepertorizationSheet.FilterType.crossFilter);
        listData.add(items);
        items = new HashMap<>();
        items.put(keyNames[0], "Selected Symptom");
        items.put(keyNames[1], RepertorizationSheet.FilterType.selectedSymptom);

        // Intensity maps to symptomWeightage, which LoadTask handles by reloading the
        // repertorisation for the follow-up.
        items = new HashMap<>();
        items.put(keyNames[0], "Intensity");
        items.put(keyNames[1], RepertorizationSheet.FilterType.symptomWeightage);
        listData.add(items);
        return listData;

    }

    /**
     * Lists the bridge's author names in two columns, ticking those saved in filterValues for the
     * author filter. The adapter goes to AuthorFilterClickListener2 on done.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showAuthorDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog_one);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView doneButton = (TextView) dialog.findViewById(R.id.txt_done);
        GridView listGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        listGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

        ArrayList<String> authors = repertoryData.getAvailableAuthorNames();
        ArrayList<HashMap<String, String>> listData = new ArrayList<>();
        // Null until an author selection has been saved, in which case every author starts
        // unticked.
        ArrayList<String> selectedAuthors = (ArrayList<String>) filterValues.get(RepertorizationSheet.FilterType.authorFilter);

        for (String author : authors) {
            HashMap<String, String> items = new HashMap<>();
            items.put("text", author);
            if (selectedAuthors != null && selectedAuthors.contains(author)) {
                items.put("isSelected", "true");
            } else {
                items.put("isSelected", "false");
            }
            listData.add(items);
        }
        final CheckableListAdapter listAdapter;
        listAdapter = new CheckableListAdapter(this, listData, R.layout.lv_checkbox,
                new int[]{R.id.txt_lable, R.id.chk_lable},
                new String[]{"text", "isSelected"});
        listGrid.setNumColumns(2);
        listGrid.setAdapter(listAdapter);
        dialogTitle.setText(R.string.str_author);
        dialog.show();
        doneButton.setOnClickListener(new AuthorFilterClickListener2(this, listAdapter));
    }

    /**
     * Lists every symptom with a search box, a button for the ticked symptoms
     * (AddSelectedSymptomsListener) and a button for all of them (DeleteAllSymptomsListener).
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showDeleteSymptomDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog_delete_symtom);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        dialogTitle.setText("Delete Symptom");
        TextView deleteButton = (TextView) dialog.findViewById(R.id.txt_delete);
        TextView deleteAllButton = (TextView) dialog.findViewById(R.id.txt_delete_all);

        EditTextWithDeleteButton search = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        GridView listGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        listGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

        ArrayList<HashMap<String, String>> listData = new ArrayList<>();
        // Taken directly from the bridge, so the list reflects the symptoms currently in the
        // sheet.
        ArrayList<String> symptomData = repertoryData.getAvailableFullSymptoms();

        for (String items : symptomData) {
            HashMap<String, String> item = new HashMap<>();
            item.put("fullSymptom", items);
            listData.add(item);
        }

        final CheckableListAdapter listAdapter;
        listAdapter = new CheckableListAdapter(this, listData, R.layout.lv_checkbox,
                new int[]{R.id.txt_lable, R.id.chk_lable},
                new String[]{"fullSymptom", "isSelected"});
        // The search watcher gets the adapter so typing filters the listed symptoms.
        search.editText.addTextChangedListener(new DeleteSymptomSearchWatcher(this, listAdapter));
        listGrid.setNumColumns(1);
        listGrid.setAdapter(listAdapter);

        dialog.show();
        deleteButton.setOnClickListener(new AddSelectedSymptomsListener(this, listAdapter));
        deleteAllButton.setOnClickListener(new DeleteAllSymptomsListener(this));
    }

    /**
     * Offers five fixed marks with ids "1" to "5", all unticked on every opening, and hands the
     * adapter to DrugMarkClickListener2 on done.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showRemedyMarkDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(RepSheetWithRV.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog_one);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView okCommand = (TextView) dialog.findViewById(R.id.txt_done);
        GridView remedies = (GridView) dialog.findViewById(R.id.grd_dialog);
        remedies.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String, String>> listData = new ArrayList<>();
        // Each entry pairs a numeric id string with its English word, and starts unticked.
        HashMap<String, String> item = new HashMap<>();
        item.put("id", "1");
        item.put("text", "One");
        item.put("isSelected", "false");
        listData.add(item);

        item = new HashMap<>();
        item.put("id", "2");
        item.put("text", "Two");
        item.put("isSelected", "false");
        listData.add(item);

        item = new HashMap<>();
        item.put("id", "3");
        item.put("text", "Three");
        item.put("isSelected", "false");
        listData.add(item);

        item = new HashMap<>();
        item.put("id", "4");
        item.put("text", "Four");
        item.put("isSelected", "false");
        listData.add(item);
        item = new HashMap<>();
        item.put("id", "5");
        item.put("text", "Five");
        item.put("isSelected", "false");
        listData.add(item);
        final CheckableListAdapter listAdapter;
        listAdapter = new CheckableListAdapter(this, listData, R.layout.lv_checkbox,
                new int[]{R.id.txt_lable, R.id.chk_lable},
                new String[]{"text", "isSelected"});
        remedies.setNumColumns(1);
        remedies.setAdapter(listAdapter);
        dialogTitle.setText("Remedy Mark");
        dialog.show();
        okCommand.setOnClickListener(new DrugMarkClickListener2(this, listAdapter));
    }

    /**
     * Shows the cached kingdom entries in two columns, ticking those in selectedKingdoms by
     * "value". It binds "display_text" and "isSelected" to the checkbox row and hands the adapter
     * to FilterApplyClickListener.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showKingdomDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.header_grid_dialog);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        dialogTitle.setText("Kingdom");
        TextView doneButton = (TextView) dialog.findViewById(R.id.txt_done);
        StickyGridHeadersGridView listGrid = (StickyGridHeadersGridView) dialog.findViewById(R.id.grd_dialog);
        listGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        listGrid.setNumColumns(2);
        ArrayList<HashMap<String, String>> listData = getKingdomItems();

        for (HashMap<String, String> item : listData) {
            // selectedKingdoms is created non-null, so each entry gets an explicit "true" or
            // "false" on every opening.
            if (selectedKingdoms != null) {
                if (selectedKingdoms.contains(item.get("value"))) {
                    item.put("isSelected", "true");
                } else {
                    item.put("isSelected", "false");
                }
            }
        }

        // A CheckableListAdapter is used even though the grid is a sticky-header grid view, so
        // these entries are shown without section headers.
        CheckableListAdapter listAdapter = new CheckableListAdapter(this, listData,
                R.layout.lv_checkbox, new int[]{R.id.txt_lable, R.id.chk_lable},
                new String[]{"display_text", "isSelected"});

        listGrid.setAdapter(listAdapter);
        listGrid.setFastScrollEnabled(true);

        dialog.show();
        doneButton.setOnClickListener(new FilterApplyClickListener(this, listAdapter));
    }
}
