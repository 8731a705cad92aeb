/*
 * Presents one question and its answer in an editable field, with favorite, share, back and save
 * controls. onCreate copies five strings from the fragment arguments into fields. onViewCreated
 * runs after it, shows those fields and hands this fragment to each control's click listener.
 * openQuestionBank reads further argument keys to build a QuestionBankFragment positioned at this
 * question, then swaps it into whichever container the activity layout offers.
 */
package com.cynonex.hompathbase.Academics;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.license.HompathDataStore;

/**
 * Displays one question with its answer in an editable field. The five string fields start empty
 * and are replaced from the bundle returned by getArguments() in onCreate().
 */
public class EditQuestionFragment extends android.support.v4.app.Fragment {

    private TextView questionText;
    ImageView favoriteImage;
    private ImageView shareImage, backImage;
    private TextView saveText;
    private String sequenceId;
    MaterialEditText answerEdit;

    HompathDataStore database;

    String id;
    String answer;
    String question;
    String favorite;

    /**
     * Empty defaults keep the concatenation and equalsIgnoreCase calls in onViewCreated working
     * when no arguments are set. A non-null bundle overwrites all five fields, and getString
     * yields null for any key it lacks.
     */
    public EditQuestionFragment() {
        this.sequenceId = "";
        this.id = "";
        this.answer = "";
        this.question = "";
        this.favorite = "";
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.edit_question_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new data store is created each time the view is built and kept in a package-visible
        // field.
        database = new HompathDataStore(getActivity());

        //Initialize view components
        questionText=(TextView)view.findViewById(R.id.txt_question);
        answerEdit=(MaterialEditText)view.findViewById(R.id.edt_answer);
        favoriteImage=(ImageView)view.findViewById(R.id.imgfav);
        shareImage=(ImageView)view.findViewById(R.id.imgshare);
        backImage=(ImageView)view.findViewById(R.id.imgv_back);
        saveText=(TextView)view.findViewById(R.id.txt_save);

        // For sequenceId "4" and question "What is X?" the header reads "4. What is X?".
        questionText.setText(sequenceId+". "+question);
        answerEdit.setText(answer);
        // Only "1", compared ignoring case, shows the filled star; "0", an empty string or any
        // other value shows the outline.
        if(favorite.equalsIgnoreCase("1")){
            favoriteImage.setImageResource(R.drawable.ic_star);
        }else{
            favoriteImage.setImageResource(R.drawable.ic_star_outline);
        }

        // Each listener gets this fragment rather than the views, so it can reach the fields and
        // methods here.
        shareImage.setOnClickListener(new EditShareClickListener(this));

        favoriteImage.setOnClickListener(new FavoriteToggleClickListener(this));

        backImage.setOnClickListener(new RefreshClickListener(this));

        saveText.setOnClickListener(new SaveAnswerClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Arguments are read here because onCreate precedes onViewCreated, so the fields are
        // filled before they are displayed.
        Bundle b=getArguments();
        if(b!=null){
            id=b.getString("id");
            sequenceId=b.getString("sequenceId");
            question=b.getString("question");
            answer=b.getString("answer");
            favorite=b.getString("favorite");
        }
    }

    public void openQuestionBank() {
        // The list position is sequenceId minus one, so "5" opens at 4; sequenceId must parse as
        // an integer or parseInt throws. The activity must also implement
        // QuestionListFragment.ResultListener, or the cast fails.
        QuestionBankFragment questionBankFragment = QuestionBankFragment.newInstance(getArguments().getInt("type"), getArguments().getString("title"), getArguments().getString("topic_id"), Integer.parseInt(sequenceId) - 1, (QuestionListFragment.ResultListener) getActivity());
        FragmentTransaction transaction;
        // When the activity layout contains academics_data_fragment the bank replaces it,
        // otherwise it replaces mobview. Both branches use the same tag, so the fragment can be
        // found by tag either way.
        if (getActivity().findViewById(R.id.academics_data_fragment) != null) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.academics_data_fragment, questionBankFragment, "academicsQuestionBankFragment");
        } else {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mobview, questionBankFragment, "academicsQuestionBankFragment");
        }
        transaction.commit();
    }
}
