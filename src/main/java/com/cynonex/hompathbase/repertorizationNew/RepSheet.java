/*
 * Shows a saved repertorisation as a paged table: a frozen left column of row labels and a pager
 * whose pages each hold a block of remedy columns. onCreate wires the views and listener objects,
 * then LoadSheetTask loads a RepertoryBridge off the UI thread. On success it fills the left
 * column, computes the page count and installs SheetPagerAdapter, whose pages build their first 20
 * rows at once; the remaining rows are appended later from onVerticalScrollChanged. Pages share
 * sheetData, columnsPerPage, cellWidth, pageCount and the two content-table fields, which always
 * point at the page most recently instantiated or made primary. Filter, sort and clipboard popups
 * and the picker dialogs are rebuilt on each opening, hand their results to separate listener
 * classes, and restore earlier choices from activeFilters and the selected* lists.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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

import app.adapter.SearchableMapAdapter;
import app.remedy.binding.CheckableListAdapter;
import app.remedy.binding.PeriodicTableAdapter;
import app.element.Element;
import app.element.ElementRepository;
import app.license.RepertoryBridge;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.customegrid.CustomGridAdapter;
import com.cynonex.hompathbase.customegrid.StickyGridHeadersGridView;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedyview.ClipboardStore;
import com.cynonex.hompathbase.repertorization.ObservableVerticalScrollView;
import com.cynonex.hompathbase.repertorization.VerticalScrollViewListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class RepSheet extends android.support.v7.app.AppCompatActivity implements VerticalScrollViewListener {

    /// Non UI Objects
    private SheetPagerAdapter pagerAdapter;
    /**
     * Starts false and is set by computePageCount only when it has to size the columns itself.
     */
    boolean isLoaded = false;
    /**
     * Width handed to TextView.setWidth for every content cell, so it is in pixels, not dp; it
     * stays at 80 raw pixels until computePageCount or the layout listener replaces it with the
     * free width divided by columnsPerPage.
     */
    int cellWidth = 80;
    int startColumn = 0;
    /**
     * Built once by getPropertyItems. showRemedyPropertyDialog writes "isSelected" into these same
     * maps, so check marks stay on them between openings.
     */
    public ArrayList<HashMap<String, String>> propertyItems;
    /**
     * Built once by getKingdomItems and marked in place by showKingdomDialog, the same way as
     * propertyItems.
     */
    public ArrayList <HashMap <String,String>> kingdomItems;


    /**
     * Row 0 maps remedy keys to the names shown in the remedy picker; rows from index 4 supply
     * "repertoryName" values for the author picker.
     */
    ArrayList<HashMap<String, String>> repertoryRows;
    /**
     * The first four rows line up with the four header rows, so every symptom dialog starts
     * reading at index 4; the key set of row 0 lists the remedies offered by
     * showRemedySelectDialog.
     */
    ArrayList<HashMap<String, String>> symptomRows;
    FollowupManager followUpHelper;

    /**
     * Written by buildContentPage and setPrimaryItem and passed to buildPageTable when scrolling
     * loads the remaining rows, so it must name the page the content-table fields point at.
     */
    int currentPage;
    boolean isAscending = false;
    boolean isExpanded = false;
    private Handler handler = new Handler();
    /**
     * The single dialog slot. Every show* method dismisses a showing dialog before replacing it,
     * so at most one of these dialogs is on screen.
     */
    Dialog dialog;
    /**
     * True when the visitDate extra differs from today's date; it hides the "Delete Symptom" entry
     * of the clipboard popup.
     */
    private boolean isPastVisit = false;
    /* Repertorisation Data Store Objects.*/


    RepertoryBridge sheetData;
    /**
     * Maps each applied FilterType to its value. The applied-filter popup lists one row per key,
     * and the author, combine and cross dialogs read ArrayList<String> values from here to
     * pre-check their items.
     */
    HashMap<RepertorizationSheet.FilterType, Object> activeFilters;

    /**
     * Pager Object and Pager Related Values.
     */
    private static int pageCount;
    /**
     * Number of remedy columns per page; it stays zero until sized and is lowered to the column
     * count whenever the sheet has fewer columns. pageCount, declared just above, is static, so it
     * is shared by every instance of this activity.
     */
    int columnsPerPage;

    /**
     * General UI Controls
     */
    TextView fullSymptomText;
    private TextView deleteText;
    ImageView sortButton;
    ImageView filterButton;
    ImageView clipboardButton;

    LinearLayout mainOptionLayout;
    LinearLayout searchOptionLayout;
    LinearLayout headerLayout;

    EditText searchEdit;
    /**
     * Set to {"title", "key"} by each get*Items builder. Every create*Popup method calls its
     * builder before its loop reads these keys, and an entry without "key" is drawn as a section
     * header.
     */
    String[] popupKeys;

    // Left column tables
    // Symptom rows
    private TableLayout frozenTable;
    // Header rows
    private TableLayout frozenHeaderTable;
    /*
     * Content Table Layout Objects, reassigned for each page that gets instantiated.
     */
      ObservableVerticalScrollView contentScrollView;
     /**
      * Points at the header section of the page last instantiated or made primary; both build
      * methods write into whatever this and contentTable hold at call time.
      */
     private TableLayout frozenContentTable;
     /**
      * Body rows (index 4 and up) of that same page.
      */
     private TableLayout contentTable;
    /**
     * Action Bar UI Elements.
     */

     private TextView remedyCountText,symptomCountText;
     // Hierarchy drop down of the minerals filter dialog.
     Spinner hierarchySpinner;
     // ViewPager For Repertorisation.
     CustomViewPager contentPager;
     /**
      * Held so that opening the menu again first dismisses the one still showing.
      */
     PopupWindow filterPopup;
     PopupWindow appliedFilterPopup;

    // Popups, recreated each time they are requested.
     PopupWindow sortPopup;
     /**
      * The clipboard popup, handled the same way as the sort popup: dismissed and rebuilt on each
      * request.
      */
     PopupWindow clipboardPopup;
     /**
      * Main-table elements for the upper grid of the minerals dialog; horizontalElements holds the
      * f-block row for the lower grid.
      */
     ArrayList<Element> verticalElements;
     ArrayList<Element> horizontalElements;


    // Adapters for the periodic table dialog.
     PeriodicTableAdapter verticalElementAdapter;
     PeriodicTableAdapter horizontalElementAdapter;
     /**
      * Spinner position in the minerals dialog. Position 0 is the blank row that
      * showPeriodicTableDialog puts before the fetched hierarchies, and resetFilters sets it back
      * there.
      */
     int hierarchySelection = 0;
     /** The minerals dialog's last toggled cell (-1 after a deselect) and the grid it is in. */
     int pendingSelection = -1;
     boolean isTopToggled, isBottomToggled;
     ArrayList<String> selectedRemedies;
     /**
      * showAuthorDialog replaces this list with whatever activeFilters holds for authorFilter,
      * which may be null.
      */
     ArrayList<String> selectedAuthors = new ArrayList<>();
     /**
      * Property values whose entries are shown as checked when the property dialog opens.
      */
     ArrayList<String> selectedProperties = new ArrayList<>();
     /**
      * Kingdom values whose entries are shown as checked when the kingdom dialog opens.
      */
     ArrayList<String> selectedKingdoms = new ArrayList<>();
     /**
      * Refetched from sheetData each time the minerals dialog opens.
      */
     public ArrayList<HashMap<String, String>> mineralList;
     /**
      * Used both as the label of the clipboard filter in the applied-filter popup and in the
      * "Clear …" clipboard menu entry.
      */
     String clipboardLabel = "Clipboard";
    /**
     * Created on the first opening of the minerals dialog and replaced with a fresh repository by
     * resetFilters.
     */
    private ElementRepository periodicTableData;
    /**
     * Comes from the intent or, if the intent has none, from FollowupManager; it is the only id
     * passed to RepertoryBridge and is also handed to the symptom dialog's adapter.
     */
    private String followUpId;
    /**
     * Text size in dip for every table cell, applied with COMPLEX_UNIT_DIP.
     */
    private float textSize;
    private ImageView backButton;
    private TextView filterText;
    private TextView appliedFilterText;

    private ImageView searchButton;
    private ImageView closeSearchButton;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rep_sheet);
        frozenHeaderTable = findViewById(R.id.frozenTableHeader);
        frozenTable = findViewById(R.id.frozenTable);

        contentPager = findViewById(R.id.pager);
        // Neighbouring pages can still be instantiated. Each instantiateItem repoints the shared
        // table fields, and setPrimaryItem points them back at the page on screen.
        contentPager.setOffscreenPageLimit(0);

        // Scroll view of the frozen left column. Pages register the same listener, so
        // onVerticalScrollChanged can mirror vertical scrolling between the two sides.
        contentScrollView = findViewById(R.id.contentTableSymtopmScrollView);
        contentScrollView.setScrollViewListener(this);


        FollowupManager followUpManager = new FollowupManager(this);
        if (frozenHeaderTable != null) {
            // GridLayoutSizeListener measures the pager after layout; computePageCount sizes
            // columns the same way in case data arrives before that measurement.
            frozenHeaderTable.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutSizeListener(this));
        }
        if (getIntent().hasExtra("followUpId")) {
            followUpId = getIntent().getStringExtra("followUpId");
            // visitDate is dereferenced without a check, so a caller that passes followUpId must
            // also pass visitDate in "yyyy-MM-dd" form. Any date other than today's marks a past
            // visit.
            if (getIntent().getStringExtra("visitDate").equalsIgnoreCase(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd"))) {
                isPastVisit = false;
            } else {
                isPastVisit = true;
            }
        } else {
            // Without an explicit id the sheet is loaded for the id FollowupManager returns.
            followUpId = followUpManager.getFollowUpId(false);
        }

        // Sizes below are in dip; toPx converts the fixed widths and heights using the display
        // density.
        textSize = 14;
        float textHeight = getBaseContext().getResources().getDisplayMetrics().density;
        // Filters are not restored across activity creation; each new instance starts with none
        // applied.
        activeFilters = new HashMap<>();

        remedyCountText = findViewById(R.id.txt_rem_count);
        symptomCountText = findViewById(R.id.txt_sym_count);
        fullSymptomText=findViewById(R.id.txt_fullsymptom_name);
        deleteText=findViewById(R.id.txt_delete);
        appliedFilterText=findViewById(R.id.txt_applied_filter);

        // deleteListener is a field initialiser, so it already exists here: field initialisers run
        // in the constructor, before onCreate.
        deleteText.setOnClickListener(deleteListener);

        // Tapping the applied-filter text opens the list of active filters.
        appliedFilterText.setOnClickListener(new RepSheetFilterClickListener(this));
        mainOptionLayout = findViewById(R.id.lnl_main_option);
        searchOptionLayout = findViewById(R.id.lnl_search_option);
        headerLayout = findViewById(R.id.lnl_header);
        filterText=findViewById(R.id.txt_filter);

        // Each control hands its click to its own listener object, which receives this activity;
        // what each one opens is decided inside that listener class.
        filterText.setOnClickListener(new ShowMenuClickListener(this));

        searchButton=findViewById(R.id.imgv_search_opt);
        searchButton.setOnClickListener(new SearchOpenClickListener(this));
        closeSearchButton=findViewById(R.id.imgv_close_search_option);
        closeSearchButton.setOnClickListener(new SearchCloseClickListener(this));
        backButton=findViewById(R.id.imgv_back_button);
      backButton.setOnClickListener(new CloseClickListener(this));

        sortButton=findViewById(R.id.imgv_sorting);
        sortButton.setOnClickListener(new ShowFilterMenuListener(this));
        filterButton=findViewById(R.id.imgv_filter);
        filterButton.setOnClickListener(new ShowOptionsMenuListener(this));

        clipboardButton=findViewById(R.id.imgv_clipboard);
        clipboardButton.setOnClickListener(new ShowSortMenuListener(this));

        searchEdit = findViewById(R.id.edt_search);
        searchEdit.addTextChangedListener(new SearchEditTextWatcher(this));


        // Started only after every view and listener is wired, because onPostExecute fills the
        // tables and sets the pager adapter on the UI thread.
        new LoadSheetTask().execute(RepertorizationSheet.SortType.totalityDesc);
        // The pager has no adapter yet; pages appear only once LoadSheetTask sets
        // SheetPagerAdapter.
        this.contentPager.addOnPageChangeListener(new VerticalScrollPageListener(this));
    }







    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Fills the left column from getHeaderLabels: labels 0–3 go into frozenHeaderTable and labels
     * 4–19 into frozenTable. It needs sheetData loaded, since the labels from index 4 come from
     * it.
     */
    public void populateHeaders() {
        ArrayList items=getHeaderLabels();
        // Both tables are cleared first so that a second load does not stack duplicate rows.
        frozenHeaderTable.removeAllViews();
        frozenTable.removeAllViews();
        for (int rowcount = 0; rowcount < items.size(); rowcount++) {


                TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                tableParams.weight = 1;
                TableRow tableRow = new TableRow(this);

                tableRow.setLayoutParams(tableParams);
                tableRow.setBackgroundResource(R.color.tableRows);

                TextView textView = new TextView(this);

                //Setting Table Text Properties.
                textView.setTextColor(Color.parseColor("#FF000000"));
                textView.setPadding(5,0,5,0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Height set in pixels from 50 dp, the same as every content cell, so each
                // left-column row lines up with its table row.
                textView.setHeight(toPx(50));
                textView.setText((CharSequence) items.get(rowcount));

                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // The 300 dp width matches the width computePageCount subtracts from the screen
                // before fitting remedy columns.
                textView.setWidth(toPx(300));
                textView.setBackgroundResource(R.drawable.border_blue);
                tableRow.addView(textView);

                /*
                 * The first four rows (header) get the primary color,
                 * the other rows get more padding.
                 */

                if (rowcount < 4) {
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    textView.setPadding(5,5,5,5);
                }
                // The first four rows land in the fixed header part; the remaining 16 land in the
                // scrolling part that contentScrollView moves.
                if (rowcount < 4) {
                    frozenHeaderTable.addView(tableRow);
                } else {
                    frozenTable.addView(tableRow);
                }

            }
    }
    // Appends the rows from 20 up to requestedRows to the requested page and the left column.

    public void buildPageTable(int requestedPage, int requestedRows) {
        TableRow tableRow;
        TextView textView;
        int columnCount = sheetData.getNumberOfColumns();
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tableParams.weight = 1;
        TableLayout.LayoutParams contentTableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentTableParams.weight = 1;

        // This lowers the shared field, not a local copy, so every later page build also uses the
        // smaller value. Example: 3 columns with columnsPerPage 6 gives 3.
        if (columnCount < columnsPerPage) {
            columnsPerPage = columnCount;
        }
        // Compute header index.
        int headerStartIndex =0;
        // The start column follows the same rule as buildContentPage: the last page is pinned to
        // the final columnsPerPage columns whenever more columns exist than fit on one page.
        if (requestedPage == pageCount - 1) {
            if (columnCount > columnsPerPage) {

                headerStartIndex= columnCount - columnsPerPage;
            } else {
                headerStartIndex=  columnsPerPage * requestedPage ;
             }

        } else {
        headerStartIndex=  columnsPerPage * requestedPage ;

           }


            // Rows 0–19 were built by buildContentPage, so this starts at 20. From here on only
            // the rowcount >= 4 styling applies and every row goes to contentTable.
            for (int rowcount = 20; rowcount < requestedRows; rowcount++) {
                tableRow = new TableRow(this);

                tableRow.setLayoutParams(contentTableParams);
                tableRow.setBackgroundResource(R.color.tableRows);
                // Each row takes exactly columnsPerPage cells starting at headerStartIndex, which
                // keeps its column span identical to the rows built by buildContentPage for this
                // page.
                for (int col = headerStartIndex; col < columnsPerPage + headerStartIndex; col++) {
                    textView = new TextView(this);

                    //Setting Table Text Properties.
                    textView.setText(sheetData.getCell(rowcount, col));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#FF000000"));
                    textView.setHeight(toPx(50));
                    // cellWidth is already in pixels, unlike the 50 dp height.
                    textView.setWidth(cellWidth);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setBackgroundResource(R.drawable.border_blue);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);


                    /*
                     * The first four rows (header) are styled differently.
                     */
                    if (rowcount == 1) {
                        textView.setBackgroundResource(R.drawable.remedybackcolor);
                    } else if (rowcount == 2) {
                        textView.setText(sheetData.getCell(rowcount, col));
                    } else if (rowcount == 3) {
                        textView.setTextColor(getResources().getColor(R.color.colorSecondary));
                        if (sheetData.getCell(rowcount, col) != null && sheetData.getCell(rowcount, col).length() > 8) {
                            String label = "";
                            if (sheetData.getCell(rowcount, col).length() > 8) {
                                label = sheetData.getCell(rowcount, col).substring(0, 8);
                            } else {
                                label = sheetData.getCell(rowcount, col).split(",")[0];
                            }
                            textView.setText(label);
                        } else {
                            textView.setText(sheetData.getCell(rowcount, col));
                        }
                    } else {
                        textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }
                    // For body rows a cell value of "1" to "5" selects one of five backgrounds,
                    // and anything else keeps border_blue. getCell must return non-null here
                    // because equalsIgnoreCase is called on the result.
                    if (rowcount >= 4) {
                        if (sheetData.getCell(rowcount, col).equalsIgnoreCase("1")) {
                            textView.setBackgroundResource(R.drawable.totalityone);
                        } else if (sheetData.getCell(rowcount, col).equalsIgnoreCase("2")) {
                            textView.setBackgroundResource(R.drawable.totalitytwo);
                        } else if (sheetData.getCell(rowcount, col).equalsIgnoreCase("3")) {
                            textView.setBackgroundResource(R.drawable.totalitythree);

                        } else if (sheetData.getCell(rowcount, col).equalsIgnoreCase("4")) {
                            textView.setBackgroundResource(R.drawable.totalityfour);
                        } else if (sheetData.getCell(rowcount, col).equalsIgnoreCase("5")) {
                            textView.setBackgroundResource(R.drawable.totalityfive);
                        }
                    }
                    tableRow.addView(textView);
                }
                // With rowcount starting at 20 only the contentTable branch is reached.
                if (rowcount < 4) {
                    frozenContentTable.addView(tableRow);
                } else {
                    contentTable.addView(tableRow);
                }
                /*
                 * Matching row of the left column.
                 */
                tableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // A matching left-column row, built the same way as in populateHeaders, but with
                // the label from getFullSymptomWithCount for this row.
                tableParams.weight = 1;
                tableRow = new TableRow(this);

                tableRow.setLayoutParams(tableParams);
                tableRow.setBackgroundResource(R.color.tableRows);

                textView = new TextView(this);

                //Setting Table Text Properties.
                textView.setTextColor(Color.parseColor("#FF000000"));
                textView.setPadding(5,0,5,0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setHeight(toPx(50));
                // Same label source getHeaderLabels uses for rows 4–19.
                textView.setText(sheetData.getFullSymptomWithCount(rowcount));

                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setWidth(toPx(300));
                textView.setBackgroundResource(R.drawable.border_blue);
                tableRow.addView(textView);

                /*
                 * The first four rows (header) get the primary color,
                 * the other rows get more padding.
                 */

                if (rowcount < 4) {
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    textView.setPadding(5,5,5,5);
                }
                if (rowcount < 4) {
                    frozenHeaderTable.addView(tableRow);
                } else if (frozenTable.getChildCount() < rowcount - 3) {
                    frozenTable.addView(tableRow);
                }

            }

    }


    /**
     * Converts dp to whole pixels for this display, truncating the float. Example: at density 2.0,
     * toPx(50) is 100.
     */
    public int toPx(int dimVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimVal, getResources().getDisplayMetrics());

    }

    // Builds the first 20 rows of the requested page.
    public void buildContentPage(int requestedPage) {
        // Recording the page keeps currentPage in step with the content-table fields that
        // instantiateItem just pointed at this page.
        currentPage=requestedPage;
        TableRow tableRow;
        TextView textView;
        int columnCount = sheetData.getNumberOfColumns();
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tableParams.weight = 1;
        TableLayout.LayoutParams contentTableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentTableParams.weight = 1;

        // Same clamp as buildPageTable; it shrinks the shared field when the sheet has fewer
        // columns than a page can show.
        if (columnCount < columnsPerPage) {
            columnsPerPage = columnCount;
        }
        // Compute header index.
        int headerStartIndex =0;
        // Example: 23 columns and columnsPerPage 5 give pageCount 5. Pages 0–3 start at 0, 5, 10
        // and 15. The last page starts at 23 - 5 = 18 rather than 20, so it shows columns 18–22,
        // repeating 18 and 19 from page 3 instead of reading past the last column.
        if (requestedPage == pageCount - 1) {
            if (columnCount > columnsPerPage) {

                // Taken only when columns overflow one page; otherwise the product below applies.
                headerStartIndex= columnCount - columnsPerPage;
            } else {
                headerStartIndex=  columnsPerPage * requestedPage ;
            }

        } else {
            headerStartIndex=  columnsPerPage * requestedPage ;
       }

        // Only the first 20 rows are built when a page is created; later rows come from
        // buildPageTable once the page is scrolled.
        for (int rowcount = 0; rowcount < 20; rowcount++) {
            tableRow = new TableRow(this);
            tableRow.setLayoutParams(contentTableParams);
            tableRow.setBackgroundResource(R.color.tableRows);
            // Reads the columns headerStartIndex through headerStartIndex + columnsPerPage - 1 for
            // this row.
            for (int col = headerStartIndex; col < columnsPerPage + headerStartIndex; col++) {
                textView = new TextView(this);

                //Setting Table Text Properties.
                textView.setText(sheetData.getCell(rowcount, col));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#FF000000"));
                textView.setHeight(toPx(50));
                textView.setWidth(cellWidth);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                textView.setBackgroundResource(R.drawable.border_blue);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                /*
                 * The first four rows (header) are styled differently.
                 */
                if (rowcount == 1) {
                    // Row 1 gets its own background; rows 0 and 2 keep the cell text as set above,
                    // with row 0 going through the plain-typeface branch.
                    textView.setBackgroundResource(R.drawable.remedybackcolor);
                } else if (rowcount == 2) {
                    textView.setText(sheetData.getCell(rowcount, col));
                } else if (rowcount == 3) {
                    // Row 3 uses the secondary colour.
                    textView.setTextColor(getResources().getColor(R.color.colorSecondary));
                    // Values longer than 8 characters are cut to their first 8. Example:
                    // "Micro-organisms" shows as "Micro-or"; "Plant" is shown whole.
                    if (sheetData.getCell(rowcount, col) != null && sheetData.getCell(rowcount, col).length() > 8) {
                        String label = "";
                        if (sheetData.getCell(rowcount, col).length() > 8) {
                            label = sheetData.getCell(rowcount, col).substring(0, 8);
                        } else {
                            label = sheetData.getCell(rowcount, col).split(",")[0];
                        }
                        textView.setText(label);
                    } else {
                        textView.setText(sheetData.getCell(rowcount, col));
                    }
                } else {
                    textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }
                // Same value-to-background mapping as in buildPageTable, so both halves of a page
                // look alike.
                if (rowcount >= 4) {
                    if (sheetData.getCell(rowcount, col).equalsIgnoreCase("1")) {
                        textView.setBackgroundResource(R.drawable.totalityone);
                    } else if (sheetData.getCell(rowcount, col).equalsIgnoreCase("2")) {
                        textView.setBackgroundResource(R.drawable.totalitytwo);
                    } else if (sheetData.getCell(rowcount, col).equalsIgnoreCase("3")) {
                        textView.setBackgroundResource(R.drawable.totalitythree);

                    } else if (sheetData.getCell(rowcount, col).equalsIgnoreCase("4")) {
                        textView.setBackgroundResource(R.drawable.totalityfour);
                    } else if (sheetData.getCell(rowcount, col).equalsIgnoreCase("5")) {
                        textView.setBackgroundResource(R.drawable.totalityfive);
                    }
                }
                tableRow.addView(textView);
            }
            // Rows 0–3 go to the page's fixed header table and rows 4–19 to its scrolling table,
            // matching the split populateHeaders makes in the left column.
            if (rowcount < 4) {
               frozenContentTable.addView(tableRow);
            } else {
                contentTable.addView(tableRow);
            }
        }

    }









    // Popups Section
    /*
     * Kingdom filter options, built once.
     */
    public ArrayList<HashMap<String, String>> getKingdomItems () {
        if (kingdomItems == null) {
            // Built once; later calls return the same list and the same maps, so "isSelected"
            // flags written by showKingdomDialog stay on them. Entries here carry no "header" key,
            // unlike the property items.
            kingdomItems = new ArrayList<>();
            HashMap<String,String> propertyList = new HashMap<>();
            HashMap<String, String> menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Plant");
            menuItem.put("display_text", "Plant");
            kingdomItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Animal");
            menuItem.put("display_text", "Animal");
            kingdomItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Mineral");
            menuItem.put("display_text", "Mineral");
            kingdomItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Sarcode");
            menuItem.put("display_text", "Sarcode");
            kingdomItems.add(menuItem);


            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Nosode");
            menuItem.put("display_text", "Nosode");
            kingdomItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Micro-organisms");
            menuItem.put("display_text", "Micro-organisms");
            kingdomItems.add(menuItem);


            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Imponderablia");
            menuItem.put("display_text", "Imponderablia");
            kingdomItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Tautopathic");
            menuItem.put("display_text", "Tautopathic");
            kingdomItems.add(menuItem);



        }
        return kingdomItems;
    }
    /**
     * Built once and shared the same way as the kingdom items. Each entry carries a "header"
     * (Stage, Thermal State, Thirst, Appetite, Miasm, Side, Moon Phases, Time Phases, Sex,
     * Polycrest, Sensitivity, Drug Source), and the entries of one header are added next to each
     * other.
     */
    public ArrayList<HashMap<String, String>> getPropertyItems () {
        if (propertyItems == null) {
            propertyItems = new ArrayList<>();
            HashMap<String,String> propertyList = new HashMap<>();



            // Stage
            HashMap<String, String> menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Acute");
            menuItem.put("display_text", "Acute");
           menuItem.put("header", "Stage");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Chronic");
            menuItem.put("display_text", "Chronic");
            menuItem.put("header", "Stage");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Inter Current");
            menuItem.put("display_text", "Inter Current");
            menuItem.put("header", "Stage");
            propertyItems.add(menuItem);

            //Thermal State
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Chilly");
            menuItem.put("display_text", "Chilly");
            menuItem.put("header", "Thermal State");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Hot");
            menuItem.put("display_text", "Hot");
            menuItem.put("header", "Thermal State");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Ambithermal");
            menuItem.put("display_text", "Ambithermal");
            menuItem.put("header", "Thermal State");
            propertyItems.add(menuItem);

            // Thirst

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Thirsty");
            menuItem.put("display_text", "Thirsty");
            menuItem.put("header", "Thirst");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Thirstless");
            menuItem.put("display_text", "Thirstless");
            menuItem.put("header", "Thirst");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Large Quantity");
            menuItem.put("display_text", "Large Quantity");
            menuItem.put("header", "Thirst");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Small Quantity");
            menuItem.put("display_text", "Small Quantity");
            menuItem.put("header", "Thirst");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Unquenchable");
            menuItem.put("display_text", "Unquenchable");
            menuItem.put("header", "Thirst");
            propertyItems.add(menuItem);

            // Appetite
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Increased");
            menuItem.put("display_text", "Increased");
            menuItem.put("header", "Appetite");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Easy satiety");
            menuItem.put("display_text", "Easy satiety");
            menuItem.put("header", "Appetite");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Reduced");
            menuItem.put("display_text", "Reduced");
            menuItem.put("header", "Appetite");
            propertyItems.add(menuItem);

            // Miasm
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Psoric");
            menuItem.put("display_text", "Psoric");
            menuItem.put("header", "Miasm");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Sycotic");
            menuItem.put("display_text", "Sycotic");
            menuItem.put("header", "Miasm");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Tubercular");
            menuItem.put("display_text", "Tubercular");
            menuItem.put("header", "Miasm");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Syphilitic");
            menuItem.put("display_text", "Syphilitic");
            menuItem.put("header", "Miasm");
            propertyItems.add(menuItem);

        // Side
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Right");
            menuItem.put("display_text", "Right");
            menuItem.put("header", "Side");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Left");
            menuItem.put("display_text", "Left");
            menuItem.put("header", "Side");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "U. Rt Low Lt.");
            menuItem.put("display_text", "U. Rt Low Lt.");
            menuItem.put("header", "Side");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "U. Lt Low Rt.");
            menuItem.put("display_text", "U. Lt Low Rt.");
            menuItem.put("header", "Side");
            propertyItems.add(menuItem);
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Rt. to Lt.");
            menuItem.put("display_text", "Rt. to Lt.");
            menuItem.put("header", "Side");

            propertyItems.add(menuItem);
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Lt. to Rt.");
            menuItem.put("display_text", "Lt. to Rt.");
            menuItem.put("header", "Side");

            propertyItems.add(menuItem);
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Alternate Sides");
            menuItem.put("display_text", "Alternate Sides");
            menuItem.put("header", "Side");

            propertyItems.add(menuItem);




            // Phase
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "First Quarter");
            menuItem.put("display_text", "First Quarter");
            menuItem.put("header", "Moon Phases");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Full Moon");
            menuItem.put("display_text", "Full Moon");
            menuItem.put("header", "Moon Phases");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Last Quarter");
            menuItem.put("display_text", "Last Quarter");
            menuItem.put("header", "Moon Phases");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "New Moon");
            menuItem.put("display_text", "New Moon");
            menuItem.put("header", "Moon Phases");
            propertyItems.add(menuItem);

            // Time Phases
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Morning");
            menuItem.put("display_text", "Morning");
            menuItem.put("header", "Time Phases");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Forenoon");
            menuItem.put("display_text", "Forenoon");
            menuItem.put("header", "Time Phases");
            propertyItems.add(menuItem);
           menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Noon");
            menuItem.put("display_text", "Noon");
            menuItem.put("header", "Time Phases");
            propertyItems.add(menuItem);
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Afternoon");
            menuItem.put("display_text", "Afternoon");
            menuItem.put("header", "Time Phases");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Evening");
            menuItem.put("display_text", "Evening");
            menuItem.put("header", "Time Phases");
            propertyItems.add(menuItem);
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Night");
            menuItem.put("display_text", "Night");
            menuItem.put("header", "Time Phases");
            propertyItems.add(menuItem);


            // Gender
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Male");
            menuItem.put("display_text", "Male");
            menuItem.put("header", "Sex");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Female");
            menuItem.put("display_text", "Female");
            menuItem.put("header", "Sex");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Child");
            menuItem.put("display_text", "Child");
            menuItem.put("header", "Sex");
            propertyItems.add(menuItem);

            // Polycrest

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            // "value", not "display_text", is what selectedProperties is matched against, so these
            // keep their unspaced form while the label has a space.
            menuItem.put("value", "OnlyPolycrest");
            menuItem.put("display_text", "Only Polycrest");
            menuItem.put("header", "Polycrest");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "NoPolycrest");
            menuItem.put("display_text", "No Polycrest");
            menuItem.put("header", "Time Phases");
            // A HashMap keeps one value per key, so this second put replaces "Time Phases" and the
            // entry is grouped under "Polycrest".
            menuItem.put("header", "Polycrest");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Low");
            menuItem.put("display_text", "Low");
            menuItem.put("header", "Sensitivity");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "High");
            menuItem.put("display_text", "High");
            menuItem.put("header", "Sensitivity");
            propertyItems.add(menuItem);
            // The Drug Source values use the same strings as the kingdom list.
            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Plant");
            menuItem.put("display_text", "Plant");
            menuItem.put("header", "Drug Source");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Animal");
            menuItem.put("display_text", "Animal");
            menuItem.put("header", "Drug Source");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Mineral");
            menuItem.put("display_text", "Mineral");
            menuItem.put("header", "Drug Source");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Sarcode");
            menuItem.put("display_text", "Sarcode");
            menuItem.put("header", "Drug Source");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Nosode");
            menuItem.put("display_text", "Nosode");
            menuItem.put("header", "Drug Source");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Micro-organisms");
            menuItem.put("display_text", "Micro-organisms");
            menuItem.put("header", "Drug Source");
            propertyItems.add(menuItem);


            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Imponderablia");
            menuItem.put("display_text", "Imponderablia");
            menuItem.put("header", "Drug Source");
            propertyItems.add(menuItem);

            menuItem = new HashMap<>();
            menuItem.put("type", "subitem");
            menuItem.put("value", "Tautopathic");
            menuItem.put("display_text", "Tautopathic");
            menuItem.put("header", "Drug Source");
            propertyItems.add(menuItem);



        }
        return propertyItems;
    }


    /**
     * Uses hierarchySpinner and both element adapters, which exist only after
     * showPeriodicTableDialog has run at least once. It returns the spinner to the blank row and
     * loads freshly fetched element lists from a new repository into both grids.
     */
    public void resetFilters() {
        hierarchySelection = 0;
        hierarchySpinner.setSelection(hierarchySelection);
        periodicTableData = new ElementRepository();
        verticalElements = periodicTableData.getMainElements();
        horizontalElements = periodicTableData.getFBlockElements();
        verticalElementAdapter.setItems(verticalElements);
        horizontalElementAdapter.setItems(horizontalElements);
    }
    /**
     * Returns the ClipboardStore list itself, so a caller that changes it changes the store. An
     * unmatched slot gets a new empty list that is not kept anywhere.
     */
    public ArrayList <String> getClipboardItems (ClipboardStore.ClipboardSlot clipboardSlot) {
        ArrayList <String> slotItems;
        switch (clipboardSlot) {
            case clipboard1:
                slotItems = ClipboardStore.clipboard1;
                break;
            case clipboard2:
                slotItems = ClipboardStore.clipboard2;
                break;
            case clipboard3:
                slotItems = ClipboardStore.clipboard3;
                break;
            case clipboard4:
                slotItems = ClipboardStore.clipboard4;
                break;
            case clipboard5:
                slotItems = ClipboardStore.clipboard5;
                break;
            default:
                slotItems = new ArrayList<>();
                break;
        }
        return slotItems;
    }

    public PopupWindow createAppliedFilterPopup() {
        // A popup still on screen is dismissed before the field is replaced, so no showing window
        // is left without a reference.
        if (appliedFilterPopup != null && appliedFilterPopup.isShowing()) {
            appliedFilterPopup.dismiss();
        }
        appliedFilterPopup = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.applied_filter_layout, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lnl_mains);
        TextView textView = (TextView) view.findViewById(R.id.txt_remove_all_filter);
        textView.setOnClickListener(new ResetClickListener2(this));
        // One row per applied filter, in HashMap key order rather than the order the filters were
        // applied.
        Iterator keys = activeFilters.keySet().iterator();
        while (keys.hasNext()) {
            RepertorizationSheet.FilterType filterType = (RepertorizationSheet.FilterType) keys.next();
            View inflaterView = View.inflate(getApplicationContext(), R.layout.remedy_delete_item, null);

            TextView menuTextView = (TextView) inflaterView.findViewById(R.id.txt_remedy_name);
            menuTextView.setTextColor(Color.BLACK);

            ImageView imageView = (ImageView) inflaterView.findViewById(R.id.imgv_delete);

            // A FilterType with no case below keeps whatever text the inflated row layout already
            // has.
            switch (filterType) {
                case remedyKingdomFilter:
                    menuTextView.setText("Kingdom Filter");
                    break;
                case remedyPropertiesFilter:
                    menuTextView.setText("Remedy Properties");
                    break;
                case remedyMinerals:
                    menuTextView.setText("Minerals");
                    break;
                case drugMark:
                    menuTextView.setText("Remedy Mark");
                    break;
                case selectedRemedy:
                    menuTextView.setText("Select Remedy");
                    break;
                case crossFilter:
                    menuTextView.setText("Adv. Cross");
                    break;
                case combineFilter:
                    menuTextView.setText("Adv. Combine");
                    break;
                case authorFilter:
                    menuTextView.setText("Author");
                    break;
                case clipBoard: {
                    menuTextView.setText(clipboardLabel);
                }
                break;
            }


            // The FilterType tag tells FilterTagClickListener which entry of activeFilters this
            // delete icon removes.
            imageView.setClickable(true);
            imageView.setTag(filterType);
            imageView.setOnClickListener(new FilterTagClickListener(this));

            linearLayout.addView(inflaterView);
        }


        view.setBackgroundColor(Color.WHITE);
        // Focusable so the popup takes input focus, including the back key, while it is showing.
        appliedFilterPopup.setFocusable(true);
        appliedFilterPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        appliedFilterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        appliedFilterPopup.setContentView(view);
        return appliedFilterPopup;

    }

    public PopupWindow createClipboardPopup() {
        if (clipboardPopup != null && clipboardPopup.isShowing()) {
            clipboardPopup.dismiss();
        }
        clipboardPopup = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.temp_dialog, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lnl_mains);
        // Calling the builder first also sets popupKeys, which the loop reads.
        ArrayList<HashMap<String, Object>> menuItems = getClipboardMenuItems();
        for (HashMap<String, Object> menuItem : menuItems) {
            View inflaterView;
            // Entries without a "key", including the empty-title spacer, are drawn as coloured
            // section headers and are not clickable.
            if (!menuItem.containsKey(popupKeys[1])) {
                inflaterView = View.inflate(getApplicationContext(), R.layout.lv_header_layout, null);
                TextView menuTextView = (TextView) inflaterView.findViewById(R.id.lv_list_hdr);
                menuTextView.setText((String) menuItem.get(popupKeys[0]));
                inflaterView.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                menuTextView.setTextColor(Color.WHITE);
                menuTextView.setPadding(10, 10, 10, 10);
            } else {
                inflaterView = View.inflate(getApplicationContext(), R.layout.utility_item, null);
                TextView menuTextView = (TextView) inflaterView.findViewById(R.id.u_name);
                ImageView imageView = (ImageView) inflaterView.findViewById(R.id.u_icon);
                imageView.setVisibility(View.GONE);
                menuTextView.setText((String) menuItem.get(popupKeys[0]));
                // Keys are a mix of Integer ids and ClipboardSlot values, so only Integers reach
                // the switch. The reset entry's resource id is an Integer too, but only 102
                // matches.
                if (menuItem.get(popupKeys[1])  instanceof Integer) {
                    Integer v =  (Integer) menuItem.get(popupKeys[1]);
                    switch (v) {
                        case 102:

                            // 102 is the "Delete Symptom" entry, which stays hidden for past
                            // visits.
                            if (isPastVisit) {
                                inflaterView.setVisibility(View.GONE);
                            }
                            break;


                    }

                }
                inflaterView.setClickable(true);
                // The whole item map is the tag, so the listener can read both the title and the
                // key of the tapped row.
                inflaterView.setTag(menuItem);
                inflaterView.setOnClickListener(new ClipboardMenuClickListener2(this));
            }
            linearLayout.addView(inflaterView);
        }
        view.setBackgroundColor(Color.WHITE);
        clipboardPopup.setFocusable(true);
        clipboardPopup.setWidth(toPx(300));
        clipboardPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        clipboardPopup.setContentView(view);
        return clipboardPopup;
    }

    public PopupWindow createFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        filterPopup = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.temp_dialog, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lnl_mains);
        // Same layout rules as the clipboard popup; each clickable row carries a FilterType under
        // "key".
        ArrayList<HashMap<String, Object>> menuItems = getFilterItems();
        for (HashMap<String, Object> menuItem : menuItems) {
            View inflaterView;
            if (!menuItem.containsKey(popupKeys[1])) {
                inflaterView = View.inflate(getApplicationContext(), R.layout.lv_header_layout, null);
                TextView menuTextView = (TextView) inflaterView.findViewById(R.id.lv_list_hdr);
                menuTextView.setText((String) menuItem.get(popupKeys[0]));
                inflaterView.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                menuTextView.setTextColor(Color.WHITE);
                menuTextView.setPadding(10, 10, 10, 10);
            } else {
                inflaterView = View.inflate(getApplicationContext(), R.layout.utility_item, null);
                TextView menuTextView = (TextView) inflaterView.findViewById(R.id.u_name);
                ImageView imageView = (ImageView) inflaterView.findViewById(R.id.u_icon);
                imageView.setVisibility(View.GONE);
                menuTextView.setText((String) menuItem.get(popupKeys[0]));
                inflaterView.setClickable(true);
                inflaterView.setTag(menuItem);
                // The tapped map, with its FilterType, goes to FilterMenuClickListener2.
                inflaterView.setOnClickListener(new FilterMenuClickListener2(this));
            }
            linearLayout.addView(inflaterView);
        }
        view.setBackgroundColor(Color.WHITE);
        filterPopup.setFocusable(true);
        filterPopup.setWidth(toPx(300));
        filterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setContentView(view);
        return filterPopup;
    }

    /*
     * Create Sort Menu
     */
    public PopupWindow createSortPopup() {


        // Same dismiss-then-replace pattern as the other popups.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
        sortPopup = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.temp_dialog, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lnl_mains);
        // Every clickable sort row carries a SortType under "key".
        ArrayList<HashMap<String, Object>> menuItems = getSortItems();
        for (HashMap<String, Object> menuItem : menuItems) {
            View inflaterView;
            if (!menuItem.containsKey(popupKeys[1])) {
                inflaterView = View.inflate(getApplicationContext(), R.layout.lv_header_layout, null);
                TextView menuTextView = (TextView) inflaterView.findViewById(R.id.lv_list_hdr);
                menuTextView.setText((String) menuItem.get(popupKeys[0]));
                inflaterView.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                menuTextView.setTextColor(Color.WHITE);
                menuTextView.setPadding(10, 10, 10, 10);
            } else {
                inflaterView = View.inflate(getApplicationContext(), R.layout.utility_item, null);
                TextView menuTextView = (TextView) inflaterView.findViewById(R.id.u_name);
                ImageView imageView = (ImageView) inflaterView.findViewById(R.id.u_icon);
                imageView.setVisibility(View.GONE);
                menuTextView.setText((String) menuItem.get(popupKeys[0]));
                inflaterView.setClickable(true);
                inflaterView.setTag(menuItem);
                // Sort rows are handed to ClipboardMenuClickListener, with the item map as tag.
                inflaterView.setOnClickListener(new ClipboardMenuClickListener(this));
            }
            linearLayout.addView(inflaterView);
        }
        view.setBackgroundColor(Color.WHITE);
        sortPopup.setFocusable(true);
        sortPopup.setWidth(toPx(300));
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setContentView(view);
        return sortPopup;
    }

    public ArrayList<HashMap<String, Object>> getClipboardMenuItems() {
        // Overwrites the shared keys before any entry is built with them.
        popupKeys = new String[]{"title", "key"};
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        HashMap<String, Object> menuItem = new HashMap<>();
        // The map created on the line above is replaced before use.
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Normal");
        menuItem.put(popupKeys[1], R.id.btn_reset);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Clipboards");
        items.add(menuItem);
        menuItem = new HashMap<>();
        // Sizes are read while the menu is built, and the popup is rebuilt on each request, so the
        // counts are current. Example: with three entries in slot 1 the label reads "Clipboard
        // 1[3]".
        menuItem.put(popupKeys[0], "Clipboard 1[" + ClipboardStore.clipboard1.size() + "]");
        menuItem.put(popupKeys[1], ClipboardStore.ClipboardSlot.clipboard1);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Clipboard 2[" + ClipboardStore.clipboard2.size() + "]");
        menuItem.put(popupKeys[1], ClipboardStore.ClipboardSlot.clipboard2);
        items.add(menuItem);

        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Clipboard 3[" + ClipboardStore.clipboard3.size() + "]");
        menuItem.put(popupKeys[1], ClipboardStore.ClipboardSlot.clipboard3);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Clipboard 4[" + ClipboardStore.clipboard4.size() + "]");
        menuItem.put(popupKeys[1], ClipboardStore.ClipboardSlot.clipboard4);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Clipboard 5[" + ClipboardStore.clipboard5.size() + "]");
        menuItem.put(popupKeys[1], ClipboardStore.ClipboardSlot.clipboard5);
        items.add(menuItem);
        // An entry with an empty title and no key renders as a blank header row that separates the
        // slots from the actions below.
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "");
        items.add(menuItem);
        menuItem = new HashMap<>();

        menuItem.put(popupKeys[0], "Clear " + clipboardLabel);
        // 101 and 102 are the keys the click listener receives for these two actions;
        // createClipboardPopup hides 102 on past visits.
        menuItem.put(popupKeys[1], 101);
        items.add(menuItem);
        menuItem = new HashMap<>();

        menuItem.put(popupKeys[0], "Delete Symptom");
        menuItem.put(popupKeys[1], 102);
        items.add(menuItem);





        return items;
    }

    public ArrayList getHeaderLabels() {
        ArrayList returnList = new ArrayList();
        returnList.add("Remedy Name");
        returnList.add("Totality");
        returnList.add("Symptom Covered");
        returnList.add("Kingdom");
        // Four fixed labels plus rows 4–19 make 20 labels, matching the 20 rows buildContentPage
        // builds for each page.
        for (int i = 4; i < 20; i++) {
            returnList.add(sheetData.getFullSymptomWithCount(i));
        }
        return returnList;
    }

    /*
     * Create Sort Menu
     */

    public ArrayList<HashMap<String, Object>> getSortItems() {
        // One "Sort By" header followed by seven SortType entries.
        popupKeys = new String[]{"title", "key"};
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        HashMap<String, Object> menuItem;
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Sort By");
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Remedy (A - Z)");
        menuItem.put(popupKeys[1], RepertorizationSheet.SortType.remedyNameAsc);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Remedy (Z - A)");
        menuItem.put(popupKeys[1], RepertorizationSheet.SortType.remedyNameDesc);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Totality (ASC - DESC)");
        menuItem.put(popupKeys[1], RepertorizationSheet.SortType.totalityAsc);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Totality (DESC - ASC)");
        menuItem.put(popupKeys[1], RepertorizationSheet.SortType.totalityDesc);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Symptom Covered (ASC - DESC)");
        menuItem.put(popupKeys[1], RepertorizationSheet.SortType.symptomCoveredAsc);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Symptom Covered (DESC - ASC)");
        menuItem.put(popupKeys[1], RepertorizationSheet.SortType.symptomCoveredDesc);
        items.add(menuItem);

        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Kingdom (A - Z)");
        menuItem.put(popupKeys[1], RepertorizationSheet.SortType.kingdomAsc);
        items.add(menuItem);
        return items;
    }

    /*
     * Create Filter Menu
     */

    public ArrayList<HashMap<String, Object>> getFilterItems() {
        // Two headers ("Remedy Filter", "Rubric Filter"), each followed by its FilterType entries.
        popupKeys = new String[]{"title", "key"};
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        HashMap<String, Object> menuItem;
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Remedy Filter");
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Property");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.remedyPropertiesFilter);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Minerals");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.remedyMinerals);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Remedy Mark");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.remedyMark);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Select Remedy");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.selectedRemedy);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Kingdom");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.remedyKingdomFilter);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Rubric Filter");
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Author");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.authorFilter);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Combine");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.combineFilter);
        items.add(menuItem);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Cross");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.crossFilter);
        items.add(menuItem);
        // Built but not added to the menu.
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Selected Symptom");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.selectedSymptom);
        menuItem = new HashMap<>();
        menuItem.put(popupKeys[0], "Weightage");
        menuItem.put(popupKeys[1], RepertorizationSheet.FilterType.symptomWeightage);
        items.add(menuItem);
        return items;
    }

    /*
     * Loads the Repertorisation Sheet data through a Background Thread.
     *
     */
    class LoadSheetTask extends AsyncTask<RepertorizationSheet.SortType, Void, int[]> {
        /**
         * Explicit reference to the owning activity for code inside the task.
         */
        final RepSheet sheet = RepSheet.this;
        /**
         * Created in onPreExecute and dismissed in onPostExecute on both the success and the
         * failure path.
         */
        ProgressDialog progressDialog;

        /**
         * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
         * worker, so all view work stays in the two outer methods.
         */
        @Override
        protected void onPostExecute(int[] results) {
            super.onPostExecute(results);
            // results holds the column count then the row count. A null result or a zero in either
            // shows a non-cancelable alert whose Ok is handled by DialogFinishListener; the table
            // is built only otherwise.
            if (results == null || results[0] == 0 || results[1] == 0) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(RepSheet.this);
                builder.setTitle("Alert");
                builder.setMessage("No record found");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogFinishListener(this));
                android.app.Dialog alert = builder.create();
                alert.show();
            } else {

                // Populate Table with the new results.
                populateHeaders();
                // Must come before the adapter is set, because instantiateItem builds pages from
                // pageCount and columnsPerPage. Pages are counted from the available remedy names,
                // not from getNumberOfColumns.
                computePageCount(sheetData.getAvailableRemedyNames().size());
                // Setting the adapter makes the pager instantiate pages, and each one reads the
                // sheetData just loaded.
                pagerAdapter = new SheetPagerAdapter();

                if (contentPager != null) {
                   contentPager.setAdapter(pagerAdapter);
                }
            }
            // Runs after either branch, so the spinner never stays up.
            progressDialog.dismiss();
            Log.i("Com", "");
        }

        @Override
        protected int[] doInBackground(RepertorizationSheet.SortType... params) {
            // sheetData is assigned on the worker thread. AsyncTask calls onPostExecute only after
            // this returns, so the UI code above sees the loaded bridge.
            sheetData = new RepertoryBridge(RepSheet.this);
            // The sheet is loaded for exactly one follow-up id.
            sheetData.setRepertorisation(new String[]{followUpId});
            return new int[]{sheetData.getNumberOfColumns(), sheetData.getNumberOfRows()};
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RepSheet.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }


    }
    // Number of pages needed for the given number of remedies, at least one.
    public void computePageCount (int rowsCount ) {
        // Before GridLayoutSizeListener has measured the pager, columns are sized the same way here
        // (80 dp cells beside the 300 dp column); isLoaded then keeps the listener from resizing
        // pages already counted and built.
        if (columnsPerPage <= 0) {
            // Width left for remedy columns once the 300 dp label column is taken away, in pixels.
            int freeWidth = getResources().getDisplayMetrics().widthPixels - toPx(300);
            // Example: a 1080 px screen at density 2 leaves 1080 - 600 = 480 px, and 480 / 160 = 3
            // columns of 160 px. On a 540 px screen the free width is -60, which rounds to 0, so
            // the max(1, …) keeps one column and cellWidth falls to 1.
            columnsPerPage = Math.max(1, (int) Math.round(freeWidth / (double) toPx(80)));
            // Spreading the whole free width over the columns lets cells fill the page exactly
            // instead of staying at 80 dp.
            cellWidth = Math.max(1, freeWidth / columnsPerPage);
            isLoaded = true;
        }
        // Example: 10 remedies over 3 columns give 3.33, so ceil makes 4 pages.
        double tempCount = (rowsCount / (double) columnsPerPage);
        // With no remedies the quotient is 0 and one page is still reported, so the pager is never
        // empty.
        pageCount =  (int) Math.ceil((tempCount == 0 ? 1 : tempCount));

    }

    /**
     * Builds each page on demand, and keeps the activity's shared table fields and currentPage on
     * whichever page it last built or was told is current.
     */
    private class SheetPagerAdapter extends android.support.v4.view.PagerAdapter {


        @Override
        public int getCount() {
            // Reads the static count computePageCount set just before this adapter was created.
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.sliderfragmentlayout, container, false);
            // The shared fields are repointed before buildContentPage runs, because that method
            // writes into whatever the fields hold.
            frozenContentTable = layout.findViewById(R.id.frozenContentTable);
            contentTable = layout.findViewById(R.id.contentTable);
            ObservableVerticalScrollView contentVerticalScrollView = (ObservableVerticalScrollView) layout.findViewById(R.id.contentTableVerticalScrollView);
            contentVerticalScrollView.setScrollViewListener(RepSheet.this);
            // onVerticalScrollChanged finds the shown page's scroll view with this tag and the
            // pager's current item.
            contentVerticalScrollView.setTag("VerticalScrollView" + position);
            // Only the first 20 rows exist when the page is first shown.
            buildContentPage(position);
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A destroyed page loses its rows; if it comes back, instantiateItem rebuilds it
            // starting again from 20 rows.
            container.removeView((LinearLayout) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            LinearLayout layout = (LinearLayout) object;
            // The pager calls this for the page on screen, so later buildPageTable calls append to
            // it even when a neighbour was instantiated more recently.
            frozenContentTable = layout.findViewById(R.id.frozenContentTable);
            contentTable = layout.findViewById(R.id.contentTable);
            currentPage = position;
        }


        @Override
        public boolean isViewFromObject(View linearLayout, Object o) {
            // instantiateItem returns the page layout itself, so identity is the right test.
            return linearLayout == o;
        }

    }
    final void showSymptomDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Any earlier dialog was dismissed above, so this one takes the single slot.
        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.grid_dialog_one);

        // Get Dialog Title TextView Object.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        txtTitle.setText("Symptoms");
        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_done);
       // This is the dialog's own search control; it shadows the activity field of the same name
       // for the rest of this method.
       EditTextWithDeleteButton searchEdit=  dialog.findViewById(R.id.edt_search);
        searchEdit.setVisibility(View.VISIBLE);

        GridView pickerGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        pickerGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList items = new ArrayList<HashMap<String, String>>();
        // Symptom rows start at index 4. Each list item carries the raw weightage for the number
        // picker and an "Intensity : n" label for display.
        for (int count = 4; count < symptomRows.size(); count++) {
            HashMap<String, String> rowItem = symptomRows.get(count);
            HashMap<String, String> listItem = new HashMap<>();
            listItem.put("fullSymptom", (rowItem.get("fullSymptom")));
            listItem.put("symptomWeightage", rowItem.get ("symptomWeightage"));
            listItem.put("displaySymptomWeightage", "Intensity : " + rowItem.get("symptomWeightage"));
            items.add(listItem);

        }
        String[] keys = new String[]{"fullSymptom", "displaySymptomWeightage", "symptomWeightage"};
        int[] ids = new int[]{android.R.id.text1, android.R.id.text2, R.id.number_picker};
        // The adapter also gets followUpId; the three keys map in order to the two text views and
        // the number picker.
        SearchableMapAdapter remedyListAdapter = new SearchableMapAdapter(this, followUpId, items, R.layout.number_picker_dialog, keys, ids, null);
        // Typing in the dialog's search box filters this adapter through
        // SymptomDialogSearchWatcher.
        searchEdit.editText.addTextChangedListener(new SymptomDialogSearchWatcher(this,remedyListAdapter));
        pickerGrid.setNumColumns(1);
        pickerGrid.setAdapter(remedyListAdapter);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        double screenWidth = displaymetrics.widthPixels;
        double screenHeight = displaymetrics.heightPixels;
        // The dialog is sized to 90% of the screen in pixels. Example: 1080 × 1920 gives 972 ×
        // 1728.
        dialog.getWindow().setLayout((int) (screenWidth * 0.9), (int) (screenHeight * 0.9));
        dialog.show();
        // Tapping a row is handled by RepSheetItemClickListener and Done by
        // RepSheetClipboardClickListener.
        pickerGrid.setOnItemClickListener(new RepSheetItemClickListener(this));


        btnDone.setOnClickListener(new RepSheetClipboardClickListener(RepSheet.this));
    }
    public void showDeleteSymptomDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Same single-dialog pattern, with the delete layout, which has both a delete button and a
        // delete-all button.
        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.grid_dialog_delete_symtom);

        // Get Dialog Title TextView Object.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        txtTitle.setText("Delete Symptom");
        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_delete);
        TextView btnDeleteAll=dialog.findViewById(R.id.txt_delete_all);

        EditTextWithDeleteButton searchEdit=  dialog.findViewById(R.id.edt_search);

        GridView pickerGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        pickerGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList items = new ArrayList<HashMap<String, String>>();
        // Only symptom names are listed; items start without an "isSelected" value.
        for (int count = 4; count < symptomRows.size(); count++) {
            HashMap<String, String> rowItem = symptomRows.get(count);
            HashMap<String, String> listItem = new HashMap<>();
            listItem.put("fullSymptom", (rowItem.get("fullSymptom")));
            items.add(listItem);

        }
        // The same adapter goes to the search watcher and the delete listener, so the delete
        // listener reads the check states of the list being shown.
        CheckableListAdapter remedyListAdapter = new CheckableListAdapter(this, items, R.layout.lv_checkbox, new int[]{R.id.txt_lable, R.id.chk_lable}, new String[]{"fullSymptom", "isSelected"});
        searchEdit.editText.addTextChangedListener(new DeleteSymptomSearchWatcher(this,remedyListAdapter));
        pickerGrid.setNumColumns(1);
        pickerGrid.setAdapter(remedyListAdapter);
        dialog.show();


        // Delete removes the checked symptoms.
        btnDone.setOnClickListener(new DeleteSelectedSymptomsListener(this,remedyListAdapter));
        // Delete-all goes to SaveAndExitListener.
        btnDeleteAll.setOnClickListener(new SaveAndExitListener(this));
    }
    /**
     * Initialised during construction with this activity, before onCreate wires it to deleteText.
     */
    public View.OnClickListener deleteListener = new SymptomSearchClickListener2(this);

    @Override
    public void onVerticalScrollChanged(ObservableVerticalScrollView scrollView, int x, int y, int oldX, int oldY, boolean isSwiped) {


        // The current page's scroll view is looked up by the tag instantiateItem gave it. Scroll
        // events from any other page's view match neither branch below and are ignored.
        if(this.contentPager.findViewWithTag("VerticalScrollView" + this.contentPager.getCurrentItem()) != null) {
            ObservableVerticalScrollView newScrollView = (ObservableVerticalScrollView)this.contentPager.findViewWithTag("VerticalScrollView" + this.contentPager.getCurrentItem());
            if(newScrollView != null) {
                // The left column moved, so the shown page follows it to the same position.
                if(scrollView == this.contentScrollView) {
                    newScrollView.scrollTo(x, y);
                } else if(scrollView == newScrollView) {
                    // The page moved, so the left column follows.
                    this.contentScrollView.scrollTo(x, y);
                    // Scrolling the current page to a y position between 500 and 700 px calls
                    // buildPageTable for currentPage while its rows beyond the first 20 are not shown.
                    if(y > 500 && y < 700 && contentTable.getChildCount() + 4 < sheetData.getNumberOfRows()) {
                        // contentTable holds rows from index 4, so adding 4 gives the number of
                        // rows built. Example: with 60 rows, a fresh page has 16 children, and 20
                        // < 60 triggers a build of rows 20–59. Afterwards 56 + 4 = 60 stops any
                        // further build.
                        this.buildPageTable(currentPage, sheetData.getNumberOfRows());
                    }
                }

            } else {
                // No page view with that tag was found; this is only logged.
                Log.i("Pager", this.contentPager.getCurrentItem() + " " + null);
            }
        } else {
            Log.i("Pager", "" + null);
        }
    }
    /**
     * Offers five fixed marks with ids "1" to "5", all unchecked on every opening; nothing is
     * restored from activeFilters. DrugMarkApplyClickListener reads the checked ones from the
     * adapter.
     */
    @TargetApi(11)
    public void showDrugMarkDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.grid_dialog_one);

        // Get Dialog Title TextView Object.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);

        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_done);
        GridView pickerGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        pickerGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

        // Each entry has an "id" and a "text", and starts with "isSelected" false.
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> item = new HashMap<String, String>();
        item.put("id", "1");
        item.put("text", "One");
        item.put("isSelected", "false");
        items.add(item);
        item = new HashMap<String, String>();
        item.put("id", "2");
        item.put("text", "Two");
        item.put("isSelected", "false");
        items.add(item);

        item = new HashMap<String, String>();
        item.put("id", "3");
        item.put("text", "Three");
        item.put("isSelected", "false");
        items.add(item);
        item = new HashMap<String, String>();
        item.put("id", "4");
        item.put("text", "Four");
        item.put("isSelected", "false");

        items.add(item);
        item = new HashMap<String, String>();
        item.put("id", "5");
        item.put("text", "Five");
        item.put("isSelected", "false");
        items.add(item);
        // The adapter shows "text" beside a check box bound to "isSelected".
        CheckableListAdapter remedyListAdapter = new CheckableListAdapter(this, items, R.layout.lv_checkbox, new int[]{R.id.txt_lable, R.id.chk_lable}, new String[]{"text", "isSelected"});
        pickerGrid.setNumColumns(1);
        pickerGrid.setAdapter(remedyListAdapter);
        txtTitle.setText("Remedy Mark");
        dialog.show();
        btnDone.setOnClickListener(new DrugMarkApplyClickListener(this,remedyListAdapter));
    }
    /**
     * Lists one remedy for each key of symptomRows row 0, and shows the name stored under the same
     * key in repertoryRows row 0.
     */
    @TargetApi(11)
    public void showRemedySelectDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.grid_dialog_one);

        // Get Dialog Title TextView Object.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);

        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_done);
        GridView pickerGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        pickerGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        HashMap<String, String> remedyItem = symptomRows.get(0);
        HashMap<String, String> item = null;
        // HashMap key order decides the order of the list, so it is not sorted; a key missing from
        // repertoryRows row 0 gives a null label.
        for (String key : remedyItem.keySet()) {
            item = new HashMap<>();
            item.put("id",key);
            item.put("text",repertoryRows.get(0).get(key));
            item.put("isSelected", "false");
            items.add(item);
        }
        CheckableListAdapter remedyListAdapter = new CheckableListAdapter(this, items, R.layout.lv_checkbox, new int[]{R.id.txt_lable, R.id.chk_lable}, new String[]{"text", "isSelected"});
        pickerGrid.setNumColumns(1);
        pickerGrid.setAdapter(remedyListAdapter);
        // The count in the title is the number of remedies listed. Example: 12 keys give "Remedy
        // Select (12)".
        txtTitle.setText( "Remedy Select " + "(" + items.size()+")" );
        dialog.show();
        btnDone.setOnClickListener(new RepSheetSymptomApplyClickListener(this,remedyListAdapter));

    }
    /**
     * Offers each distinct repertoryName found in repertoryRows from index 4, in a two-column
     * grid, pre-checking those already stored under authorFilter.
     */
    @TargetApi(11)
    public void showAuthorDialog () {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.grid_dialog_one);

        // Get Dialog Title TextView Object.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);

        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_done);
        GridView pickerGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        pickerGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        for (int i = 4; i < repertoryRows.size(); i++) {
            HashMap<String,String> row = repertoryRows.get(i);

                HashMap<String, String> item = new HashMap<String, String>();
                item.put("text",row.get("repertoryName"));
                item.put("isSelected", "false");
                // Every item still has "isSelected" false at this point, so map equality depends
                // only on the name, and each author appears once.
                if (!items.contains(item)) {
                    items.add(item);
                }
            }
        // The stored filter value replaces selectedAuthors. If none is stored the field becomes
        // null, and all items stay unchecked.
        selectedAuthors = (ArrayList <String>) activeFilters.get(RepertorizationSheet.FilterType.authorFilter);
        for (HashMap<String,String> item:items) {
            if (selectedAuthors != null) {
                if (selectedAuthors.contains(item.get("text"))){
                    item.put("isSelected","true");
                } else {
                    item.put("isSelected","false");
                }
            }
        }
        CheckableListAdapter remedyListAdapter = new CheckableListAdapter(this, items, R.layout.lv_checkbox, new int[]{R.id.txt_lable, R.id.chk_lable}, new String[]{"text", "isSelected"});
        // The author picker uses two columns; the symptom and mark pickers use one.
        pickerGrid.setNumColumns(2);
        pickerGrid.setAdapter(remedyListAdapter);
        txtTitle.setText(R.string.str_author);
        dialog.show();
        btnDone.setOnClickListener(new AuthorFilterApplyListener(this,remedyListAdapter));

    }
    /**
     * Shows the shared kingdom entries in a two-column sticky-header grid, marks those in
     * selectedKingdoms, and hands the adapter to RemedyKingdomFilterListener.
     */
    @TargetApi(11)
    public void showKingdomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.header_grid_dialog);

        // Get Dialog Title TextView Object.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);


        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_done);
        StickyGridHeadersGridView pickerGrid = (StickyGridHeadersGridView) dialog.findViewById(R.id.grd_dialog);
        pickerGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        pickerGrid.setNumColumns(2);
        ArrayList<HashMap<String, String >> items = getKingdomItems();
        for (HashMap<String,String> item:items) {
            if (selectedKingdoms!= null) {
                // This writes into the cached maps from getKingdomItems, so the marks also stay
                // there for later openings.
                item.put("isSelected", selectedKingdoms.contains(item.get("value")) ? "true" : "false");
            }
        }
        // The check box is bound to "isSelected" and the label to "display_text".
        CheckableListAdapter remedyListAdapter = new CheckableListAdapter(this, items, R.layout.lv_checkbox, new int[]{R.id.txt_lable, R.id.chk_lable}, new String[]{"display_text", "isSelected" });
        pickerGrid.setAdapter(remedyListAdapter);
        pickerGrid.setFastScrollEnabled(true);
        txtTitle.setText("Kingdom");
        dialog.show();
        btnDone.setOnClickListener(new RemedyKingdomFilterListener(this,remedyListAdapter));
    }
    /**
     * Same pattern as the kingdom dialog, but CustomGridAdapter gets a separate header layout for
     * the "header" groups of the property entries.
     */
    @TargetApi(11)
    public void showRemedyPropertyDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.header_grid_dialog);

        // Get Dialog Title TextView Object.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);


        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_done);
        StickyGridHeadersGridView pickerGrid = (StickyGridHeadersGridView) dialog.findViewById(R.id.grd_dialog);
        pickerGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        pickerGrid.setNumColumns(2);
        // The cached property maps are marked in place from selectedProperties by their "value".
        ArrayList<HashMap<String, String >> items = getPropertyItems();
        for (HashMap<String,String> item:items) {
            if (selectedProperties!= null) {
                item.put("isSelected", selectedProperties.contains(item.get("value")) ? "true" : "false");
            }
        }
        // lv_header draws the group headers and lv_checkbox the check-box items.
        CustomGridAdapter remedyListAdapter = new CustomGridAdapter(this, items, R.layout.lv_header,R.layout.lv_checkbox);
        pickerGrid.setAdapter(remedyListAdapter);
        pickerGrid.setFastScrollEnabled(true);
        txtTitle.setText("Remedy Property");
        dialog.show();
        btnDone.setOnClickListener(new RemedyPropertiesFilterListener(this,remedyListAdapter));
    }
    /**
     * Builds the minerals filter: a hierarchy spinner, a grid of main elements and a grid of
     * f-block elements. It stores the spinner and both adapters in fields, which resetFilters
     * relies on.
     */
    @TargetApi(11)
    public void showPeriodicTableDialog() {
        // The mineral list is refetched from sheetData on every opening, before the dialog is
        // built.
        this.mineralList  = sheetData.fetchList(145000);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.periodic_table_dialog);
        // The repository is created once and kept; only resetFilters replaces it.
        if (periodicTableData== null) {
            periodicTableData = new ElementRepository();
        }
        verticalElements = periodicTableData.getMainElements();
        horizontalElements = periodicTableData.getFBlockElements();
        Button verticalButton = (Button)dialog.findViewById(R.id.chk_vertical);
        Button horizontalButton = (Button)dialog.findViewById(R.id.chk_horizontal);
        TextView textView = (TextView)dialog.findViewById(R.id.txt_elements);
        TextView resetView = (TextView)dialog.findViewById(R.id.txt_reset);





        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_done);


        TextView btnClear = (TextView) dialog.findViewById(R.id.txt_remove_filter);
        hierarchySpinner = (Spinner) dialog.findViewById(R.id.spinner1);
        // A blank first row with id "0" shifts the fetched hierarchies by one, so spinner position
        // 0 means no hierarchy and position n is fetched row n - 1.
        HashMap<String, String> hierarchyRow = new HashMap<>();
        hierarchyRow.put("id", "0");
        hierarchyRow.put("hierarchyName", "");
        ArrayList <HashMap<String,String>> hierarchies  = new ArrayList <> ();
        hierarchies.add(hierarchyRow);
        // fetchList returns rows with "hierarchyName", the key the spinner adapter displays.
        ArrayList items = sheetData.fetchList(146000);
        hierarchies.addAll(items);
        SimpleAdapter adapter = new SimpleAdapter(this, hierarchies, android.R.layout.simple_spinner_item, new String[]{"hierarchyName"}, new int[]{android.R.id.text1});
        hierarchySpinner.setAdapter(adapter);
        // Restores the spinner position chosen on the previous opening.
        hierarchySpinner.setSelection(hierarchySelection);

        GridView verticalGridView = (GridView) dialog.findViewById(R.id.periodic_grid);
        GridView horizontalGridView = (GridView) dialog.findViewById(R.id.periodic_grid1);
        // Only the f-block grid is switched to multiple choice here.
        horizontalGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        txtTitle.setText("Minerals Filter");
        SymptomSelectionListener verticalTableListener = new SymptomSelectionListener(this,textView);
        SymptomGridSelectionListener horizontalTableListener = new SymptomGridSelectionListener(this,textView,horizontalGridView);
        // Each grid gets its own selection listener, and both write to the same elements text
        // view; the f-block listener also gets its grid.
        verticalElementAdapter = new PeriodicTableAdapter(this, verticalElements,verticalTableListener);
        horizontalElementAdapter = new PeriodicTableAdapter(this, horizontalElements,horizontalTableListener);

        verticalGridView.setAdapter(verticalElementAdapter
        );
        horizontalGridView.setAdapter(horizontalElementAdapter);
        dialog.show();
        // Listeners are attached after show, and each gets the grids it works on; Done hands both
        // grids to MineralsFilterListener.
        verticalButton.setOnClickListener(new LeftGridRefreshListener(this,verticalGridView,horizontalGridView));
        horizontalButton.setOnClickListener(new GridScrollListener(this,verticalGridView,horizontalGridView));
        resetView.setOnClickListener(new RefreshListener(this));
        btnDone.setOnClickListener(new MineralsFilterListener(this,verticalGridView,horizontalGridView));
        btnClear.setOnClickListener(new RepSheetDismissClickListener(this));


    }
    /**
     * Lists all symptoms for an advanced combine or cross filter and pre-checks those stored for
     * that filter. The filter type rides on the Done button's tag for CombineFilterClickListener.
     */
    @TargetApi(11)
    public void showAdvancedFilterDialog(RepertorizationSheet.FilterType filterType) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(RepSheet.this);
        // Request Dialog Style
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set View to Dialog Layout.
        dialog.setContentView(R.layout.grid_dialog_one);

        // Get Dialog Title TextView Object.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView btnDone = (TextView) dialog.findViewById(R.id.txt_done);
        TextView txtWarning = (TextView) dialog.findViewById(R.id.txt_warning);
        // The listener reads the tag to tell a combine selection from a cross selection.
        btnDone.setTag(filterType);

        GridView pickerGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        pickerGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        txtWarning.setVisibility(TextView.VISIBLE);
        ArrayList <String> source=null;
        String title = null;
        // Any type other than combineFilter takes the cross branch, both for the stored selection
        // and for the warning text. Example: combine gives "Select at least Two Symptoms For: Adv.
        // Combine Repertorisation".
        if (filterType==RepertorizationSheet.FilterType.combineFilter) {
            source = (ArrayList  <String>) activeFilters.get(RepertorizationSheet.FilterType.combineFilter);
            title =   String.format("Select at least Two Symptoms For: Adv. %s Repertorisation", "Combine");
        } else {
            source = (ArrayList  <String>) activeFilters.get(RepertorizationSheet.FilterType.crossFilter);
            title =   String.format("Select at least Two Symptoms For: Adv. %s Repertorisation", "Cross");
        }
        txtWarning.setText(title);
        // Symptoms start at index 4. When a selection is stored, each item is checked if its full
        // symptom text is in it; otherwise no "isSelected" value is set.
        for (int count = 4; count < symptomRows.size(); count++) {
            HashMap<String, String> rowItem = symptomRows.get(count);
            HashMap<String, String> listItem = new HashMap<>();
            listItem.put("fullSymptom", (rowItem.get("fullSymptom")));
            if (source != null) {
                listItem.put("isSelected", source.contains(rowItem.get("fullSymptom")) ? "true" : "false");
            }
            items.add(listItem);

        }
        CheckableListAdapter remedyListAdapter = new CheckableListAdapter(this, items, R.layout.lv_checkbox, new int[]{R.id.txt_lable, R.id.chk_lable}, new String[]{"fullSymptom", "isSelected"});
        pickerGrid.setNumColumns(1);
        pickerGrid.setAdapter(remedyListAdapter);
        // Only cross and combine set a title; any other type keeps the layout's title text.
        switch (filterType) {

            case crossFilter:
                txtTitle.setText(R.string.str_cross);
                break;
            case combineFilter:
                txtTitle.setText(R.string.str_combine);
        }
        dialog.show();
        // The same adapter is handed over, so the listener reads the check states the user set.
        btnDone.setOnClickListener(new CombineFilterClickListener(this,remedyListAdapter));


    }






}
