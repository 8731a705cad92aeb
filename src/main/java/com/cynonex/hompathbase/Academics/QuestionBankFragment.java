/*
 * Lists the question-bank entries of one topic in a searchable RecyclerView and opens an editor
 * for a chosen entry. onCreate reads the arguments that newInstance packed. onViewCreated then
 * fetches records, builds a QuestionBankAdapter with this fragment as its listener, and hooks the
 * search box to that adapter. The adapter calls back three methods: showEditor swaps in an
 * EditQuestionFragment on the back stack, onCountChanged keeps the count in the title in step, and
 * refresh reports type 320000 to the result listener for type 320011.
 */
package com.cynonex.hompathbase.Academics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.Academics.listeners.QuestionBankAdapter;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionBankFragment extends Fragment implements QuestionBankAdapter.QuestionBankListener{
	private int questionType, position;
	private String title, topicId;
	QuestionBankAdapter adapter;

    private TextView titleView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private HompathDataStore dbHelper;
    private ArrayList<HashMap<String, String>> questions;
    private EditTextWithDeleteButton searchBox;

	QuestionListFragment.ResultListener resultListener;

	/**
	 * The keys "type", "position", "title" and "topic_id" must match the ones read in onCreate(). The
	 * result listener is held only in a field.
	 */
	public static QuestionBankFragment newInstance(int type, String title, String topicId, int position, QuestionListFragment.ResultListener resultListener) {
		QuestionBankFragment qbf = new QuestionBankFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("position", position);
        arguments.putString("title", title);
        arguments.putString("topic_id", topicId);
        qbf.setArguments(arguments);
		qbf.setResultListener(resultListener);
		return qbf;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(
                R.layout.academics_question_bank, container, false);

        return rootView;
    }

    @Override
    public void refresh() {
        // Only 320011, the code SubListItemClickListener passes to onOpenTopic in favorites mode,
        // reports back. It sends the list type 320000.
        if(questionType== 320011){
            resultListener.onResult(320000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dbHelper = new HompathDataStore(getActivity());
        // Records are fetched before the view lookups because their count goes into the title
        // below.
        questions = dbHelper.fetchRecords(questionType, new String[]{topicId});

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view1);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        adapter = new QuestionBankAdapter(questions, this);

        recyclerView.setAdapter(adapter);

        titleView = (TextView) view.findViewById(R.id.txt_academics_question_bank);

        searchBox = (EditTextWithDeleteButton) view.findViewById(R.id.edt_search);
        searchBox.editText.setHint("Search question..");
        // The watcher filters through the adapter, not through this fragment.
        searchBox.editText.addTextChangedListener(new app.remedy.binding.SearchTextWatcher(adapter));

        // Layouts without the title view fall back to the activity title. For example, title
        // "Topic" with 12 rows shows "Topic (12)".
        if(titleView == null){
            getActivity().setTitle(title + " (" + questions.size() + ")");
        }else {
            titleView.setText(title + " (" + questions.size() + ")");
        }
    }

    public void setResultListener(QuestionListFragment.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            questionType = arguments.getInt("type");
            position = arguments.getInt("position");
            title = arguments.getString("title");
            topicId = arguments.getString("topic_id");
        }
        // A fragment recreated by the system loses the listener; the host activity is it.
        if (resultListener == null && getActivity() instanceof QuestionListFragment.ResultListener) {
            resultListener = (QuestionListFragment.ResultListener) getActivity();
        }
    }

	/**
	 * Passes the row's fields, plus this list's title, topic id and type, to a new
	 * EditQuestionFragment as arguments.
	 */
	@Override
	public void showEditor(String sequenceId, String id, String question, String answer, String favorite){
        EditQuestionFragment editQuestionFragment = new EditQuestionFragment();
        Bundle arguments = new Bundle();
        arguments.putString("sequenceId", sequenceId);
        arguments.putString("id", id);
        arguments.putString("answer", answer);
        arguments.putString("question", question);
        arguments.putString("favorite", favorite);
        arguments.putString("title", title);
        arguments.putString("topic_id", topicId);
        arguments.putInt("type", questionType);
        editQuestionFragment.setArguments(arguments);

		FragmentTransaction transaction;
        // If the activity has the academics_data_fragment container, the editor goes there;
        // otherwise it goes into mobview. Either way it is on the back stack, so Back returns to
        // this list.
        View view = getActivity().findViewById(R.id.academics_data_fragment);
        if (view != null) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.academics_data_fragment, editQuestionFragment, "editQuestionFragment");
            transaction.addToBackStack(null);
        } else {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mobview, editQuestionFragment, "editQuestionFragment");
            transaction.addToBackStack(null);
        }
        // commit() is asynchronous; the replacement runs on a later pass of the main thread.
        transaction.commit();
	}

	@Override
	public void onCountChanged(int count) {
		if(titleView == null){
            getActivity().setTitle(title + " (" + count + ")");
        }else {
            titleView.setText(title + " (" + count + ")");
        }
	}
}
