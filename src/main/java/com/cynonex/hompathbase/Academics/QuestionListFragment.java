/*
 * Shows one topic's questions in a searchable RecyclerView. newInstance packs type, title and
 * topic id, and onCreate reads them back, trimming the title. onViewCreated fetches the records,
 * builds a QuestionListAdapter with this fragment as its listener, and ties the search box to it.
 * The adapter's onCountChanged keeps the count in the title current, and refresh passes a list
 * type to the ResultListener. That interface is declared here and also used by McqQuestionFragment
 * and QuestionBankFragment.
 */
package com.cynonex.hompathbase.Academics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.Academics.listeners.QuestionListAdapter;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionListFragment extends Fragment implements QuestionListAdapter.QuestionListListener {
    private int questionType;
    private String title;
    private String topicId;
    private TextView titleView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    QuestionListAdapter adapter;
    private HompathDataStore dbHelper;
    private ArrayList<HashMap<String, String>> questions;
    private EditTextWithDeleteButton searchBox;
	/**
	 * Set by newInstance or, after the system recreates the fragment, taken from the host activity
	 * in onCreate.
	 */
	private ResultListener resultListener;

    /**
     * The topic id is stored under "topicID", not "topic_id". onCreate() reads the same key, so both
     * places must change together.
     */
    public static QuestionListFragment newInstance(int type, String title, String topicId, ResultListener resultListener) {
        QuestionListFragment qlf = new QuestionListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putString("title", title);
        arguments.putString("topicID", topicId);
        qlf.setArguments(arguments);
		qlf.setResultListener(resultListener);
        return qlf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(
                R.layout.academics_question_fragment, container, false);


        return rootView;
    }

    @Override
    public void refresh() {
        // Only 310011, the code SubListItemClickListener passes to onOpenMcq in favorites mode,
        // reports back. It sends the list type 310000.
        if(questionType== 310011){
			resultListener.onResult(310000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.txt_academics_question);

        searchBox = (EditTextWithDeleteButton) view.findViewById(R.id.edt_search);
        searchBox.editText.setHint("Search question..");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // create an adapter
        dbHelper = new HompathDataStore(getActivity());
        // The topic id read from the "topicID" key is the single selection argument.
        questions = dbHelper.fetchRecords(questionType, new String[]{topicId});
        adapter = new QuestionListAdapter(questions, this);

        searchBox.editText.addTextChangedListener(new app.remedy.binding.SearchTextWatcher(adapter));

        // Here the title shows the full size, and onCountChanged later shows the count from the
        // adapter. For example, 8 rows read "Title (8)".
        if(titleView == null){
            getActivity().setTitle(title + " (" + questions.size() + ")");
        }else {
            titleView.setText(title + " (" + questions.size() + ")");
        }
        recyclerView.setAdapter(adapter);
    }

	public void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            questionType = arguments.getInt("type");
            // trim() strips padding from the title. It runs only when arguments exist.
            title = arguments.getString("title").trim();
            topicId = arguments.getString("topicID");
        }
        // A fragment recreated by the system loses the listener; the host activity is it.
        if (resultListener == null && getActivity() instanceof ResultListener) {
            resultListener = (ResultListener) getActivity();
        }
    }

	@Override
	public void onCountChanged(int count) {
		if(titleView == null){
            getActivity().setTitle(title + " (" + count + ")");
        }else {
            titleView.setText(title + " (" + count + ")");
        }
	}

	/**
	 * Callback the question fragments use to pass a list type back to their host; refresh here
	 * sends 310000.
	 */
	public interface ResultListener {
		public abstract void onResult(int questionType);
	}
}
