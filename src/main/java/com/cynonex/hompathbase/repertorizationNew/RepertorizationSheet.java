/*
 * Shows a repertorisation grid with one column per remedy, four header rows (remedy name,
 * totality, symptoms covered, kingdom) and then one row per recorded symptom, with a frozen label
 * column beside values that scroll horizontally. SheetLoadTask fetches the rows once through
 * RepertoryBridge into allRows. buildTable orders the remedy columns for a SortType and returns a
 * list of string lists, which renderTable turns into TableRows on the main thread. Dialogs and
 * popups built here offer sorts, clipboards and filters. LoadSheetTask reads activeFilters, copies
 * allRows, narrows a list of remedy ids through the filterBy methods in a fixed order, recomputes
 * the header rows with summarizeRows and renders again. workingRows holds the rows the sheet
 * currently shows and is replaced by buildTable, the row filters and both tasks, so every dialog
 * that lists symptoms or remedies reflects the last build.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.cynonex.hompathbase.repertorization.HorizontalScrollViewListener;
import com.cynonex.hompathbase.repertorization.ObservableHorizontalScrollView;
import app.adapter.SearchableMapAdapter;
import app.element.Element;
import app.element.ElementRepository;
import app.license.RepertoryBridge;
import app.remedy.binding.CheckableListAdapter;
import app.remedy.binding.PeriodicTableAdapter;
import app.session.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements HorizontalScrollViewListener so that headerScroll and contentScroll, which onCreate
 * registers, report their scroll changes to onHorizontalScrollChanged.
 */
public class RepertorizationSheet extends AppCompatActivity implements HorizontalScrollViewListener {
    /**
     * Filters that can be applied to the sheet; also used as keys of the filter menu items.
     */
    public enum FilterType{
        /**
         * Value is a list of full symptom names. filterByCombine keeps remedy columns that have a
         * value in any of those rows, and renderTable highlights the selected symptom labels.
         */
        combineFilter,
        /**
         * Value is a list of full symptom names. filterByCross keeps only remedy columns that have
         * a value in every one of those rows, and renderTable highlights those labels too.
         */
        crossFilter,
        /**
         * Value is a list of full symptom names. filterByFullSymptom reduces the rows to those
         * symptoms before any other filter of LoadSheetTask runs.
         */
        clipBoard,
        /**
         * Value is a list of repertoryName values. filterByRepertory keeps the header rows plus
         * the rows of those repertories.
         */
        authorFilter,
        selectedSymptom,
        remedyPropertiesFilter,
        /**
         * Value is a list of option maps from getKingdomOptions. filterByKingdom looks for their
         * value strings inside each remedy's kingdom text.
         */
        remedyKingdomFilter,
        /**
         * Value is the list that filterByMinerals passes as query arguments. An empty list there
         * keeps every remedy whose kingdom mentions minerals.
         */
        remedyMinerals,
        /**
         * When present, LoadSheetTask clears every filter and shows allRows.
         */
        reset,
        /**
         * Value is a list of cell values such as "3". filterByDrugMark keeps remedies with such a
         * value and blanks every other cell of the remaining columns.
         */
        drugMark,
        /**
         * Value is a list of remedy ids, which filterBySelectedRemedy intersects with the
         * remaining columns.
         */
        selectedRemedy,
        symptomWeightage,
        remedyMark;
    }

    /**
     * Types of sort
     */
    public enum SortType{
        /**
         * Default order. onCreate, onActivityResult and every rebuild in LoadSheetTask use it.
         */
        totalityDesc,
        remedyNameDesc,
        symptomCoveredDesc,
        totalityAsc,
        remedyNameAsc,
        symptomCoveredAsc,
        symptomName,
        kingdomAsc,
        kingdomDesc
    }
    /**
     * Shown as the clipboard entry of the applied filter popup and inside the "Clear" item of the
     * clipboard popup.
     */
    String clipboardLabel = "Clipboard";
    /**
     * Active filters by type. Clipboard, author, combine, cross, selected remedy, drug mark and
     * minerals hold ArrayList<String>. Kingdom and properties hold
     * ArrayList<HashMap<String,String>> of option maps, as the casts in LoadSheetTask expect.
     */
    HashMap<FilterType,Object> activeFilters;
    /**
     * Header and body scroll views. onHorizontalScrollChanged scrolls each one to the other's x so
     * the remedy columns stay under their header cells.
     */
    ObservableHorizontalScrollView headerScroll,contentScroll;
    EditText searchEdit;
    PopupWindow sortPopup,filterPopup,clipboardPopup,appliedFilterPopup;
    /**
     * renderTable fills the frozen tables with row labels and the content tables with remedy
     * values. Sheet rows 1 to 4 go to the two header tables and symptom rows go to the two body
     * tables, so a frozen row and its content row sit at the same position.
     */
    private TableLayout frozenHeaderTable,contentHeaderTable,frozenTable,contentTable;
    /**
     * Text size in dip for every cell. onCreate sets 14, and renderTable sets 12 when the
     * portrait_only resource is true; after that it stays 12 for later renders.
     */
    private float textSizeSp;
    private TextView pageTitleView,filterText;
    private TextView deleteText,appliedFilterText;
    TextView remedyCountView, symptomCountView, fullSymptomNameView;
    LinearLayout headerLayout,mainOptionLayout,searchOptionLayout;
    private ImageView searchButton,backButton,closeSearchButton;
    ImageView sortButton,filterButton,clipboardButton;
    String sortLabel,filterSummary,remedyLabel,kingdomLabel;
    /**
     * Keys of the popup menu maps: title at index 0 and key at index 1. Each build*Items method
     * assigns it, so a create*Popup method must call its builder before reading it.
     */
    String[] filterKeys;
    /**
     * symptomRows holds the symptom rows (index 4 onward) of the rows last passed to buildTable.
     * renderTable reads it with index i-5 because sheet row 5 is the first symptom. workingRows is
     * the row list the sheet currently shows: rows 0 to 3 map a remedy id to its name, totality,
     * symptoms covered and kingdom, and later rows map a remedy id to a cell value beside keys
     * such as fullSymptom and repertoryName.
     */
    ArrayList<HashMap<String,String>> symptomRows,workingRows;
    /**
     * Rows as fetched by loadSheet, null until the first load and again after onActivityResult
     * clears the sheet. The row filters and LoadSheetTask copy from it, so each rebuild starts
     * from cells that no earlier filter blanked.
     */
    ArrayList<HashMap<String,String>> allRows;
    /**
     * Created on first use by showMineralsDialog and replaced by resetData. It supplies the
     * element lists of the two periodic grids.
     */
    private ElementRepository repertoryData;
    int pendingSelection = 0;
    /**
     * Position in the hierarchy spinner of the minerals dialog. Position 0 is the placeholder
     * entry that showMineralsDialog puts first.
     */
    int selectedHierarchy = 0;
    /**
     * Elements shown in the two grids of the minerals dialog.
     */
    ArrayList<Element> elementsTop;
    ArrayList<Element> elementsBottom;
    PeriodicTableAdapter periodicAdapterTwo, periodicAdapterOne;
    boolean isSymptomSearch = false;
    boolean isRemedySearch = false;

    /**
     * Created with the activity on the main thread, so buildTable can post count updates to the UI
     * from the background thread of the tasks.
     */
    private Handler uiHandler = new Handler();
    /**
     * Set by loadSheet. filterByMinerals, filterByProperties and showMineralsDialog query it, so a
     * sheet load must have run first.
     */
    RepertoryBridge repertoryDb;
    /**
     * The one dialog the sheet shows at a time. Each show*Dialog method dismisses it when it is
     * showing and then replaces it.
     */
    Dialog dialog;
    private Toolbar toolbar;
    /**
     * Filled from the database each time showMineralsDialog opens.
     */
    public ArrayList<HashMap<String, String>> elementList;
    /**
     * Stores selected authors for author filter
     */
    ArrayList<String> selectedAuthors = new ArrayList<>();
    /**
     * Remedy names of the sheet in lower case
     */
    ArrayList<String> lowerRemedyNames;
    /**
     * Property values that showRemedyPropertyDialog marks as selected. LoadSheetTask clears it
     * when the property filter leaves no remedy.
     */
    ArrayList<String> selectedPropertyNames = new ArrayList<>();
    /**
     * Options of the remedy property and kingdom dialogs
     */
    public ArrayList<HashMap<String, String>> propertyItems,kingdomItems;
    /**
     * Kingdom values that showKingdomDialog marks as selected. LoadSheetTask clears it when the
     * kingdom filter leaves no remedy.
     */
    ArrayList<String> selectedKingdoms = new ArrayList<>();
    /**
     * Set by showMineralsDialog. resetData uses it, so resetData cannot run before that dialog has
     * opened once.
     */
    Spinner hierarchySpinner;
    /**
     * Followup identifier
     */
    String followUpId;
    /**
     * FollowUp Helper
     */
    FollowupManager followUpHelper;
    /**
     * Last sheet passed to renderTable: row 0 holds remedy ids, rows 1 to 4 hold the headers and
     * later rows hold symptoms, each with its label at index 0.
     */
    private ArrayList<ArrayList<String>> tableData = new ArrayList<>();
    /**
     * True when the visit date is not today; the delete symptom option is then hidden.
     */
    private boolean isPastVisit = false;

    /**
     * Reference to activity context
     */
    final Context activityContext = this;

    /**
     * renderTable attaches it to the remedy name cells, whose tag is the remedy id.
     */
    public View.OnClickListener remedyCellListener =
            new RemedyOpenClickListener(this);

    /**
     * renderTable attaches it to the totality cells in portrait and to the symptom covered cells
     * in landscape, each tagged with the remedy id.
     */
    public View.OnClickListener comboCellListener =
            new SymptomGridDialogListener(this);

    /**
     * renderTable attaches it to each symptom label, whose tag is the full symptom text.
     */
    public View.OnClickListener symptomRowListener =
            new SymptomDetailClickListener(this);

    /**
     * onCreate attaches it to the txt_delete view.
     */
    public View.OnClickListener clearFilterListener =
            new SymptomSearchClickListener(this);

    /**
     * Shows the symptoms of the sheet with their weightage.
     */
    final void showSymptomsDialog() {
        // Dismissing first keeps a single dialog on screen, since every dialog method reuses the
        // dialog field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.grid_dialog_one);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        txtDialogTitle.setText("Symptoms");

        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_done);
        final EditTextWithDeleteButton edtFilter = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        edtFilter.setVisibility(View.VISIBLE);

        final GridView theGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        theGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        final ArrayList<HashMap<String,String>> allSymptomList = new ArrayList<>();
        // Starts at 4 to skip the name, totality, symptom covered and kingdom rows. Each symptom
        // becomes a new map, so the adapter never edits workingRows.
        for (int i = 4;i<workingRows.size();i++) {
            HashMap<String,String > associatedSymptom = workingRows.get(i);
            HashMap<String,String> displayableSymptom = new HashMap<>();
            displayableSymptom.put("fullSymptom",associatedSymptom.get("fullSymptom"));
            displayableSymptom.put("symptomWeightage",associatedSymptom.get("symptomWeightage"));
            // For a weightage of 2 the display text is "Intensity : 2", while the raw value stays
            // under symptomWeightage for the number picker.
            displayableSymptom.put("displaySymptomWeightage","Intensity : "+associatedSymptom.get("symptomWeightage"));
            allSymptomList.add(displayableSymptom);
        }
        // Binds fullSymptom to text1, the display text to text2 and the raw weightage to the
        // number picker of each item.
        final SearchableMapAdapter adapter = new SearchableMapAdapter(RepertorizationSheet.this,followUpId,allSymptomList,R.layout.number_picker_dialog,
                new String[]{"fullSymptom","displaySymptomWeightage","symptomWeightage"},new int[] {android.R.id.text1,android.R.id.text2,R.id.number_picker},null);
        edtFilter.editText.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke refilters the adapter, so the grid shows only the
                        // matching symptoms.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

        theGrid.setNumColumns(1);

        theGrid.setAdapter(adapter);

        // The dialog takes 90% of the screen in each direction; on a 1080 by 1920 px display that
        // is 972 by 1728 px, with the cast dropping fractions.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);
        dialog.getWindow().setLayout(width, height);

        dialog.show();

        theGrid.setOnItemClickListener(new SearchItemClickListener(this));

        txtDone.setOnClickListener(new ClipboardResetClickListener(this));

    }

    /**
     * Returns a new LinkedHashMap holding the entries of m in EntryValueComparator order, reversed
     * when reverse is true. m itself is not changed.
     */
    public static <K extends Comparable, V extends  Comparable> Map <K, V > sortMap(Map <K, V > m, Map<K, V> m1, boolean reverse) {
        // Copies the entries into a list so they can be sorted without touching m.
        List <Map.Entry < K, V >> lm = new LinkedList<>(m.entrySet());
        Collections.sort(lm, new EntryValueComparator());
        // With reverse set, the comparator's order is turned round: entries ordered a, b, c come
        // out c, b, a.
        if (reverse)
            Collections.reverse(lm);
        // A LinkedHashMap keeps insertion order, which passes the sorted order on to the caller's
        // iteration over keys and entries.
        Map <K, V> sm = new LinkedHashMap < K, V > ();
        for (Map.Entry <K, V> e: lm) {
            sm.put(e.getKey(), e.getValue());
        }
        return sm;
    }

    final int dpToPx(int dp) {
        // Converts dip to whole pixels for the current screen density. For example, 300 dp at
        // density 2.0 gives 600 px, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Selected remedy property dialog
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showRemedyPropertyDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.header_grid_dialog);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        txtDialogTitle.setText("Remedy Property");

        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_done);

        StickyGridHeadersGridView theGrid = (StickyGridHeadersGridView) dialog.findViewById(R.id.grd_dialog);
        theGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

        theGrid.setNumColumns(2);

        // getPropertyItems returns the cached list, so the isSelected flags written here stay in
        // those maps between openings.
        ArrayList<HashMap<String,String>> propertyList = getPropertyItems();
        for(HashMap<String,String> property:propertyList)
        {
            // An item is marked by its value, so selectedPropertyNames must hold value strings
            // such as "Hot", not display texts.
            if(selectedPropertyNames!=null)
            {
                if(selectedPropertyNames.contains(property.get("value")))
                {
                    property.put("isSelected","true");
                }
                else {
                    property.put("isSelected","false");
                }
            }


        }
        // Each item carries a header such as Stage or Miasm beside its value. filterByProperties
        // reads that same header as the name of the record field to search.
        final CustomGridAdapter dataAdapter = new CustomGridAdapter(RepertorizationSheet.this,propertyList,R.layout.lv_header,R.layout.lv_checkbox);
        theGrid.setAdapter(dataAdapter);
        theGrid.setFastScrollEnabled(true);
        dialog.show();

        txtDone.setOnClickListener(new RemedyPropertiesFilterClickListener(this,dataAdapter));


    }

    /**
     * Filter dropdown for remedy.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showRemedySelectDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.grid_dialog_one);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);


        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_done);

        GridView theGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        theGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String,String>> arrRemedySelect = new ArrayList<HashMap<String, String>>();
        // Lists the remedy ids in row 0 of workingRows, so after a filter only the remedies still
        // on the sheet are offered.
        for(String remedyId:workingRows.get(0).keySet())
        {

                HashMap<String,String> remedy = new HashMap<>();
                remedy.put("id",remedyId);
                // Names come from row 0 of allRows, which maps every loaded remedy id to its name.
                remedy.put("text",allRows.get(0).get(remedyId));
                // Nothing is preselected; earlier choices are not restored in this dialog.
                remedy.put("isSelected","false");
                arrRemedySelect.add(remedy);

        }
        final CheckableListAdapter adapter = new CheckableListAdapter(RepertorizationSheet.this,arrRemedySelect,R.layout.lv_checkbox,new int[]{R.id.txt_lable,R.id.chk_lable},new String[]{"text","isSelected"});
        theGrid.setNumColumns(1);

        theGrid.setAdapter(adapter);
        // The title shows the count, for example "Remedy Select (25)" for 25 remedies.
        txtDialogTitle.setText("Remedy Select"+" ("+arrRemedySelect.size()+")");
        dialog.show();

        txtDone.setOnClickListener(new SelectRemedyClickListener(this,theGrid));

    }

    public PopupWindow createClipboardPopup()
    {
        // Only one instance is kept. A showing popup is dismissed before its replacement is built
        // and returned for the caller to show.
        if(clipboardPopup!=null && clipboardPopup.isShowing())
        {
            clipboardPopup.dismiss();
        }
        clipboardPopup = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View sortLayout = inflater.inflate(R.layout.temp_dialog, null);
        LinearLayout holderLayout = (LinearLayout)sortLayout.findViewById(R.id.lnl_mains);
        // Must run before filterKeys is read below, because buildClipboardItems assigns
        // filterKeys.
        ArrayList<HashMap<String,Object>> items = buildClipboardItems();
        for(HashMap<String,Object> item:items)
        {
            View view;
            // Items with a key become clickable entries; items without a key become colored
            // section headers.
            if(item.containsKey(filterKeys[1]))
            {
                view =
                        View.inflate(getApplicationContext(), R.layout.utility_item,
                                null);
                TextView txtView = (TextView) view.findViewById(R.id.u_name);
                ImageView imageView = (ImageView) view.findViewById(R.id.u_icon);
                imageView.setVisibility(View.GONE);
                txtView.setText((String)item.get(filterKeys[0]));
                // Keys are either Integers or ClipboardSlot values, so the type is checked before
                // the cast. 102 is the key of the Delete Symptom item.
                if(item.get(filterKeys[1]) instanceof Integer){
                    if((int)item.get(filterKeys[1])==102)
                    {
                        // Deleting symptoms is hidden when the visit date is not today, as
                        // onCreate decides.
                        if(isPastVisit)
                        {
                            view.setVisibility(View.GONE);
                        }
                    }
                }
                view.setClickable(true);
                // The whole item map, key included, becomes the view's tag.
                view.setTag(item);
                view.setOnClickListener(new SheetMenuClickListener(this));
            }
            else {
                view =
                        View.inflate(getApplicationContext(), R.layout.lv_header_layout,
                                null);
                TextView txtView = (TextView) view.findViewById(R.id.lv_list_hdr);
                txtView.setText((String)item.get(filterKeys[0]));
                view.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                txtView.setTextColor(Color.WHITE);
                txtView.setPadding(10,10,10,10);
            }


            holderLayout.addView(view);
        }
        sortLayout.setBackgroundColor(Color.WHITE);
        clipboardPopup.setFocusable(true);
        // Fixed width of 300 dp, converted by dpToPx; the height follows the content.
        clipboardPopup.setWidth(dpToPx(300));
        clipboardPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        clipboardPopup.setContentView(sortLayout);
        return clipboardPopup;
    }

    public PopupWindow createAppliedFilterPopup()
    {
        if(appliedFilterPopup!=null && appliedFilterPopup.isShowing())
        {
            appliedFilterPopup.dismiss();
        }
        appliedFilterPopup = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View sortLayout = inflater.inflate(R.layout.applied_filter_layout, null);
        LinearLayout holderLayout = (LinearLayout)sortLayout.findViewById(R.id.lnl_mains);
        TextView txtRemoveAll = (TextView)sortLayout.findViewById(R.id.txt_remove_all_filter);
        // Remove all uses ResetDialogClickListener, while each row below has its own delete icon.
        txtRemoveAll.setOnClickListener(new ResetDialogClickListener(this));
        // One row per active filter, in HashMap iteration order rather than the order in which the
        // filters were applied.
        for(FilterType filter:activeFilters.keySet())
        {
            View view;

            view =
                    View.inflate(getApplicationContext(), R.layout.remedy_delete_item,
                            null);
            TextView txtView = (TextView) view.findViewById(R.id.txt_remedy_name);
            txtView.setTextColor(Color.BLACK);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgv_delete);
            // Filter types without a case here keep whatever text the inflated layout has.
            switch (filter)
            {
                case combineFilter:
                    txtView.setText("Adv. Combine");
                    break;
                case crossFilter:
                    txtView.setText("Adv. Cross");
                    break;
                case clipBoard:
                    txtView.setText(clipboardLabel);
                    break;
                case authorFilter:
                    txtView.setText("Author");
                    break;
                case remedyMinerals:
                    txtView.setText("Minerals");
                    break;
                case remedyKingdomFilter:
                    txtView.setText("Kingdom Filter");
                    break;
                case drugMark:
                    txtView.setText("Remedy Mark");
                    break;
                case selectedRemedy:
                    txtView.setText("Select Remedy");
                    break;
                case remedyPropertiesFilter:
                    txtView.setText("Remedy Properties");
                    break;
                default:
                    break;
            }
            imageView.setClickable(true);
            // The delete icon carries its FilterType as the tag, which TagFilterClickListener
            // receives with the click.
            imageView.setTag(filter);
            imageView.setOnClickListener(new TagFilterClickListener(this));
            holderLayout.addView(view);
        }
        sortLayout.setBackgroundColor(Color.WHITE);
        appliedFilterPopup.setFocusable(true);
        appliedFilterPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        appliedFilterPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        appliedFilterPopup.setContentView(sortLayout);
        return appliedFilterPopup;
    }

    public PopupWindow createFilterPopup()
    {
        if(filterPopup!=null && filterPopup.isShowing())
        {
            filterPopup.dismiss();
        }
        filterPopup = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View sortLayout = inflater.inflate(R.layout.temp_dialog, null);
        LinearLayout holderLayout = (LinearLayout)sortLayout.findViewById(R.id.lnl_mains);
        // Builds the same two kinds of row as the clipboard popup. Here the clickable rows carry a
        // FilterType key.
        ArrayList<HashMap<String,Object>> items = buildFilterItems();
        for(HashMap<String,Object> item:items)
        {
            View view;
            if(item.containsKey(filterKeys[1]))
            {
                view =
                        View.inflate(getApplicationContext(), R.layout.utility_item,
                                null);
                TextView txtView = (TextView) view.findViewById(R.id.u_name);
                ImageView imageView = (ImageView) view.findViewById(R.id.u_icon);
                imageView.setVisibility(View.GONE);
                txtView.setText((String)item.get(filterKeys[0]));
                view.setClickable(true);
                view.setTag(item);
                view.setOnClickListener(new FilterSelectClickListener(this));
            }
            else {
                view =
                        View.inflate(getApplicationContext(), R.layout.lv_header_layout,
                                null);
                TextView txtView = (TextView) view.findViewById(R.id.lv_list_hdr);
                txtView.setText((String)item.get(filterKeys[0]));
                view.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                txtView.setTextColor(Color.WHITE);
                txtView.setPadding(10,10,10,10);
            }


            holderLayout.addView(view);
        }
        sortLayout.setBackgroundColor(Color.WHITE);
        filterPopup.setFocusable(true);
        filterPopup.setWidth(dpToPx(300));
        filterPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        filterPopup.setContentView(sortLayout);
        return filterPopup;
    }

    public PopupWindow createSortPopup()
    {
        if(sortPopup!=null && sortPopup.isShowing())
        {
            sortPopup.dismiss();
        }
        sortPopup = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View sortLayout = inflater.inflate(R.layout.temp_dialog, null);
        LinearLayout holderLayout = (LinearLayout)sortLayout.findViewById(R.id.lnl_mains);
        // Clickable rows carry a SortType key and use ClipboardSelectClickListener.
        ArrayList<HashMap<String,Object>> items = buildSortItems();
        for(HashMap<String,Object> item:items)
        {
            View view;
            if(item.containsKey(filterKeys[1]))
            {
                view =
                        View.inflate(getApplicationContext(), R.layout.utility_item,
                                null);
                TextView txtView = (TextView) view.findViewById(R.id.u_name);
                ImageView imageView = (ImageView) view.findViewById(R.id.u_icon);
                imageView.setVisibility(View.GONE);
                txtView.setText((String)item.get(filterKeys[0]));
                view.setClickable(true);
                view.setTag(item);
                view.setOnClickListener(new ClipboardSelectClickListener(this));
            }
            else {
                view =
                        View.inflate(getApplicationContext(), R.layout.lv_header_layout,
                                null);
                TextView txtView = (TextView) view.findViewById(R.id.lv_list_hdr);
                txtView.setText((String)item.get(filterKeys[0]));
                view.setBackgroundColor(getResources().getColor(R.color.colorSecondary));
                txtView.setTextColor(Color.WHITE);
                txtView.setPadding(10,10,10,10);
            }


            holderLayout.addView(view);
        }
        sortLayout.setBackgroundColor(Color.WHITE);
        sortPopup.setFocusable(true);
        sortPopup.setWidth(dpToPx(300));
        sortPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        sortPopup.setContentView(sortLayout);
        return sortPopup;
    }

    /**
     * Returns the minerals dialog to its starting state: the hierarchy spinner goes back to the
     * placeholder and both periodic grids get fresh element lists from a new ElementRepository.
     */
    public void resetData()
    {
        selectedHierarchy = 0;
        // Requires hierarchySpinner and both periodic adapters, which exist only after
        // showMineralsDialog has run.
        hierarchySpinner.setSelection(selectedHierarchy);

        repertoryData = new ElementRepository();
        elementsTop = repertoryData.getMainElements();
        elementsBottom = repertoryData.getFBlockElements();
        periodicAdapterOne.setItems(elementsTop);
        periodicAdapterTwo.setItems(elementsBottom);
    }


    /**
     * Returns ClipboardStore's own static list for the slot, so changes the caller makes go
     * straight into that store. Any other slot yields a new empty list.
     */
    public ArrayList<String> getClipboardRows(ClipboardStore.ClipboardSlot slot){
        switch (slot) {
            case clipboard1: return ClipboardStore.clipboard1;
            case clipboard2: return ClipboardStore.clipboard2;
            case clipboard3: return ClipboardStore.clipboard3;
            case clipboard4: return ClipboardStore.clipboard4;
            case clipboard5: return ClipboardStore.clipboard5;
            default:         return new ArrayList<>();
        }
    }

    protected ArrayList<ArrayList<String>> loadSheet(SortType sort){
        // All rows are loaded once, for the follow-up when one is set.
        repertoryDb = new RepertoryBridge(this);
        if(allRows == null) {

            // Without a followUpId the list query is used; otherwise the followUpId is the single
            // query argument.
            allRows = TextUtils.isEmpty(followUpId)?repertoryDb.fetchList(148000):
                    repertoryDb
                            .fetchRecords(148000, new String[]{followUpId})
            ;
        }
        // Copies only the list; the row maps are still shared with allRows.
        workingRows= new ArrayList<>(allRows);

        return buildTable(sort,workingRows);
    }

    /**
     * Builds the sheet data: the remedy column order, the four header rows
     * (remedy name, totality, symptom covered, kingdom) and one row per symptom.
     * Rows 0 to 3 of {@code symptomRemedy} hold names, totality, symptoms covered and kingdom per remedy.
     * Returns null when there is no symptom row.
     */
    protected ArrayList<ArrayList<String>> buildTable(SortType sortType,ArrayList<HashMap<String,String>> symptomRemedy)
    {
        ArrayList<ArrayList<String>> table = new ArrayList<>();
        workingRows = symptomRemedy;
        // Fewer than five rows means only the four header rows and no symptom. The labels are
        // cleared, and the null result makes both tasks show their alert.
        if(symptomRemedy.size()< 5)
        {
            sortLabel="";
            filterSummary = "";
            remedyLabel = "";
            kingdomLabel = "";
            return null;
        }
        Map<String, String> finalMap =null;
        // Row 0 maps remedy id to name. It later supplies the names used to order tied remedies
        // and the remedy name header cells.
        HashMap<String,String> sortedName = symptomRemedy.get(0);
        if(sortType == SortType.remedyNameDesc)
        {
            Map<String, String> templam = (Map) sortedName;
            // Sorting row 0 orders the columns by remedy name, and reverse=true reverses the result.
            finalMap = sortMap(templam, (Map)symptomRemedy.get(1), true);
            sortLabel = "Sort on RemedyName(Desending)";
        }
        else if(sortType == SortType.kingdomAsc)
        {
            // Sorting row 3 orders the columns by their full kingdom text.
            Map<String, String> templam = (Map) symptomRemedy.get(3);
            finalMap = sortMap(templam, (Map)symptomRemedy.get(1), false);
            sortLabel = "Sort on RemedyName(Desending)";
        }
        else if(sortType == SortType.totalityDesc)
        {
            // totalityDesc passes reverse false and totalityAsc passes true, so the two give
            // opposite orders of the same comparator. The symptom covered sorts pair up the same
            // way.
            finalMap = sortMap((Map)symptomRemedy.get(1), (Map)symptomRemedy.get(2), false);
            sortLabel = "Sort on Totality(Desending)";
        }
        else if(sortType == SortType.symptomCoveredDesc)
        {
            finalMap = sortMap((Map)symptomRemedy.get(2), (Map)symptomRemedy.get(1), false);
            sortLabel = "Sort on Symptom Covered(Desending)";
        }
        else if(sortType == SortType.remedyNameAsc)
        {
            Map<String, String> templam = (Map) symptomRemedy.get(0);
            finalMap = sortMap(templam, (Map)symptomRemedy.get(1), false);
            sortLabel = "Sort on RemedyName(Desending)";
        }
        else if(sortType == SortType.totalityAsc)
        {
            finalMap = sortMap((Map)symptomRemedy.get(1), (Map)symptomRemedy.get(2), true);
            sortLabel = "Sort on Totality(Desending)";
        }
        else if(sortType == SortType.symptomCoveredAsc)
        {
            finalMap = sortMap((Map)symptomRemedy.get(2), (Map)symptomRemedy.get(1), true);
            sortLabel = "Sort on Symptom Covered(Desending)";
        }

        /**
         * Remedy ids in display order; remedies with equal sort value are ordered by name.
         */
        ArrayList<String> nameSort = new ArrayList<>();
        // Holds one group of consecutive entries with an equal sort value, mapping remedy id to
        // name.
        HashMap<String,String> consolidatedTemp = new HashMap<>();
        HashMap<String,String>  nameTemp = sortedName;
        Iterator finalMapIterator = finalMap.entrySet().iterator();
        // Starts from the first key, not its value, so the first comparison normally fails and
        // flushes an empty group.
        String sortName = finalMap.keySet().toArray()[0].toString();
        if(TextUtils.isEmpty(sortName))
        {
            sortName = "";
        }
        // Example for finalMap {r3=9, r1=7, r2=7}: r3's "9" differs from "r3", so an empty group
        // is flushed; r1's "7" differs from "9", so group {r3} is flushed into nameSort; r2's "7"
        // joins r1. The group {r1, r2} is added after the loop, ordered by name.
        while(finalMapIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) finalMapIterator.next();
            String getValue = mapEntry.getValue().toString();
            if (sortName.equalsIgnoreCase(getValue))
            {
                consolidatedTemp.put((String)mapEntry.getKey(), nameTemp.get(mapEntry.getKey()));
            }
            else{
                // Sorting the group's id-to-name map orders tied remedies by name before their ids
                // are appended.
                Map<String,String >mainMap = sortMap(consolidatedTemp,null,false);
                nameSort.addAll(mainMap.keySet());
                consolidatedTemp = new HashMap<>();
                consolidatedTemp.put((String)mapEntry.getKey(), nameTemp.get(mapEntry.getKey()));
                sortName = getValue;
            }
        }
        // The last group is flushed here because the loop flushes a group only when a new value
        // starts.
        Map<String, String> mainMap = sortMap(consolidatedTemp,null,false);
        nameSort.addAll(mainMap.keySet());

        HashMap<String,String> totalityHashMapData = symptomRemedy.get(1);
        HashMap<String,String> symptomCoveredMapData = symptomRemedy.get(2);
        HashMap<String,String> kingdomHashMapData = symptomRemedy.get(3);


        // Rebuilt on every call, in column order, parallel to the name row.
        lowerRemedyNames = new ArrayList<>();

        /**
         * Building the header rows for the sheet
         */
        ArrayList<String> arrName = new ArrayList<>();
        ArrayList<String> arSymptomCount = new ArrayList<>();
        ArrayList<String> arKingdom = new ArrayList<>();
        ArrayList<String> arTotal = new ArrayList<>();
        for(String remedyId:nameSort)
        {
            arrName.add(nameTemp.get(remedyId));
            lowerRemedyNames.add(nameTemp.get(remedyId).toLowerCase());
            arTotal.add(totalityHashMapData.get(remedyId));
            arSymptomCount.add(symptomCoveredMapData.get(remedyId));
            // Long kingdom text is cut to its first comma part and then to 8 characters.
            // "Plant,Herb" gives "Plant", "Minerals,Salt" gives "Minerals" and "Micro-organisms"
            // gives "Micro-or"; text of 8 characters or fewer, and null, is kept as it is.
            if(kingdomHashMapData.get(remedyId)!=null && kingdomHashMapData.get(remedyId).length()>8){
                if(kingdomHashMapData.get(remedyId).split(",")[0].length()>8)
                {
                    arKingdom.add(kingdomHashMapData.get(remedyId).split(",")[0].substring(0,8));
                }
                else {
                    arKingdom.add(kingdomHashMapData.get(remedyId).split(",")[0]);
                }
            }
            else{
                arKingdom.add(kingdomHashMapData.get(remedyId));
            }

        }
        // Labels take index 0, so value j of a row belongs to remedy nameSort[j-1], and
        // renderTable relies on that offset.
        arrName.add(0,"Remedy Name");
        arTotal.add(0,"Totality");
        arSymptomCount.add(0,"Symptom Covered");
        arKingdom.add(0,"Kingdom");
        // Row 0 is the id list without a label, so it is one entry shorter than every other row.
        table.add(nameSort);
        table.add(arrName);
        table.add(arTotal);
        table.add(arSymptomCount);
        table.add(arKingdom);
        /**
         * One row per symptom: its label followed by the values of each remedy column.
         */
        symptomRows = new ArrayList<>();
        for(int i=4;i<symptomRemedy.size();i++)
        {
            HashMap<String,String> rowRemedy = symptomRemedy.get(i);
            symptomRows.add(rowRemedy);
        }

        for(HashMap<String,String> rowRemedy : symptomRows)
        {
            ArrayList<String> column = new ArrayList<>();
            // For fullSymptom "X" with remedyCount "12" the label reads "X (12)".
            column.add(String.format("%s (%s)", rowRemedy.get("fullSymptom"),rowRemedy.get("remedyCount")));
            // Values follow the nameSort order; a remedy with no entry in the row gives null.
            for(String symptom:nameSort)
            {
                column.add(rowRemedy.get(symptom));
            }
            table.add(column);
        }

        // UpdateCountsRunnable receives the final column order and runs on the main thread through
        // uiHandler.
        uiHandler.post(new UpdateCountsRunnable(this,nameSort));

        return table;
    }

    /**
     * Rebuilds workingRows from allRows with the header rows plus the rows whose repertoryName is
     * selected. It returns the remedy ids that have a value in any kept row and are still in
     * remainingRemedy.
     */
    protected ArrayList<String> filterByRepertory(ArrayList<String> repertoryNames,ArrayList<String> remainingRemedy){
        ArrayList<String> columnNames = new ArrayList<>();
        /**
         * Keep the four header rows and the rows of the selected repertories
         */
        ArrayList<HashMap<String,String>> filterRows = new ArrayList<>();
        // Indexes 0 to 3 are the header rows and are always kept.
        for(int i=0;i<allRows.size();i++)
        {
            if(i<4)
            {
                filterRows.add(allRows.get(i));
                continue;
            }
            if(repertoryNames.contains(allRows.get(i).get("repertoryName")))
            {
                filterRows.add(allRows.get(i));
            }

        }
        // Row maps are cloned, so later changes to workingRows, such as the blanking done by
        // filterByDrugMark, leave allRows as loaded. The clone is shallow, but the values are
        // immutable Strings.
        workingRows = new ArrayList<>();
        for(HashMap<String,String> row:filterRows)
        {
            workingRows.add((HashMap<String,String>)row.clone());
        }
        // Collects every key that has a non-empty value in a kept symptom row. Duplicates are
        // removed below.
        for(int i=4;i<filterRows.size();i++)
        {
            for(String symptom:filterRows.get(i).keySet())
            {
                if(!TextUtils.isEmpty(filterRows.get(i).get(symptom)))
                {
                    columnNames.add(symptom);
                }
            }
        }
        Set<String> symptomNames = new HashSet<>();
        symptomNames.addAll(columnNames);
        columnNames.clear();
        columnNames.addAll(symptomNames);

        // Drops the text keys of the rows. Any other key not in remainingRemedy drops out in the
        // intersection below.
        columnNames.remove("fullSymptom");
        columnNames.remove("symptom");
        columnNames.remove("repertoryName");
        // The order follows a HashSet, which does not matter because buildTable sorts the columns
        // again.
        return new ArrayList<>(intersect(columnNames,remainingRemedy));

    }

    /**
     * Returns the elements of list1 that are also in list2, without duplicates and in no set
     * order: [a, b, b, c] with [b, c, d] gives {b, c}. Neither argument is changed.
     */
    public Collection<String> intersect(Collection<String> list1, Collection<String> list2) {
        Set<String> result = new HashSet<>(list1);
        result.retainAll(new HashSet<String>(list2));
        return result;
    }
    /**
     * Keeps the header and content tables scrolled together horizontally.
     */
    @Override
    public void onHorizontalScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only the two registered views are handled; a scroll from any other view is ignored.
        if (scrollView == headerScroll) {
            contentScroll.scrollTo(x, y);
        } else if (scrollView == contentScroll){
            headerScroll.scrollTo(x, y);
        }
    }

    /**
     * Symptom selection dialog for the combine or cross filter.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showCombineCrossDialog(FilterType filterType) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.grid_dialog_one);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_done);
        TextView txtWarning = (TextView) dialog.findViewById(R.id.txt_warning);
        // The filter type travels as Done's tag, while CombineCrossFilterClickListener receives
        // the grid.
        txtDone.setTag(filterType);

        GridView theGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        theGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String,String>> arrSymptom = new ArrayList<>();
        txtWarning.setVisibility(View.VISIBLE);
        ArrayList<String> selectedSymptoms;
        String warning;
        // Any type other than combineFilter is treated as cross in this dialog.
        if(filterType == FilterType.combineFilter)
        {
            selectedSymptoms = (ArrayList<String>) activeFilters.get(FilterType.combineFilter);
            // The combine text reads "Select at least Two Symptoms For: Adv. Combine
            // Repertorisation".
            warning = String.format("Select at least Two Symptoms For: Adv. %s Repertorisation", "Combine");
        }
        else {
            selectedSymptoms = (ArrayList<String>) activeFilters.get(FilterType.crossFilter);
            warning = String.format("Select at least Two Symptoms For: Adv. %s Repertorisation", "Cross");
        }
        txtWarning.setText(warning);
        // Lists the symptoms of the current workingRows, so symptoms removed by another filter are
        // not offered.
        for(int i=4;i<workingRows.size();i++) {
            HashMap<String, String> row = workingRows.get(i);

            HashMap<String, String> symptom = new HashMap<String, String>();
            symptom.put("fullSymptom", row.get("fullSymptom"));
            // With no earlier selection, the isSelected key is left out of every item.
            if(selectedSymptoms!=null)
            {
                if(selectedSymptoms.contains(row.get("fullSymptom")))
                {
                    symptom.put("isSelected", "true");
                }
                else {
                    symptom.put("isSelected", "false");
                }
            }
            arrSymptom.add(symptom);
        }
        final CheckableListAdapter adapter = new CheckableListAdapter(RepertorizationSheet.this,arrSymptom,R.layout.lv_checkbox,new int[] {R.id.txt_lable,R.id.chk_lable},new String[] {"fullSymptom","isSelected"});
        theGrid.setNumColumns(1);

        theGrid.setAdapter(adapter);
        switch (filterType)
        {
            case combineFilter:
                txtDialogTitle.setText(R.string.str_combine);
                break;
            case crossFilter:
                txtDialogTitle.setText(R.string.str_cross);
                break;
            default:
                break;
        }
        dialog.show();

        txtDone.setOnClickListener(new CombineCrossFilterClickListener(this,theGrid));
    }

    /**
     * Cross filter: keeps remedy columns that have a value in every selected symptom row.
     * @param remedy selected full symptoms
     * @param remainingOptions remedy columns not filtered out so far
     */
    protected ArrayList<String> filterByCross(ArrayList<String> remedy,ArrayList<String> remainingOptions){
        if(remedy!=null && !remedy.isEmpty())
        {
            ArrayList<String> cross = new ArrayList<>();
            // Checks each remedy id of row 0: the remedy needs a non-empty cell in every selected
            // symptom row.
            for(String remedyReceived : workingRows.get(0).keySet())
            {
                boolean isCross = false;
                for(int i=4;i<workingRows.size();i++)
                {
                    // Rows outside the selection do not affect the result.
                    if(remedy.contains(workingRows.get(i).get("fullSymptom"))){
                        if(!TextUtils.isEmpty(workingRows.get(i).get(remedyReceived)))
                        {
                            isCross =true;
                        }
                        else{
                            // One empty cell in a selected row rules the remedy out, and the break
                            // skips the remaining rows. With rows A and B selected, a remedy with
                            // "2" and "1" is kept and one with "2" and "" is dropped.
                            isCross = false;
                            break;
                        }
                    }
                }
                // isCross starts false, so a remedy is left out when none of the selected symptoms
                // is among the rows.
                if(isCross)
                {
                    cross.add(remedyReceived);
                }
            }
            // Deduplicated through a HashSet; buildTable restores a proper column order later.
            Set<String> crossRemedy= new HashSet<>();
            crossRemedy.addAll(cross);
            cross.clear();
            cross.addAll(crossRemedy);

            cross.remove("fullSymptom");
            cross.remove("symptom");
            cross.remove("repertoryName");
            return new  ArrayList<>(intersect(cross,remainingOptions));
        }
        // A null or empty selection returns the remaining columns unchanged.
        return remainingOptions;
    }

    /**
     * This will be used for drug mark filter.
     * Values whose mark is not selected are cleared in the working rows.
     */
    protected ArrayList<String> filterByDrugMark(ArrayList<String> markTotality, ArrayList<String> remainingRemedy) {
        if(markTotality!=null && !markTotality.isEmpty())
        {
            ArrayList<String> marking = new ArrayList<>();
            // Only remaining remedies are examined, so the blanking never touches columns that
            // were already filtered out.
            for(String remedyId:remainingRemedy)
            {
                for(int i=4;i<workingRows.size();i++)
                {
                    String weightage = workingRows.get(i).get(remedyId);
                    // Cells are compared as strings: a selection ["3"] keeps a remedy with "3" in
                    // any symptom row.
                    if(!TextUtils.isEmpty(weightage) && markTotality.contains(weightage))
                    {
                        marking.add(remedyId);
                    }
                    else{
                        // Changes workingRows in place: with selection ["3"], cells "3" and "1"
                        // become "3" and "". summarizeRows then counts only the kept marks in
                        // totality and symptoms covered.
                        workingRows.get(i).put(remedyId,"");
                    }
                }
            }
            Set<String> markRemedy= new HashSet<>();
            markRemedy.addAll(marking);
            marking.clear();
            marking.addAll(markRemedy);

            marking.remove("fullSymptom");
            marking.remove("symptom");
            marking.remove("repertoryName");

            // A remedy with no selected mark in any row is dropped, although its cells were
            // blanked as well.
            return new  ArrayList<>(intersect(marking,remainingRemedy));
        }
        return remainingRemedy;
    }
    /**
     * Combine filter: keeps remedy columns that have a value in any selected symptom row.
     * @param remedy selected full symptoms
     * @param remainingOptions remedy columns not filtered out so far
     */
    protected ArrayList<String> filterByCombine(ArrayList<String> remedy,ArrayList<String> remainingOptions){
        if(remedy!=null && !remedy.isEmpty())
        {
            ArrayList<String> combine = new ArrayList<>();
                // Every key with a non-empty value in a selected row is collected, so one match is
                // enough. With A and B selected, a remedy with a value only in B is kept.
                for(int i=4;i<workingRows.size();i++)
                {
                    if(remedy.contains(workingRows.get(i).get("fullSymptom")))
                    {
                        /**
                         * Add columns that have a value in this selected symptom.
                         */
                        for(String remedyReceived : workingRows.get(i).keySet())
                        {
                            // This also collects text keys such as fullSymptom, which the removals
                            // and the intersection below take out.
                            if(!TextUtils.isEmpty(workingRows.get(i).get(remedyReceived)))
                            {
                                combine.add(remedyReceived);
                            }
                        }
                    }
                }

            Set<String> combineRemedy= new HashSet<>();
            combineRemedy.addAll(combine);
            combine.clear();
            combine.addAll(combineRemedy);

            combine.remove("fullSymptom");
            combine.remove("symptom");
            combine.remove("repertoryName");
            return new  ArrayList<>(intersect(combine,remainingOptions));
        }
        return remainingOptions;
    }
    /**
     * Keeps only the rows of the given full symptoms and returns the remedy columns they cover.
     * @param fullSymptom selected full symptoms
     * @param remainingSymptoms remedy columns not filtered out so far
     */
    protected ArrayList<String> filterByFullSymptom(ArrayList<String> fullSymptom,ArrayList<String> remainingSymptoms){
        ArrayList<String> columnNames = new ArrayList<>();
        /**
         * Keep the four header rows and the selected full symptoms
         */
        ArrayList<HashMap<String,String>> filterRows = new ArrayList<>();

        // Same structure as filterByRepertory, but the rows are chosen by an exact, case-sensitive
        // match on the fullSymptom text.
        for(int i=0;i<allRows.size();i++)
        {
            if(i<4)
            {
                filterRows.add(allRows.get(i));
                continue;
            }
            if(fullSymptom.contains(allRows.get(i).get("fullSymptom")))
            {
                filterRows.add(allRows.get(i));
            }

        }
        workingRows = new ArrayList<>();
        for(HashMap<String,String> row:filterRows)
        {
            workingRows.add((HashMap<String,String>)row.clone());
        }
        for(int i=4;i<filterRows.size();i++)
        {
            for(String symptom:filterRows.get(i).keySet())
            {
                if(!TextUtils.isEmpty(filterRows.get(i).get(symptom)))
                {
                    columnNames.add(symptom);
                }
            }
        }
        Set<String> symptomNames = new HashSet<>();
        symptomNames.addAll(columnNames);
        columnNames.clear();
        columnNames.addAll(symptomNames);

        columnNames.remove("fullSymptom");
        columnNames.remove("symptom");
        columnNames.remove("repertoryName");
        return new ArrayList<>(intersect(columnNames,remainingSymptoms));

    }

    /**
     * Keeps only the selected remedies.
     * @param remedy selected remedy ids
     * @param remainingOptions remedy columns not filtered out so far
     */
    protected ArrayList<String> filterBySelectedRemedy(ArrayList<String> remedy,ArrayList<String> remainingOptions){
        // Example: selection [r1, r9] with remaining [r1, r2] gives [r1]; ids not on the sheet
        // simply drop out.
        if(remedy!=null && !remedy.isEmpty())
        {
            return new  ArrayList<>(intersect(remedy,remainingOptions));
        }
        return remainingOptions;
    }

    /**
     * Filter data source on the basis of kingdom
     */
    protected ArrayList<String> filterByKingdom(ArrayList<HashMap<String,String>> markedKingdoms, ArrayList<String> remainingRemedy) {
        if (markedKingdoms != null && !markedKingdoms.isEmpty()) {
            // Row 3 of workingRows maps a remedy id to its full kingdom text, before buildTable's
            // 8-character cut.
            HashMap<String,String> kingdom = workingRows.get(3);
            ArrayList<String> matchingRemedy = new ArrayList<>();
            for(String remedy:remainingRemedy)
            {
                boolean isAdd = false;
                for(HashMap<String,String> kng:markedKingdoms)
                {
                    // A case-sensitive substring match against any selected option is enough:
                    // "Plant" matches "Plant,Herb" and "Mineral" matches "Minerals". Every
                    // remaining remedy needs a non-null kingdom entry here.
                    if(kingdom.get(remedy).contains(kng.get("value")))
                    {
                        isAdd = true;
                    }
                }
                if(isAdd)
                {
                    matchingRemedy.add(remedy);
                }
            }
            return new ArrayList<>(intersect(matchingRemedy, remainingRemedy));
        }
        return remainingRemedy;
    }

    /**This method fetches remedies having minerals as their kingdom.
     */
    protected ArrayList<String> filterByMinerals(ArrayList<String> markedRemedy, ArrayList<String> remainingRemedy){
        if(markedRemedy!=null && !markedRemedy.isEmpty()) {
            // Remedy ids of the current sheet; returned records for any other remedy are ignored.
            Set<String> attributeKey = workingRows.get(0).keySet();
            String[] inputSqlIds = markedRemedy.toArray(new String[markedRemedy.size()]);
            // The marked values are passed as the query arguments, and each returned record
            // carries a remedyId.
            ArrayList<HashMap<String,String>> elementList = repertoryDb.fetchRecords(147000,inputSqlIds);
            ArrayList<String> elementRemedy = new ArrayList<>();
            for(HashMap<String,String> element:elementList)
            {
                if(attributeKey.contains(element.get("remedyId")))
                {
                    // Both sides are lower-cased, so "Minerals" and "minerals" both match. The
                    // remedy's row 3 entry must be non-null.
                    if(workingRows.get(3).get(element.get("remedyId")).toLowerCase().contains("Minerals".toLowerCase()))
                    {
                        elementRemedy.add(element.get("remedyId"));
                    }
                }

            }

            Set<String> elementSet = new HashSet<>();
            elementSet.addAll(elementRemedy);
            elementRemedy.clear();
            elementRemedy.addAll(elementSet);


            return new ArrayList<>(intersect(elementRemedy,remainingRemedy));
        }
        else{
            // With no selection, the filter keeps every remaining remedy whose kingdom mentions
            // minerals and skips ids that are missing from row 3.
            ArrayList<String> elementRemedy = new ArrayList<>();
            for(String mineral:remainingRemedy)
            {
                if(workingRows.get(3).containsKey(mineral))
                {
                    if(workingRows.get(3).get(mineral).toLowerCase().contains("Minerals".toLowerCase()))
                    {
                        elementRemedy.add(mineral);
                    }
                }
            }
            return new ArrayList<>(intersect(elementRemedy,remainingRemedy));

        }

    }

    /**
     * Filter on the basis of the selected special attribute properties of remedies;
     * a remedy must match every selected property.
     */
    protected ArrayList<String> filterByProperties(ArrayList<HashMap<String,String>> markedAttribute,ArrayList<String> remainingRemedy)
    {
        if(markedAttribute!=null && !markedAttribute.isEmpty()) {
            Set<String> attributeKey = workingRows.get(0).keySet();
            // Queries records for every remedy of the current sheet, not only the remaining ones;
            // the final intersection narrows the result.
            String[] inputSqlIds = attributeKey.toArray(new String[attributeKey.size()]);
            ArrayList<HashMap<String,String>> attributeList = repertoryDb.fetchRecords(120006,inputSqlIds);
            ArrayList<String> matchingRemedy = new ArrayList<>();
            for(HashMap<String,String> attr:attributeList)
            {
                boolean isAdd = false;
                for(HashMap<String,String> atr:markedAttribute)
                {
                    // The header names the record field and the value must be a substring of it.
                    // Every option must match, because the loop breaks on the first miss: with
                    // Thermal State "Hot" and Miasm "Psoric" selected, only records with both are
                    // kept. Each record needs the field that each header names.
                    if(attr.get(atr.get("header")).contains(atr.get("value")))
                    {
                        isAdd = true;
                    }
                    else {
                        isAdd = false;
                        break;
                    }
                }
                if(isAdd)
                {
                    matchingRemedy.add(attr.get("remedyId"));
                }
            }



            return new ArrayList<>(intersect(matchingRemedy,remainingRemedy));
        }
        else{
            return remainingRemedy;
        }

    }
    @Override
    protected	void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 10002){
            if(resultCode == RESULT_OK){

                //First thing is to clear the sheet
                allRows = null;
                // With both fields null, SheetLoadTask takes the loadSheet path and fetches the
                // rows again.
                workingRows = null;
                String title = "Repertorisation";
                this.setTitle(title);


                //Lets load default sheet
                new SheetLoadTask().execute(SortType.totalityDesc);

                // Clearing after execute is still in time: renderTable reads activeFilters in
                // onPostExecute, which runs on the main thread only after this method returns.
                activeFilters.clear();
            }

        }
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repertorization_sheet);
        followUpHelper = new FollowupManager(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // When the intent carries followUpId it must also carry a visitDate extra in yyyy-MM-dd
        // form. Any date other than today marks a past visit.
        if (getIntent().hasExtra("followUpId"))
        {
            followUpId = getIntent().getStringExtra("followUpId");
            isPastVisit= !getIntent().getStringExtra("visitDate").equalsIgnoreCase(AppUtils.formatDate(Calendar.getInstance().getTime(),"yyyy-MM-dd"));
        }
        else{
            //Identify the follow up id
            followUpId = followUpHelper.getFollowUpId(false);
        }

        // Default text size; renderTable lowers it in portrait.
        textSizeSp = 14;
        frozenTable = (TableLayout)findViewById(R.id.frozenTable);
        frozenTable.setBackgroundColor(Color.BLUE);
        contentTable = (TableLayout)findViewById(R.id.contentTable);

        frozenHeaderTable = (TableLayout)findViewById(R.id.frozenTableHeader);
        frozenHeaderTable.setBackgroundColor(Color.RED);
        contentHeaderTable = (TableLayout)findViewById(R.id.contentTableHeader);

        headerScroll = (ObservableHorizontalScrollView)findViewById(R.id.contentTableHeaderHorizontalScrollView);
        // Both scroll views report to this activity, which keeps them at the same x.
        headerScroll.setScrollViewListener(this);
        contentScroll = (ObservableHorizontalScrollView)findViewById(R.id.contentTableHorizontalScrollView);
        contentScroll.setScrollViewListener(this);
        contentScroll.setHorizontalScrollBarEnabled(false);
        // Created before the first load, because renderTable reads it in onPostExecute.
        activeFilters = new HashMap<>();
        remedyCountView = findViewById(R.id.txt_rem_count);
        symptomCountView = findViewById(R.id.txt_sym_count);
        fullSymptomNameView = findViewById(R.id.txt_fullsymptom_name);
        deleteText = findViewById(R.id.txt_delete);
        appliedFilterText = findViewById(R.id.txt_applied_filter);
        deleteText.setOnClickListener(clearFilterListener);
        appliedFilterText.setOnClickListener(new FilterPopupClickListener(this));
        mainOptionLayout = (LinearLayout)findViewById(R.id.lnl_main_option);
        searchOptionLayout = (LinearLayout)findViewById(R.id.lnl_search_option);
        headerLayout = (LinearLayout)findViewById(R.id.lnl_header);
        filterText = (TextView)findViewById(R.id.txt_filter);
        filterText.setOnClickListener(new ShowDropDownClickListener(this));
        searchButton = (ImageView)findViewById(R.id.imgv_search_opt);
        searchButton.setOnClickListener(new SearchToggleClickListener(this));
        closeSearchButton = (ImageView)findViewById(R.id.imgv_close_search_option);
        closeSearchButton.setOnClickListener(new ShowMainViewListener(this));
        backButton = (ImageView)findViewById(R.id.imgv_back_button);
        backButton.setOnClickListener(new CloseClickListener2(this));
        sortButton = (ImageView)findViewById(R.id.imgv_sorting);
        sortButton.setOnClickListener(new FirstFilterDropDownListener(this));
        filterButton = (ImageView)findViewById(R.id.imgv_filter);
        filterButton.setOnClickListener(new SecondFilterDropDownListener(this));
        clipboardButton = (ImageView)findViewById(R.id.imgv_clipboard);
        clipboardButton.setOnClickListener(new ThirdFilterDropDownListener(this));
        searchEdit = (EditText)findViewById(R.id.edt_search);
        searchEdit.addTextChangedListener(
                new SearchScrollListener(this));

        // Starts the background load with the default sort. A null result shows an alert and
        // closes the activity.
        new SheetLoadTask().execute(SortType.totalityDesc);

    }



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_repertorization_sheet, menu);
		return true;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// These menu items are consumed by returning true with no further handling here; any other
		// item goes to the superclass.
		if (id == R.id.action_sort_filter) {

            return true;
		}
		else if(id == R.id.action_filter){

            return true;
		}
		else if(id == R.id.action_clipboard){

            return true;
		}
		else if(id == android.R.id.home){

            return true;
		}

		return super.onOptionsItemSelected(item);
	}


    /**
     * Menu items of the clipboard popup.
     */
    public ArrayList<HashMap<String,Object>> buildClipboardItems(){
        // Resets filterKeys for createClipboardPopup, which reads it right after this call.
        filterKeys = new	String[] {"title","key"};
        ArrayList<HashMap<String,Object>> menuItems = new ArrayList<HashMap<String, Object>>();
        HashMap<String,Object> menuItem = new HashMap<String, Object>();
        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Normal");
        // The key is a resource id, which is also an Integer, so the popup's Integer check looks
        // at it too; only 102 is hidden.
        menuItem.put(filterKeys[1],R.id.btn_reset);
        menuItems.add(menuItem);

        //Clipboards
        menuItem = new HashMap<String, Object>();
        // No key, so the popup renders this item as a section header.
        menuItem.put(filterKeys[0], "Clipboards");
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        // The label includes the slot's current size, for example "Clipboard 1[3]" for three
        // entries. Sizes are read each time the popup is built.
        menuItem.put(filterKeys[0], "Clipboard 1"+"["+ClipboardStore.clipboard1.size()+"]");
        menuItem.put(filterKeys[1],ClipboardStore.ClipboardSlot.clipboard1);
        menuItems.add(menuItem);
        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Clipboard 2"+"["+ClipboardStore.clipboard2.size()+"]");
        menuItem.put(filterKeys[1], ClipboardStore.ClipboardSlot.clipboard2);
        menuItems.add(menuItem);
        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Clipboard 3"+"["+ClipboardStore.clipboard3.size()+"]");
        menuItem.put(filterKeys[1],ClipboardStore.ClipboardSlot.clipboard3);
        menuItems.add(menuItem);
        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Clipboard 4"+"["+ClipboardStore.clipboard4.size()+"]");
        menuItem.put(filterKeys[1],ClipboardStore.ClipboardSlot.clipboard4);
        menuItems.add(menuItem);
        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Clipboard 5"+"["+ClipboardStore.clipboard5.size()+"]");
        menuItem.put(filterKeys[1],ClipboardStore.ClipboardSlot.clipboard5);
        menuItems.add(menuItem);


        //Operation on Clipboards
        menuItem = new HashMap<String, Object>();
        // A keyless, untitled header row that separates the slots from the actions below.
        menuItem.put(filterKeys[0], "");
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Clear "+clipboardLabel);
        // Integer keys 101 and 102 mark the clear and delete actions in the tag that the click
        // listener receives.
        menuItem.put(filterKeys[1],101);
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Delete Symptom");
        menuItem.put(filterKeys[1],102);
        menuItems.add(menuItem);

        return menuItems;

    }

    /**
     * List of kingdom based options
     */
    public ArrayList<HashMap<String,String>> getKingdomOptions(){

        // Built once and cached. showKingdomDialog writes isSelected into these same maps, so the
        // flags persist between openings.
        if(kingdomItems==null) {
            kingdomItems = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> item = new HashMap<String, String>();

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            // filterByKingdom looks for "value" inside each remedy's kingdom text; the dialog
            // shows "display_text".
            item.put("value", "Plant");
            item.put("display_text", "Plant");

            kingdomItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Animal");
            item.put("display_text", "Animal");

            kingdomItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Mineral");
            item.put("display_text", "Mineral");

            kingdomItems.add(item);


            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Sarcode");
            item.put("display_text", "Sarcode");

            kingdomItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Nosode");
            item.put("display_text", "Nosode");

            kingdomItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Micro-organisms");
            item.put("display_text", "Micro-organisms");

            kingdomItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Imponderablia");
            item.put("display_text", "Imponderablia");

            kingdomItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Tautopathic");
            item.put("display_text", "Tautopathic");

            kingdomItems.add(item);
        }
        return kingdomItems;

    }
    /**
     * Menu items of the sort popup.
     */
    public ArrayList<HashMap<String,Object>> buildSortItems(){
        // Uses the same key pair as the other builders; createSortPopup reads it right after this
        // call.
        filterKeys = new	String[] {"title","key"};
        ArrayList<HashMap<String,Object>> menuItems = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> menuItem = new HashMap<String, Object>();
        // Keyless, so the popup renders it as the section header.
        menuItem.put(filterKeys[0], "Sort By");
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Remedy (A - Z)");
        menuItem.put(filterKeys[1],SortType.remedyNameAsc);
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Remedy (Z - A)");
        menuItem.put(filterKeys[1],SortType.remedyNameDesc);
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Totality (ASC - DESC)");
        menuItem.put(filterKeys[1],SortType.totalityAsc);
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Totality (DESC - ASC)");
        menuItem.put(filterKeys[1], SortType.totalityDesc);
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Symptom Covered (ASC - DESC)");
        menuItem.put(filterKeys[1], SortType.symptomCoveredAsc);
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Symptom Covered (DESC - ASC)");
        menuItem.put(filterKeys[1],SortType.symptomCoveredDesc);
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Kingdom (A - Z)");
        // Only ascending kingdom order is offered; kingdomDesc and symptomName have no item.
        menuItem.put(filterKeys[1],SortType.kingdomAsc);
        menuItems.add(menuItem);
        return menuItems;

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Besides setting the activity title, the text is written to txt_page_title, and the view
        // is looked up again on each call.
        pageTitleView = (TextView)findViewById(R.id.txt_page_title);
        pageTitleView.setText(title);
    }


    public ArrayList<HashMap<String,Object>> buildFilterItems(){
        // Two keyless headers divide remedy filters from rubric filters. Every keyed item carries
        // the FilterType that the filter popup puts into its view tag.
        filterKeys = new	String[] {"title","key"};
        ArrayList<HashMap<String,Object>> menuItems = new ArrayList<HashMap<String, Object>>();
        HashMap<String,Object> menuItem = new HashMap<String, Object>();
        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Remedy Filter");
        menuItems.add(menuItem);

        HashMap<String,Object> itemPropertyFilter = new HashMap<String, Object>();
        itemPropertyFilter.put(filterKeys[0], "Property");
        itemPropertyFilter.put(filterKeys[1],FilterType.remedyPropertiesFilter);
        menuItems.add(itemPropertyFilter);

        HashMap<String,Object> itemMineralFilter = new HashMap<String, Object>();
        itemMineralFilter.put(filterKeys[0], "Minerals");
        itemMineralFilter.put(filterKeys[1],FilterType.remedyMinerals);
        menuItems.add(itemMineralFilter);


        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Remedy Mark");
        menuItem.put(filterKeys[1],FilterType.remedyMark);
        menuItems.add(menuItem);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Select Remedy");
        menuItem.put(filterKeys[1],FilterType.selectedRemedy);
        menuItems.add(menuItem);

        HashMap<String,Object> itemKingdomFilter = new HashMap<String, Object>();
        itemKingdomFilter.put(filterKeys[0], "Kingdom");
        itemKingdomFilter.put(filterKeys[1],FilterType.remedyKingdomFilter);
        menuItems.add(itemKingdomFilter);

        menuItem = new HashMap<String, Object>();
        menuItem.put(filterKeys[0], "Rubric Filter");
        menuItems.add(menuItem);

        HashMap<String,Object> itemAuthorFilter = new HashMap<String, Object>();
        itemAuthorFilter.put(filterKeys[0], "Author");
        itemAuthorFilter.put(filterKeys[1],FilterType.authorFilter);
        menuItems.add(itemAuthorFilter);


        HashMap<String,Object> itemCombineFilter = new HashMap<String, Object>();
        itemCombineFilter.put(filterKeys[0], "Combine");
        itemCombineFilter.put(filterKeys[1],FilterType.combineFilter);
        menuItems.add(itemCombineFilter);

        HashMap<String,Object> itemCrossFilter = new HashMap<String, Object>();
        itemCrossFilter.put(filterKeys[0], "Cross");
        itemCrossFilter.put(filterKeys[1],FilterType.crossFilter);
        menuItems.add(itemCrossFilter);


        HashMap<String,Object> itemFullSymptomFilter = new HashMap<String, Object>();
        itemFullSymptomFilter.put(filterKeys[0], "Selected Symptom");
        itemFullSymptomFilter.put(filterKeys[1],FilterType.selectedSymptom);

        HashMap<String,Object> itemSymptomWeightageFilter = new HashMap<String, Object>();
        itemSymptomWeightageFilter.put(filterKeys[0], "Weightage");
        itemSymptomWeightageFilter.put(filterKeys[1],FilterType.symptomWeightage);
        menuItems.add(itemSymptomWeightageFilter);

        return menuItems;

    }

    public ArrayList<HashMap<String,String>> getPropertyItems(){

        // Built once and cached. showRemedyPropertyDialog writes isSelected into these maps, so
        // the flags persist between openings.
        if(propertyItems==null) {
            propertyItems = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> item = new HashMap<String, String>();

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Acute");
            item.put("display_text", "Acute");
            // The header doubles as the record field that filterByProperties searches: a selected
            // "Acute" item is looked for in the Stage field.
            item.put("header", "Stage");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Chronic");
            item.put("display_text", "Chronic");
            item.put("header", "Stage");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Inter Current");
            item.put("display_text","Inter Current");
            item.put("header", "Stage");
            propertyItems.add(item);
            
            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Chilly");
            item.put("display_text", "Chilly");
            item.put("header", "Thermal State");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Hot");
            item.put("display_text", "Hot");
            item.put("header", "Thermal State");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Ambithermal");
            item.put("display_text", "Ambithermal");
            item.put("header", "Thermal State");
            propertyItems.add(item);
            
            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Thirsty");
            item.put("display_text", "Thirsty");
            item.put("header", "Thirst");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Thirstless");
            item.put("display_text", "Thirstless");
            item.put("header", "Thirst");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Large Quantity");
            item.put("display_text", "Large Quantity");
            item.put("header", "Thirst");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Small Quantity");
            item.put("display_text", "Small Quantity");
            item.put("header", "Thirst");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Unquenchable");
            item.put("display_text", "Unquenchable");
            item.put("header", "Thirst");
            propertyItems.add(item);
            
            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Increased");
            item.put("display_text", "Increased");
            item.put("header", "Appetite");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Easy satiety");
            item.put("display_text", "Easy satiety");
            item.put("header", "Appetite");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Reduced");
            item.put("display_text", "Reduced");
            item.put("header", "Appetite");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Psoric");
            item.put("display_text", "Psoric");
            item.put("header", "Miasm");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Sycotic");
            item.put("display_text", "Sycotic");
            item.put("header", "Miasm");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Tubercular");
            item.put("display_text", "Tubercular");
            item.put("header", "Miasm");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Syphilitic");
            item.put("display_text", "Syphilitic");
            item.put("header", "Miasm");
            propertyItems.add(item);
            
            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Right");
            item.put("display_text", "Right");
            item.put("header", "Side");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Left");
            item.put("display_text", "Left");
            item.put("header", "Side");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "U. Rt Low Lt.");
            item.put("display_text", "U. Rt Low Lt.");
            item.put("header", "Side");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "U. Lt Low Rt.");
            item.put("display_text", "U. Lt Low Rt.");
            item.put("header", "Side");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Rt. to Lt.");
            item.put("display_text", "Rt. to Lt.");
            item.put("header", "Side");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Lt. to Rt.");
            item.put("display_text", "Lt. to Rt.");
            item.put("header", "Side");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Alternate Sides");
            item.put("display_text", "Alternate Sides");
            item.put("header", "Side");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "First Quarter");
            item.put("display_text", "First Quarter");
            item.put("header", "Moon Phases");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Full Moon");
            item.put("display_text", "Full Moon");
            item.put("header", "Moon Phases");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Last Quarter");
            item.put("display_text", "Last Quarter");
            item.put("header", "Moon Phases");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "New Moon");
            item.put("display_text", "New Moon");
            item.put("header", "Moon Phases");
            propertyItems.add(item);
            
            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Morning");
            item.put("display_text", "Morning");
            item.put("header", "Time Phases");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Forenoon");
            item.put("display_text", "Forenoon");
            item.put("header", "Time Phases");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Noon");
            item.put("display_text", "Noon");
            item.put("header", "Time Phases");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Afternoon");
            item.put("display_text", "Afternoon");
            item.put("header", "Time Phases");
            propertyItems.add(item);
        
         
            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Evening");
            item.put("display_text", "Evening");
            item.put("header", "Time Phases");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Night");
            item.put("display_text", "Night");
            item.put("header", "Time Phases");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Male");
            item.put("display_text", "Male");
            item.put("header", "Sex");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Female");
            item.put("display_text", "Female");
            item.put("header", "Sex");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Child");
            item.put("display_text", "Child");
            item.put("header", "Sex");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            // Value and display text differ here: filterByProperties looks for "OnlyPolycrest",
            // while the dialog shows "Only Polycrest".
            item.put("value", "OnlyPolycrest");
            item.put("display_text", "Only Polycrest");
            item.put("header", "Polycrest");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "NoPolycrest");
            item.put("display_text", "No Polycrest");
            item.put("header","Time Phases");
            item.put("header", "Polycrest");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Low");
            item.put("display_text", "Low");
            item.put("header", "Sensitivity");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "High");
            item.put("display_text", "High");
            item.put("header", "Sensitivity");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Plant");
            item.put("display_text", "Plant");
            item.put("header", "Drug Source");
            propertyItems.add(item);


            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Animal");
            item.put("display_text", "Animal");
            item.put("header", "Drug Source");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Mineral");
            item.put("display_text", "Mineral");
            item.put("header", "Drug Source");
            propertyItems.add(item);


            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Sarcode");
            item.put("display_text", "Sarcode");
            item.put("header", "Drug Source");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Nosode");
            item.put("display_text", "Nosode");
            item.put("header", "Drug Source");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Micro-organisms");
            item.put("display_text", "Micro-organisms");
            item.put("header", "Drug Source");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Imponderablia");
            item.put("display_text", "Imponderablia");
            item.put("header", "Drug Source");
            propertyItems.add(item);

            item = new HashMap<String, String>();
            item.put("type", "subitem");
            item.put("value", "Tautopathic");
            item.put("display_text", "Tautopathic");
            item.put("header", "Drug Source");
            propertyItems.add(item);
        }
        return propertyItems;

    }
    /**
     * Authors dialogue belongs to selection of authors to filter
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showAuthorDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.grid_dialog_one);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);


        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_done);

        GridView theGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        theGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String,String>> arrAuthor = new ArrayList<HashMap<String, String>>();
        // Authors come from allRows, so every loaded repertory is offered even after other filters
        // have removed rows.
        for(int i=4;i<allRows.size();i++) {
            HashMap<String, String> row = allRows.get(i);

            HashMap<String, String> category = new HashMap<String, String>();
            category.put("text", row.get("repertoryName"));
            category.put("isSelected", "false");
            // HashMap equality compares whole maps. Every item still has isSelected "false" here,
            // so repeated repertory names collapse into one entry.
            if(!arrAuthor.contains(category))
            {
                arrAuthor.add(category);
            }
        }
        // Flags are set only after deduplication. selectedAuthors is reassigned from activeFilters
        // and is null when the author filter is off, in which case no flag is changed.
        selectedAuthors = (ArrayList<String>) activeFilters.get(FilterType.authorFilter);
        for(HashMap<String, String> category:arrAuthor)
        {
            if(selectedAuthors!=null){
                if(selectedAuthors.contains(category.get("text")))
                {
                    category.put("isSelected", "true");
                }
                else {
                    category.put("isSelected", "false");
                }

            }
        }
        final CheckableListAdapter adapter = new CheckableListAdapter(RepertorizationSheet.this,arrAuthor,R.layout.lv_checkbox,new int[] {R.id.txt_lable,R.id.chk_lable},new String[] {"text","isSelected"});
        theGrid.setNumColumns(2);

        theGrid.setAdapter(adapter);
        txtDialogTitle.setText(R.string.str_author);
        dialog.show();

         txtDone.setOnClickListener(new AuthorFilterClickListener(this,theGrid));

    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showDeleteSymptomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.grid_dialog_delete_symtom);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        txtDialogTitle.setText("Delete Symptom");

        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_delete);
        TextView txtDeleteAll = (TextView) dialog.findViewById(R.id.txt_delete_all);
        final EditTextWithDeleteButton edtFilter = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);


        GridView theGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        theGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String,String>> arrAuthor = new ArrayList<HashMap<String, String>>();
        // Lists the full symptoms currently on the sheet, and no isSelected key is put in the
        // items.
        for(int i=4;i<workingRows.size();i++) {
            HashMap<String, String> row = workingRows.get(i);

            HashMap<String, String> category = new HashMap<String, String>();
            category.put("fullSymptom", row.get("fullSymptom"));
            arrAuthor.add(category);
        }

        final CheckableListAdapter adapter = new CheckableListAdapter(RepertorizationSheet.this,arrAuthor,R.layout.lv_checkbox,new int[] {R.id.txt_lable,R.id.chk_lable},new String[] {"fullSymptom","isSelected"});
        // Each keystroke refilters the list shown in the grid.
        edtFilter.editText.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
        theGrid.setNumColumns(1);

        theGrid.setAdapter(adapter);

        dialog.show();

        // ClipboardRemoveClickListener receives the grid, while Delete All uses DoneClickListener.
        txtDone.setOnClickListener(new ClipboardRemoveClickListener(this,theGrid));
        txtDeleteAll.setOnClickListener(new DoneClickListener(this));

    }

    /**
     * Remedy mark filter dialogue.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showRemedyMarkDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.grid_dialog_one);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);


        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_done);

        GridView theGrid = (GridView) dialog.findViewById(R.id.grd_dialog);
        theGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        ArrayList<HashMap<String,String>> arrUnit = new ArrayList<HashMap<String, String>>();

        // Ids "1" to "5" match the cell values that renderTable colors with totalityone to
        // totalityfive. No mark is preselected.
        HashMap<String,String> itemOne = new HashMap<>();
        itemOne.put("id","1");
        itemOne.put("text","One");
        itemOne.put("isSelected","false");
        arrUnit.add(itemOne);
        HashMap<String,String> itemTwo = new HashMap<>();
        itemTwo.put("id","2");
        itemTwo.put("text","Two");
        itemTwo.put("isSelected","false");
        arrUnit.add(itemTwo);

        HashMap<String,String> itemThree = new HashMap<>();
        itemThree.put("id","3");
        itemThree.put("text","Three");
        itemThree.put("isSelected","false");
        arrUnit.add(itemThree);

        HashMap<String,String> itemFour = new HashMap<>();
        itemFour.put("id","4");
        itemFour.put("text","Four");
        itemFour.put("isSelected","false");
        arrUnit.add(itemFour);

        HashMap<String,String> itemFive = new HashMap<>();
        itemFive.put("id","5");
        itemFive.put("text","Five");
        itemFive.put("isSelected","false");
        arrUnit.add(itemFive);


        final CheckableListAdapter adapter = new CheckableListAdapter(RepertorizationSheet.this,arrUnit,R.layout.lv_checkbox,new int[] {R.id.txt_lable,R.id.chk_lable},new String[] {"text","isSelected"});
        theGrid.setNumColumns(1);

        theGrid.setAdapter(adapter);
        txtDialogTitle.setText("Remedy Mark");
        dialog.show();

        txtDone.setOnClickListener(new DrugMarkClickListener(this,theGrid));

    }

    /**
     * Kingdom filter dialogue.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showKingdomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.header_grid_dialog);

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        txtDialogTitle.setText("Kingdom");

        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_done);

        StickyGridHeadersGridView theGrid = (StickyGridHeadersGridView) dialog.findViewById(R.id.grd_dialog);
        theGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

            theGrid.setNumColumns(2);


        ArrayList<HashMap<String,String>> arrKingdom = getKingdomOptions();
        for(HashMap<String,String> item:arrKingdom)
        {
            // Marks each cached option from selectedKingdoms, using its value.
            if(selectedKingdoms!=null)
            {
                if(selectedKingdoms.contains(item.get("value")))
                {
                    item.put("isSelected","true");
                }
                else {
                    item.put("isSelected","false");
                }
            }


        }
        // The dialog shows display_text while filterByKingdom matches value; in these options the
        // two hold the same text.
        final CheckableListAdapter adapter = new CheckableListAdapter(RepertorizationSheet.this,arrKingdom,R.layout.lv_checkbox,new int[] {R.id.txt_lable,R.id.chk_lable},new String[] {"display_text","isSelected"});
        theGrid.setAdapter(adapter);
        theGrid.setFastScrollEnabled(true);

        dialog.show();

        txtDone.setOnClickListener(new RemedyKingdomFilterClickListener(this,adapter));


    }

    /**
     * Minerals filter dialogue with the periodic table.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showMineralsDialog() {
        // Fetched each time the dialog opens and left in the public elementList field.
        elementList = repertoryDb.fetchList(145000);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.periodic_table_dialog);
        // The repository is created once and kept; resetData later replaces it.
        if (this.repertoryData == null)
        {
            repertoryData = new ElementRepository();
        }

        elementsTop = repertoryData.getMainElements();

        elementsBottom = repertoryData.getFBlockElements();

        Button chkVertical = (Button) dialog.findViewById(R.id.chk_vertical);
        Button chkHorizontal = (Button) dialog.findViewById(R.id.chk_horizontal);
        final TextView txtElements = (TextView) dialog.findViewById(R.id.txt_elements);
        final TextView txtReset = (TextView) dialog.findViewById(R.id.txt_reset);

        final TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);


        TextView txtDone = (TextView) dialog.findViewById(R.id.txt_done);
        TextView txtRemoveFilter = (TextView) dialog.findViewById(R.id.txt_remove_filter);
        hierarchySpinner = (Spinner)dialog.findViewById(R.id.spinner1);
        // Placeholder entry at position 0, which a selectedHierarchy of 0 selects.
        HashMap<String,String> selectHint = new HashMap<>();
        selectHint.put("id","0");
        selectHint.put("hierarchyName","");
        ArrayList<HashMap<String,String>> arrHierachy = new ArrayList<>();
        arrHierachy.add(selectHint);
        // Fetched hierarchies follow the placeholder, so spinner position n shows fetched item
        // n-1.
        arrHierachy.addAll(repertoryDb.fetchList(146000));
        SimpleAdapter adapterHierarchy = new SimpleAdapter(RepertorizationSheet.this,
                arrHierachy,
                android.R.layout.simple_spinner_item,
                new String[] {"hierarchyName"},
                new int[] {android.R.id.text1});
        hierarchySpinner.setAdapter(adapterHierarchy);
        // Restores the last chosen position.
        hierarchySpinner.setSelection(selectedHierarchy);

        GridView periodicTable = (GridView) dialog.findViewById(R.id.periodic_grid);
        final GridView periodicTable1 = (GridView) dialog.findViewById(R.id.periodic_grid1);
        // Only the lower grid gets multiple choice mode.
        periodicTable1.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        txtDialogTitle.setText("Minerals Filter");

        //Events


        ElementSelectionListener listener1 = new ElementSelectionListener(this,txtElements);
        GridSelectionListener primaryDefaultAction = new GridSelectionListener(this,txtElements,periodicTable1);
        // The upper grid shows getMainElements and the lower grid getFBlockElements, each with its
        // own selection listener built around txtElements.
        periodicAdapterOne = new PeriodicTableAdapter(this, elementsTop, listener1);
        periodicAdapterTwo = new PeriodicTableAdapter(this, elementsBottom, primaryDefaultAction);
        periodicTable.setAdapter(periodicAdapterOne);
        periodicTable1.setAdapter(periodicAdapterTwo);


        dialog.show();

        chkVertical.setOnClickListener(new FocusedGridClickListener(this,periodicTable,periodicTable1));
        chkHorizontal.setOnClickListener(new GridColumnsClickListener(this,periodicTable,periodicTable1));
        txtReset.setOnClickListener(new SheetMenuClickListener2(this));

        txtDone.setOnClickListener(new ApplySymptomSelectionClickListener(this,periodicTable,periodicTable1));
        txtRemoveFilter.setOnClickListener(new ClearMineralsClickListener(this));
    }

    /**
     * Task loading the sheet with the given sort.
     */
    class SheetLoadTask extends AsyncTask<SortType,Void,ArrayList<ArrayList<String>>>{
        ProgressDialog progressDialog ;
        @Override
        protected ArrayList<ArrayList<String>> doInBackground(SortType... sortType) {
            Log.i("Com", "");
            // With no rows yet it loads from the database. Otherwise it only re-sorts the current
            // workingRows, which keeps any filter result.
            if(workingRows==null){
                return loadSheet(sortType[0]);
            }
            else{
                return buildTable(sortType[0],workingRows);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<ArrayList<String>> sheet) {
            super.onPostExecute(sheet);
            // null means fewer than five rows, so no symptom is recorded.
            if(sheet!=null){
                renderTable(sheet);
            }
            else{
                AlertDialog.Builder builder= new AlertDialog.Builder(RepertorizationSheet.this);
                builder.setTitle("Alert");

                builder.setMessage("No record found");


                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closing the alert also finishes the activity.
                        finish();

                    }
                });
                builder.create().show();
            }
            // Dismissed in both branches. It was shown in onPreExecute, which runs on the main
            // thread before doInBackground.
            progressDialog.dismiss();
            Log.i("Com","");
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(RepertorizationSheet.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }
    }

    /**
     * Task rebuilding the sheet after applying the active filters.
     */
    class LoadSheetTask extends AsyncTask<Object,Void,ArrayList<ArrayList<String>>>{
        ProgressDialog progressDialog ;
        /**
         * Set when no remedy survives; onPostExecute then shows a toast before rendering.
         */
        boolean noRemedyFound =false;
        // Set when the minerals filter left no remedy, so onPostExecute resets its dialog's views.
        boolean mineralsEmptied = false;
        @Override
        protected ArrayList<ArrayList<String>> doInBackground(Object... objects) {
            noRemedyFound = false;
            mineralsEmptied = false;
                ArrayList<String> columnNames = new ArrayList<>();
                // Starts from every remedy id in row 0 of allRows.
                columnNames.addAll(allRows.get(0).keySet());
                workingRows = new ArrayList<>();
                // Fresh clones of allRows on every run, which undo cell blanking and row filtering
                // left by an earlier run.
                for(HashMap<String,String> row:allRows)
                {
                    workingRows.add((HashMap<String, String>) row.clone());
                }
                /**
                 * columnNames starts with all remedy columns and takes the combine and cross results;
                 * the later filters fall back to it when they leave no remedy.
                 */
                ArrayList<String> temp = columnNames;
                // Clipboard runs first and rebuilds workingRows down to the clipboard symptoms.
                if(activeFilters.containsKey(FilterType.clipBoard)){
                    temp = filterByFullSymptom((ArrayList<String>) activeFilters.get(FilterType.clipBoard),temp);
                }
                // Rebuilds workingRows from allRows again, now by repertory. With both the
                // clipboard and author filters active, the rows kept are the author's, while temp
                // holds the remedies that pass both.
                if(activeFilters.containsKey(FilterType.authorFilter)){
                    temp = filterByRepertory((ArrayList<String>) activeFilters.get(FilterType.authorFilter),temp);
                }

                 // Combine and cross write columnNames, which the later steps use as their
                 // fallback. An empty result drops only that filter, and temp keeps its earlier
                 // value.
                 if(activeFilters.containsKey(FilterType.combineFilter))
                    {
                        columnNames = filterByCombine((ArrayList<String>) activeFilters.get(FilterType.combineFilter),temp);
                        if(!columnNames.isEmpty()) {
                            temp = columnNames;
                        }
                        else{
                            activeFilters.remove(FilterType.combineFilter);
                        }
                    }

                    if(activeFilters.containsKey(FilterType.crossFilter))
                    {
                        columnNames = filterByCross((ArrayList<String>) activeFilters.get(FilterType.crossFilter),temp);
                        if(!columnNames.isEmpty()) {
                            temp = columnNames;
                        }
                        else{
                            activeFilters.remove(FilterType.crossFilter);
                        }
                    }

                    // From here on, an empty result drops the filter and sets temp to columnNames:
                    // the last combine or cross result, or every remedy id when neither ran.
                    // Without combine or cross, a selection that matches nothing therefore brings
                    // back all remedies, including those the clipboard or author step removed.
                    if(activeFilters.containsKey(FilterType.selectedRemedy)){
                        temp = filterBySelectedRemedy((ArrayList<String>)activeFilters.get(FilterType.selectedRemedy),temp);
                        if(temp.isEmpty()) {
                            activeFilters.remove(FilterType.selectedRemedy);
                            temp = columnNames;
                        }
                    }
                    if(activeFilters.containsKey(FilterType.remedyKingdomFilter)){
                        temp = filterByKingdom((ArrayList<HashMap<String,String>>)activeFilters.get(FilterType.remedyKingdomFilter),temp);
                        if(temp.isEmpty()) {
                            activeFilters.remove(FilterType.remedyKingdomFilter);
                            // Also clears selectedKingdoms, so the dialog opens unmarked next
                            // time.
                            selectedKingdoms.clear();
                            temp = columnNames;
                        }
                    }
                    if(activeFilters.containsKey(FilterType.remedyPropertiesFilter)){
                        temp = filterByProperties((ArrayList<HashMap<String,String>>)activeFilters.get(FilterType.remedyPropertiesFilter),temp);
                        if(temp.isEmpty()) {
                            activeFilters.remove(FilterType.remedyPropertiesFilter);
                            // Also clears selectedPropertyNames, so the dialog opens unmarked next
                            // time.
                            selectedPropertyNames.clear();
                            temp = columnNames;
                        }
                    }
                     if(activeFilters.containsKey(FilterType.remedyMinerals)){
                        temp = filterByMinerals((ArrayList<String>)activeFilters.get(FilterType.remedyMinerals),temp);
                        if(temp.isEmpty()) {
                            // onPostExecute then calls resetData, which uses the spinner and
                            // adapters of the minerals dialog, which showMineralsDialog sets
                            // before this filter can be active.
                            mineralsEmptied = true;
                            activeFilters.remove(FilterType.remedyMinerals);
                            temp = columnNames;
                        }
                    }
                    // Runs after every other remedy filter and blanks cells in workingRows. An
                    // empty result clears every filter and copies the rows again to undo the
                    // blanking.
                    if(activeFilters.containsKey(FilterType.drugMark)){
                        temp = filterByDrugMark((ArrayList<String>)activeFilters.get(FilterType.drugMark),temp);
                        if(temp.isEmpty()) {
                            activeFilters.clear();
                            /**
                             * The drug mark filter clears non matching values, so the rows are copied again.
                             */
                            workingRows = new ArrayList<>();
                            for(HashMap<String,String> row:allRows)
                            {
                                workingRows.add((HashMap<String, String>) row.clone());
                            }
                            temp = columnNames;
                        }
                    }
                    // reset is checked after the other filters, so their results are computed and
                    // then discarded. buildTable makes workingRows the allRows list itself, so
                    // edits to workingRows reach allRows until the next run copies the rows again.
                    if(activeFilters.containsKey(FilterType.reset))
                    {
                        activeFilters.clear();
                        return buildTable(SortType.totalityDesc,allRows);
                    }
                // Builds fresh header rows for the surviving remedies, always sorted by
                // totalityDesc whatever sort was chosen before.
                if(!temp.isEmpty()){
                    return buildTable(SortType.totalityDesc,summarizeRows(temp));
                }
                else{
                    /*
                    No remedy matched the filters: the filters are cleared and the current rows are shown.
                     */

                    noRemedyFound =true;
                    // With no remedy left, every filter is removed and the current workingRows, as
                    // the row filters left them, are shown.
                    activeFilters.clear();
                    return buildTable(SortType.totalityDesc, workingRows);

                }
            }



        @Override
        protected void onPostExecute(ArrayList<ArrayList<String>> sheet) {
            super.onPostExecute(sheet);
            // Runs in onPostExecute rather than doInBackground because resetData changes views of
            // the minerals dialog, and it runs before the sheet is drawn.
            if (mineralsEmptied) {
                resetData();
            }
            if(sheet!=null){
                if(noRemedyFound) {
                    Toast.makeText(RepertorizationSheet.this,"Resetting. Selected combination does not have any remedy.",Toast.LENGTH_LONG).show();
                }
                renderTable(sheet);
            }
            else{
                AlertDialog.Builder builder= new AlertDialog.Builder(RepertorizationSheet.this);

                // A null sheet means that no symptom rows remain. Closing the alert finishes the
                // activity.
                builder.setTitle("Please record atleast 1 symptom to repertorise.");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();

                    }
                });
                builder.create().show();
            }
            progressDialog.dismiss();
        }



        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(RepertorizationSheet.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }
    }

    protected void renderTable(ArrayList<ArrayList<String>> sheet){

        tableData = sheet;
        // All four tables are emptied first, so every call redraws the whole sheet.
        frozenHeaderTable.removeAllViews();
        frozenTable.removeAllViews();
        contentHeaderTable.removeAllViews();
        contentTable.removeAllViews();
        // The portrait_only resource picks a compact layout: smaller text, 250 dp labels, and
        // totality and symptoms covered in one row.
        if (getResources().getBoolean(R.bool.portrait_only))
        {
            textSizeSp = 12;


            // Starts at 1 because sheet row 0 holds remedy ids, which serve only as cell tags.
            for ( int i=1;i<sheet.size();i++)
            {
                TableRow frozenRow = new TableRow(this);
                frozenRow.setBackgroundResource(R.color.tableRows);


                TextView headerData = new TextView(this);
                headerData.setTextColor(Color.parseColor("#FF000000"));
                headerData.setPadding(5, 0, 5, 0);
                headerData.setGravity(Gravity.CENTER_VERTICAL);
                headerData.setHeight(dpToPx(40));
                headerData.setText(sheet.get(i).get(0));
                // The combined label reads "Totality / Symptom Covered".
                if(i==2)
                {
                    headerData.setText(sheet.get(i).get(0)+" / "+sheet.get(i+1).get(0));
                }
                // Rows below 5 are headers shown in the primary color. From row 5 on, each label
                // is tagged with the full symptom of symptomRows[i-5], which is the symptom of
                // sheet row i.
                if(i<5) {
                    headerData.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                else{
                    headerData.setPadding(5,5,5,5);
                    headerData.setTag(symptomRows.get(i-5).get("fullSymptom"));
                }
                headerData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);

                headerData.setMaxLines(2);

                headerData.setEllipsize(TextUtils.TruncateAt.END);
                headerData.setWidth(dpToPx(250));
                headerData.setBackgroundResource(R.drawable.border_blue);

                frozenRow.addView(headerData);
                // True exactly when i is 5 or more, which are the symptom rows.
                if(i!=1 && i!=2 && i!=3 && i!=4 &&  i>=4) {
                    // A symptom in the combine or cross selection gets the selected_symptom
                    // background; a symptom in both selections gets it the same way.
                    if (activeFilters.containsKey(FilterType.combineFilter)) {
                        if (((ArrayList<String>) activeFilters.get(FilterType.combineFilter)).contains(symptomRows.get(i - 5).get("fullSymptom")))
                        {
                            headerData.setBackgroundResource(R.drawable.selected_symptom);
                        }
                    }
                    if (activeFilters.containsKey(FilterType.crossFilter)) {
                        if (((ArrayList<String>) activeFilters.get(FilterType.crossFilter)).contains(symptomRows.get(i - 5).get("fullSymptom")))
                        {
                            headerData.setBackgroundResource(R.drawable.selected_symptom);
                        }
                    }
                  headerData.setOnClickListener(symptomRowListener);
                }

                TableRow contentrow = new TableRow(this);
                contentrow.setBackgroundResource(R.color.tableRows);

                // Row 0 has one id per remedy, so j runs from 1 through that count over the value
                // cells, and sheet[0][j-1] is the cell's remedy id.
                for ( int j=1;j<=sheet.get(0).size();j++)
                {
                    TextView valueData = new TextView(this);

                    valueData.setText(sheet.get(i).get(j));

                    valueData.setGravity(Gravity.CENTER);

                    valueData.setTextColor(Color.parseColor("#FF000000"));
                    valueData.setHeight(dpToPx(40));
                    valueData.setWidth(dpToPx(80));
                    valueData.setEllipsize(TextUtils.TruncateAt.END);
                    valueData.setBackgroundResource(R.drawable.border_blue);
                    valueData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
                    if(i==1)
                    {
                        valueData.setTag(sheet.get(0).get(j-1));
                        valueData.setOnClickListener(remedyCellListener);
                        valueData.setBackgroundResource(R.drawable.remedybackcolor);
                    }
                    else if(i==2)
                    {
                        valueData.setTag(sheet.get(0).get(j-1));
                        // A totality of "12" with "5" symptoms covered shows "12 / 5".
                        valueData.setText(sheet.get(i).get(j)+" / "+sheet.get(i+1).get(j));
                        valueData.setOnClickListener(comboCellListener);
                    }
                    else {

                      valueData.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }
                    // Values "1" to "5" get graded backgrounds and other values keep border_blue.
                    // In portrait the jump after row 2 means that only symptom rows reach this
                    // check.
                    if(i>=4){
                        if(sheet.get(i).get(j).equalsIgnoreCase("1")){
                            valueData.setBackgroundResource(R.drawable.totalityone);
                        }
                        else if(sheet.get(i).get(j).equalsIgnoreCase("2")){
                            valueData.setBackgroundResource(R.drawable.totalitytwo);
                        }
                        else if(sheet.get(i).get(j).equalsIgnoreCase("3")){
                            valueData.setBackgroundResource(R.drawable.totalitythree);
                        }
                        else if(sheet.get(i).get(j).equalsIgnoreCase("4")){
                            valueData.setBackgroundResource(R.drawable.totalityfour);
                        }
                        else if(sheet.get(i).get(j).equalsIgnoreCase("5")){
                            valueData.setBackgroundResource(R.drawable.totalityfive);
                        }


                    }
                    contentrow.addView(valueData);
                }
                // A frozen row and its content row are added to matching tables together, which
                // keeps their positions aligned.
                if(i<5) {
                    frozenHeaderTable.addView(frozenRow);
                    contentHeaderTable.addView(contentrow);
                }
                else{
                    frozenTable.addView(frozenRow);
                    contentTable.addView(contentrow);
                }
                // Totality and symptom covered share one row in portrait, so the kingdom row is skipped too.
                if(i==2){
                    // With the loop's increment this moves from row 2 to row 5, skipping rows 3
                    // and 4.
                    i=i+2;
                }
            }
        }
        else{

            // Landscape shows every header row on its own with 355 dp labels. Totality cells get
            // no listener, while symptom covered cells take comboCellListener.
            for ( int i=1;i<sheet.size();i++)
            {
                TableRow frozenRow = new TableRow(this);
                frozenRow.setBackgroundResource(R.color.tableRows);


                TextView headerData = new TextView(this);
                headerData.setTextColor(Color.parseColor("#FF000000"));
                headerData.setPadding(5, 0, 5, 0);
                headerData.setGravity(Gravity.CENTER_VERTICAL);
                headerData.setHeight(dpToPx(40));
                headerData.setText(sheet.get(i).get(0));
                if(i<5) {
                headerData.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                else{
                    headerData.setPadding(5,5,5,5);
                    headerData.setTag(symptomRows.get(i-5).get("fullSymptom"));
                }
                headerData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);

                headerData.setMaxLines(2);

                headerData.setEllipsize(TextUtils.TruncateAt.END);
                headerData.setWidth(dpToPx(355));
                headerData.setBackgroundResource(R.drawable.border_blue);

                frozenRow.addView(headerData);
                if(i!=1 && i!=2 && i!=3 && i!=4 &&  i>=4) {
                    if (activeFilters.containsKey(FilterType.combineFilter)) {
                        if (((ArrayList<String>) activeFilters.get(FilterType.combineFilter)).contains(symptomRows.get(i - 5).get("fullSymptom"))) {
                            headerData.setBackgroundResource(R.drawable.selected_symptom);
                        }
                    }
                    if (activeFilters.containsKey(FilterType.crossFilter)) {
                        if (((ArrayList<String>) activeFilters.get(FilterType.crossFilter)).contains(symptomRows.get(i - 5).get("fullSymptom"))) {
                            headerData.setBackgroundResource(R.drawable.selected_symptom);
                        }
                    }
                   headerData.setOnClickListener(symptomRowListener);
                }

                TableRow contentrow = new TableRow(this);
                contentrow.setBackgroundResource(R.color.tableRows);

                for ( int j=1;j<=sheet.get(0).size();j++)
                {
                    TextView valueData = new TextView(this);

                    valueData.setText(sheet.get(i).get(j));

                    valueData.setGravity(Gravity.CENTER);

                    valueData.setTextColor(Color.parseColor("#FF000000"));
                    valueData.setHeight(dpToPx(40));
                    valueData.setWidth(dpToPx(80));
                    valueData.setEllipsize(TextUtils.TruncateAt.END);
                    valueData.setBackgroundResource(R.drawable.border_blue);
                    valueData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
                    if(i==1)
                    {
                        valueData.setTag(sheet.get(0).get(j-1));
                        valueData.setOnClickListener(remedyCellListener);
                        valueData.setBackgroundResource(R.drawable.remedybackcolor);
                    }
                    else if(i==2)
                    {
                        valueData.setText(sheet.get(i).get(j));
                        valueData.setTag(sheet.get(0).get(j-1));
                    }
                    else if(i==3)
                    {
                        valueData.setTextColor(getResources().getColor(R.color.colorSecondary));
                        valueData.setTag(sheet.get(0).get(j-1));
                        valueData.setOnClickListener(comboCellListener);

                    }
                    else {
                        valueData.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }

                    // Here the check also covers row 4, the kingdom row.
                    if(i>=4){
                        if(sheet.get(i).get(j).equalsIgnoreCase("1")){
                            valueData.setBackgroundResource(R.drawable.totalityone);
                        }
                        else if(sheet.get(i).get(j).equalsIgnoreCase("2")){
                            valueData.setBackgroundResource(R.drawable.totalitytwo);
                        }
                        else if(sheet.get(i).get(j).equalsIgnoreCase("3")){
                            valueData.setBackgroundResource(R.drawable.totalitythree);
                        }
                        else if(sheet.get(i).get(j).equalsIgnoreCase("4")){
                            valueData.setBackgroundResource(R.drawable.totalityfour);
                        }
                        else if(sheet.get(i).get(j).equalsIgnoreCase("5")){
                            valueData.setBackgroundResource(R.drawable.totalityfive);
                        }


                    }
                    contentrow.addView(valueData);
                }
                if(i<5) {
                    frozenHeaderTable.addView(frozenRow);
                    contentHeaderTable.addView(contentrow);
                }
                else{
                    frozenTable.addView(frozenRow);
                    contentTable.addView(contentrow);
                }
            }
        }
    }

    /**
     * Rebuilds the four summary rows (remedy names, totality, symptoms covered, kingdom)
     * followed by the symptom rows, keeping only the given remedy columns.
     */
    protected ArrayList<HashMap<String,String>> summarizeRows(ArrayList<String> received)
    {
        ArrayList<HashMap<String,String>> result = new ArrayList<>();
        ArrayList<HashMap<String,String>> additional = new ArrayList<>();

        HashMap<String,String> remedyNames = new HashMap<>();
        HashMap<String,String> totality = new HashMap<>();
        HashMap<String,String> symptomCovered = new HashMap<>();
        HashMap<String,String> kingdom = new HashMap<>();
        HashMap<String,String> template;
        // One pass over the symptom rows builds both the trimmed symptom rows and the four header
        // maps for the received remedy ids.
        for(int i=4;i<workingRows.size();i++) {
            template = new HashMap<String,String>();
            for (String sNo : received) {
                    // Copies only the received columns; the value is null when the row has no
                    // entry for an id.
                    template.put(sNo,workingRows.get(i).get(sNo));
                if(!remedyNames.containsKey(sNo))
                {
                    remedyNames.put(sNo,workingRows.get(0).get(sNo));
                }
                /*
                Totality is the sum of the values, symptom covered the number of non empty values.
                 */
                if(!totality.containsKey(sNo))
                {
                    // The first row sets the start value and later rows add to it. For cells "3",
                    // "" and "2", totality goes "3", "3", "5" and symptoms covered goes "1", "1",
                    // "2". Non-empty cells must be integers, or parseInt throws
                    // NumberFormatException.
                    if(TextUtils.isEmpty(workingRows.get(i).get(sNo))) {
                        totality.put(sNo,"0");
                    }
                    else{
                        totality.put(sNo,workingRows.get(i).get(sNo));
                    }

                }
                else{
                    // An empty cell adds 0 to the running total.
                    int first = TextUtils.isEmpty(workingRows.get(i).get(sNo))?0:Integer.parseInt(workingRows.get(i).get(sNo));
                    int added = first;
                    added = added + Integer.parseInt(totality.get(sNo));
                    totality.put(sNo,added+"");
                }

                if(!symptomCovered.containsKey(sNo))
                {
                    if(TextUtils.isEmpty(workingRows.get(i).get(sNo))) {
                        symptomCovered.put(sNo,0+"");
                    }
                    else{
                        symptomCovered.put(sNo,1+"");
                    }

                }
                else{
                    int first = Integer.parseInt(symptomCovered.get(sNo));
                    if(!TextUtils.isEmpty(workingRows.get(i).get(sNo)))
                    {
                        first = first+1;
                    }
                    else{
                        first = first+0;
                    }

                    symptomCovered.put(sNo,""+first);
                }
                if(!kingdom.containsKey(sNo))
                {
                    // The kingdom is copied as the full text from row 3; buildTable shortens it
                    // for display.
                    kingdom.put(sNo,workingRows.get(3).get(sNo));
                }
            }

            // Besides the remedy columns, only these four keys are carried over to the new rows.
            template.put("fullSymptom",workingRows.get(i).get("fullSymptom"));
            template.put("symptom",workingRows.get(i).get("symptom"));
            template.put("repertoryName",workingRows.get(i).get("repertoryName"));
            template.put("remedyCount",workingRows.get(i).get("remedyCount"));
            additional.add(template);
        }
        // When there are no symptom rows, the header maps stay empty and the result has just four
        // rows, so buildTable returns null.
        result.add(remedyNames);
        result.add(totality);
        result.add(symptomCovered);
        result.add(kingdom);
        result.addAll(additional);
        return result;


        }
}
