/*
 * Shows the MCQ questions of one topic as swipeable pages. newInstance packs type, title and topic
 * id into arguments, and onCreate reads them back. onCreateView then fetches the records from
 * HompathDataStore, hands them to a McqPagerAdapter with this fragment as its RefreshListener, and
 * wires the previous, next, page-change and page-indicator listeners, each built with this
 * fragment. pager, pageIndicator, questions and gridDialog are package-visible, so classes in this
 * package can reach them. showGridDialog lists question numbers and hands clicks to a
 * McqItemClickListener.
 */
package com.cynonex.hompathbase.Academics;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.Academics.listeners.McqPagerAdapter;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class McqQuestionFragment extends Fragment implements McqPagerAdapter.RefreshListener {
    /**
     * Record type passed to fetchRecords and tested in refresh. It stays 0 if no arguments were
     * set.
     */
    private int questionType;
    private String title;
    private String topicId;
    private TextView titleView;
    TextView pageIndicator;
    private ImageView prevButton, nextButton;
    ViewPager pager;
    private McqPagerAdapter pagerAdapter;
    private HompathDataStore dbHelper;
    /**
     * One map per question for the topic. Its size also drives the page indicator.
     */
    ArrayList<HashMap<String, String>> questions;
    QuestionListFragment.ResultListener resultListener;

    /**
     * The number dialog from the last showGridDialog call, kept so the next call can dismiss it.
     */
    Dialog gridDialog;

    /**
     * The Bundle keys "type", "title" and "topic_id" must match the ones read back in onCreate(). The
     * result listener is kept only in a field, not in the Bundle.
     */
    public static McqQuestionFragment newInstance(int type, String title, String topicId, QuestionListFragment.ResultListener resultListener) {
        McqQuestionFragment bac = new McqQuestionFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putString("title", title);
        arguments.putString("topic_id", topicId);
        bac.setArguments(arguments);
        bac.setResultListener(resultListener);
        return bac;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(
                R.layout.academics_mcqs_question_fragment, container, false);

        titleView =(TextView) rootView.findViewById(R.id.txt_title);
        prevButton = (ImageView) rootView.findViewById(R.id.imgv_prev);
        nextButton = (ImageView) rootView.findViewById(R.id.imgv_next);
        pageIndicator = (TextView) rootView.findViewById(R.id.txt_page_indicator);

        // onCreate runs before onCreateView, so title is already read here.
        titleView.setText(title);

        dbHelper = new HompathDataStore(getActivity());
        // topicId is the only selection argument. A new HompathDataStore is made each time the
        // view is created.
        questions = dbHelper.fetchRecords(questionType, new String[]{topicId});

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        // Passing this fragment as the RefreshListener is how the adapter reaches refresh().
        pagerAdapter = new McqPagerAdapter(getActivity(), questions, this);

        pager.setAdapter(pagerAdapter);
        // The indicator is 1-based. On first show the pager is at item 0, so ten questions read "1
        // of 10". With no questions the indicator is hidden.
        if(!questions.isEmpty()) {
            pageIndicator.setText((pager.getCurrentItem() + 1) + " of " + questions.size());
        }else{
            pageIndicator.setVisibility(View.GONE);
        }
        prevButton.setOnClickListener(new PreviousPageListener(this));
        nextButton.setOnClickListener(new NextPageListener(this));
        pager.addOnPageChangeListener(new McqPageChangeListener(this));
        pageIndicator.setOnClickListener(new QuestionNumberListener(this));

        return rootView;
    }

    @Override
    public void refresh() {
        // Acts only for type 330013, the code SubListItemClickListener passes to onOpenEssay in
        // favorites mode. It reports 330002, the list type SubListFragment loads for essays. The
        // null check covers a host that is not a ResultListener.
        if(questionType== 330013 && resultListener != null){
            resultListener.onResult(330002);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            questionType = arguments.getInt("type");
            title = arguments.getString("title");
            topicId = arguments.getString("topic_id");
        }
        // A fragment recreated by the system loses the listener; the host activity is it.
        if (resultListener == null && getActivity() instanceof QuestionListFragment.ResultListener) {
            resultListener = (QuestionListFragment.ResultListener) getActivity();
        }
    }

    public void setResultListener(QuestionListFragment.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Builds a dialog listing 1 to size; for example, size 3 gives "1", "2", "3". The search box
     * of the grid_dialog layout is hidden, though a watcher is still attached to it.
     */
    @TargetApi(11)
    public void showGridDialog(String title, int size) {
        // Dismisses a dialog still showing from an earlier call, so two never stack.
        if (gridDialog != null && gridDialog.isShowing()) {
            gridDialog.dismiss();
        }
        gridDialog = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView, or Dialog throws.
        gridDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridDialog.setContentView(R.layout.grid_dialog);
        TextView txtgridTitle = (TextView) gridDialog.findViewById(R.id.txt_dialog_title);
        txtgridTitle.setText(title);
        final EditTextWithDeleteButton searchBox = (EditTextWithDeleteButton) gridDialog.findViewById(R.id.edt_search);
        searchBox.setVisibility(View.GONE);
        ListView menuList = (ListView) gridDialog.findViewById(R.id.grd_dialog);
        menuList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < size; ++i) {
            list.add((i + 1) + "");
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.lv_layout, list);

        searchBox.editText.addTextChangedListener(new app.remedy.binding.SearchTextWatcher(dataAdapter));
        menuList.setAdapter(dataAdapter);
        menuList.requestFocus();

        gridDialog.show();
        // The window is sized after show(): 300 pixels wide and the full height.
        Window window = gridDialog.getWindow();
        window.setLayout(300, ViewGroup.LayoutParams.MATCH_PARENT);
        menuList.setOnItemClickListener(new McqItemClickListener(this));
    }
}
