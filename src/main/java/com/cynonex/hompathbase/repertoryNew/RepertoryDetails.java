/*
 * Pages through one chapter's rubrics. onCreate fills the repertory spinner and measures a sample
 * row, and loadChapters fills the chapter spinner. loadChapter rebuilds the visible rows from
 * rubrics using currentPage, rowsPerPage and startIndex, which nextPage, previousPage and
 * showRubric move. The search popups and the returned chapter search both end in showRubric, which
 * finds a rubric by id. A tapped rubric goes through onResult to the remedy screen, and an OK
 * return reloads the page.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.license.RepertoryBridge;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedyview.SymptomData;
import com.cynonex.hompathbase.repertoryNew.model.ChapterItem;
import com.cynonex.hompathbase.repertoryNew.ui.FilterSpinnerAdapter;
import com.cynonex.hompathbase.repertoryNew.ui.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Browses one repertory (extras reportoryID and reportoryName): a repertory spinner over the books
 * of list 140000 (special books of 141000 under the ciSpecial id), a chapter spinner (142000, or
 * the special books for ciSpecial), and the chapter's rubrics (143000) a page at a time. A rubric's
 * checkbox records it in the current follow-up, a tap on it opens its remedies (SymptomData).
 */
public class RepertoryDetails extends AppCompatActivity implements ResultCallback {
    /**
     * Kept so showRubric can close the open search popup. Each createSearchPopup call replaces it.
     */
    PopupWindow popupWindow;
    boolean rowsMeasured = false;
    /**
     * Replaced by LayoutListener once a sample row has been measured.
     */
    int rowsPerPage = 10;
    ScrollView scrollContainer;
    FrameLayout measureLayout;
    FollowupManager symptomSelection;
    String repertoryId;
    String repertoryName;
    Spinner chapterSpinner;
    int currentPage = 1;
    int pageCount = 1;
    /**
     * Index in the chapter of the first rubric on the current page.
     */
    int startIndex = 0;
    /**
     * Chapter spinner position to select once the chapters are loaded; -1 selects the first.
     */
    int selectedPosition = -1;
    private RepertoryBridge dataSource;
    private LinearLayout rubricList;
    private TextView pageLabel;
    /**
     * Holds every rubric of the current chapter, not just the shown page. showRubric searches it
     * by id and the popups by symptom text.
     */
    private ArrayList<HashMap<String, String>> rubrics = new ArrayList<>();

    static class RowViewHolder {
        final TextView symptomView;
        final CheckBox checkBox;

        RowViewHolder(View row) {
            symptomView = row.findViewById(android.R.id.text1);
            checkBox = row.findViewById(R.id.chk_record_symptom);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repertory_details);
        repertoryId = getIntent().getStringExtra("reportoryID");
        repertoryName = getIntent().getStringExtra("reportoryName");
        dataSource = new RepertoryBridge(this);
        symptomSelection = new FollowupManager(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(repertoryName);
        toolbar.inflateMenu(R.menu.menu_repertory_details);
        toolbar.setOnMenuItemClickListener(new MenuItemListener(this));
        scrollContainer = findViewById(R.id.scr_rubrics);
        scrollContainer.setOnTouchListener(new NavigationCallbacks(this, this));
        rubricList = findViewById(R.id.lnl_rubrics);
        measureLayout = findViewById(R.id.frm_measure);
        pageLabel = findViewById(R.id.txt_page);
        findViewById(R.id.txt_first).setOnClickListener(new RemedyOptionListener(this));
        findViewById(R.id.txt_previous).setOnClickListener(new SecondaryActionListener(this));
        findViewById(R.id.txt_next).setOnClickListener(new PrimaryActionListener(this));
        findViewById(R.id.txt_last).setOnClickListener(new ResetOptionListener(this));

        // A throwaway row is added to measureLayout so its height can be read after layout. Until
        // then rowsPerPage stays 10.
        View sampleRow = getLayoutInflater().inflate(R.layout.rep_symptom_item, measureLayout, false);
        measureLayout.addView(sampleRow);
        measureLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, sampleRow));

        chapterSpinner = findViewById(R.id.spn_chapter);
        chapterSpinner.setOnItemSelectedListener(new SpinnerRepertoryListener(this));
        Spinner repertorySpinner = findViewById(R.id.spn_repertory);
        FilterSpinnerAdapter repertories = new FilterSpinnerAdapter(true, this);
        String special = getString(R.string.ciSpecial);
        int position = 0;
        // The ciSpecial entry is skipped here because special books are added separately below.
        // position takes the index the matching book is about to get, since getCount is read
        // before addItem. For example, if repertoryId matches the second kept book, position is 1.
        for (HashMap<String, String> book : dataSource.fetchList(140000)) {
            if (!book.get("id").equalsIgnoreCase(special)) {
                position = book.get("id").equals(repertoryId) ? repertories.getCount() : position;
                repertories.addItem(book.get("id"), book.get("text"), false, "", "");
            }
        }
        // Every special book shares the ciSpecial id and is told apart by text. A book named
        // repertoryName overrides any earlier match.
        for (HashMap<String, String> book : dataSource.fetchRecords(141000, new String[]{special})) {
            position = book.get("text").equals(repertoryName) ? repertories.getCount() : position;
            repertories.addItem(special, book.get("text"), false, "", "");
        }
        repertorySpinner.setAdapter(repertories);
        repertorySpinner.setSelection(position);
        repertorySpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
    }

    /**
     * Fills the chapter spinner for repertoryId. The special repertory's chapters are its books,
     * and the one named repertoryName is selected.
     */
    void loadChapters() {
        boolean special = repertoryId.equalsIgnoreCase(getString(R.string.ciSpecial));
        ArrayList<HashMap<String, String>> chapters = dataSource.fetchRecords(special ? 141000 : 142000, new String[]{repertoryId});
        FilterSpinnerAdapter adapter = new FilterSpinnerAdapter(false, this);
        for (HashMap<String, String> chapter : chapters) {
            // Only special books are matched by name. For other repertories selectedPosition keeps
            // its current value, and -1 becomes position 0 below.
            if (special && chapter.get("text").equals(repertoryName)) {
                selectedPosition = adapter.getCount();
            }
            adapter.addItem(chapter.get("id"), chapter.get("text"), false, "", "");
        }
        chapterSpinner.setAdapter(adapter);
        chapterSpinner.setSelection(Math.max(selectedPosition, 0));
    }

    /**
     * Shows page currentPage of the chapter's rubrics, clamped to 1..pageCount.
     */
    void loadChapter(String chapterId) {
        rubrics = dataSource.fetchRecords(143000, new String[]{repertoryId, chapterId});
        // Ceiling division with at least one page: 25 rubrics at 10 per page give (25 + 9) / 10 =
        // 3 pages, and no rubrics still give 1.
        pageCount = Math.max(1, (rubrics.size() + rowsPerPage - 1) / rowsPerPage);
        // A page past the end drops to the last one. For example, page 5 in a 3-page chapter of 25
        // rubrics becomes 3, so startIndex is 20 and rows 20 to 24 show.
        currentPage = Math.min(Math.max(currentPage, 1), pageCount);
        startIndex = (currentPage - 1) * rowsPerPage;
        rubricList.removeAllViews();
        for (int i = startIndex; i < Math.min(startIndex + rowsPerPage, rubrics.size()); i++) {
            HashMap<String, String> rubric = rubrics.get(i);
            String fullSymptom = rubric.get("fullSymptom");
            // Unbracketed symptoms are rewritten: the part before the first colon is trimmed and
            // loses its first character. With repertory R, " #Mind: fear" becomes "[R ] [Mind]
            // fear". A colon with at least one character before it is required, or split or
            // substring throws.
            if (!fullSymptom.contains("[")) {
                String[] parts = fullSymptom.split(":", 2);
                fullSymptom = String.format("[%s ] [%s]%s", repertoryName, parts[0].trim().substring(1).trim(), parts[1]);
            }
            // These keys are written into the map shared with rubrics, so the row's tag, the
            // follow-up check and the remedy screen all see the formatted text.
            rubric.put("fullSymptomString", fullSymptom);
            rubric.put("repertoryName", repertoryName);
            View row = getLayoutInflater().inflate(R.layout.rep_symptom_item, rubricList, false);
            RowViewHolder holder = new RowViewHolder(row);
            holder.symptomView.setTag(rubric);
            // levelNumber must parse as an int, or this throws NumberFormatException. The row
            // reads the symptom followed by its remedy count in parentheses.
            holder.symptomView.setText(AppUtils.levelTextWithClick(Integer.parseInt(rubric.get("levelNumber")),
                    rubric.get("symptom") + " (" + rubric.get("remedyCount") + ")", null, null));
            holder.symptomView.setOnClickListener(new TagClickListener(this, this));
            // The checked state is set before the listener is attached, so the initial state does
            // not reach the listener.
            holder.checkBox.setChecked(symptomSelection.isSymptomAdded(fullSymptom));
            holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, holder));
            rubricList.addView(row);
        }
        pageLabel.setText(currentPage + " / " + pageCount);
        scrollContainer.scrollTo(0, 0);
    }

    /**
     * Does nothing on the last page. Otherwise it reloads the spinner's selected chapter at the
     * next page.
     */
    void nextPage() {
        if (currentPage < pageCount) {
            currentPage++;
            loadChapter(((ChapterItem) chapterSpinner.getSelectedItem()).code);
        }
    }

    void previousPage() {
        if (currentPage > 1) {
            currentPage--;
            loadChapter(((ChapterItem) chapterSpinner.getSelectedItem()).code);
        }
    }

    /**
     * Goes to the page of the chapter's rubric with the map's id and scrolls to its row.
     */
    void showRubric(HashMap<String, String> rubric) {
        // The popup is closed even when no rubric matches.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        for (int i = 0; i < rubrics.size(); i++) {
            if (rubrics.get(i).get("id").equals(rubric.get("id"))) {
                // For example, index 23 at 10 rows per page gives page 3, startIndex 20 and an
                // offset of 3 within the page.
                currentPage = i / rowsPerPage + 1;
                loadChapter(((ChapterItem) chapterSpinner.getSelectedItem()).code);
                // Posted so the scroll runs after the current UI message, when loadChapter's new
                // rows are in place. It receives the first row and the hit's offset on its page.
                scrollContainer.post(new ScrollRunnable(this, rubricList.getChildAt(0), i - startIndex));
                return;
            }
        }
    }

    /**
     * The find popup (level false) lists the chapter's rubrics holding the typed word; the level
     * popup lists only the main rubrics (level 1). Tapping a hit goes to that rubric.
     */
    PopupWindow createSearchPopup(final boolean level) {
        View content = getLayoutInflater().inflate(R.layout.rep_find_popup, null);
        final EditText word = content.findViewById(R.id.edt_find);
        final LinearLayout hits = content.findViewById(R.id.lnl_find_results);
        word.setHint(level ? "Find in main rubrics" : "Find in this chapter");
        content.findViewById(R.id.img_find_close).setOnClickListener(new DismissListener(this));
        // Runs only when the find button is tapped. It searches the whole chapter
        // case-insensitively, and empty text matches nothing, which shows the toast.
        content.findViewById(R.id.txt_find).setOnClickListener(v -> {
            hits.removeAllViews();
            String text = word.getText().toString().trim().toLowerCase();
            for (HashMap<String, String> rubric : rubrics) {
                if (!text.isEmpty() && rubric.get("symptom").toLowerCase().contains(text)
                        && (!level || rubric.get("levelNumber").equals("1"))) {
                    TextView hit = new TextView(this);
                    hit.setPadding(16, 16, 16, 16);
                    hit.setText(rubric.get("symptom"));
                    hit.setTag(rubric);
                    // Tapping a hit calls showRubric, which dismisses this popup and jumps to the
                    // rubric's page.
                    hit.setOnClickListener(new TagClickListener(this, this::showRubric));
                    hits.addView(hit);
                }
            }
            if (hits.getChildCount() == 0) {
                Toast.makeText(this, "No match found.", Toast.LENGTH_SHORT).show();
            }
        });
        // Focusable, so the EditText inside can take keyboard input.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        return popupWindow;
    }

    /**
     * A tapped rubric opens its remedies; coming back with RESULT_OK means its record changed.
     */
    @Override
    public void onResult(HashMap<String, String> rubric) {
        // The rubric travels as JSON with the keys added by loadChapter. Request code 1002 lands
        // in the reload branch of onActivityResult.
        Intent intent = new Intent(this, SymptomData.class);
        intent.putExtra("repertoryName", repertoryName);
        intent.putExtra("symptomMap", AppUtils.toJson(rubric));
        intent.putExtra("isRep", true);
        startActivityForResult(intent, 1002);
    }

    /**
     * 1001 is the chapter search (SearchActivity type 3), which hands back the picked rubric.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A returned rubric is matched by id in the current chapter, so
        // one from another chapter only closes the popup.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            showRubric(AppUtils.fromJson(data.getStringExtra("symptomMap")));
        } else if (resultCode == RESULT_OK) {
            // Any other OK result, such as one from the remedy screen, refetches the chapter and
            // rebuilds the current page, so checkboxes and counts are read again.
            loadChapter(((ChapterItem) chapterSpinner.getSelectedItem()).code);
        }
    }
}
