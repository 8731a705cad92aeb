/*
 * Reacts to a choice on a multiple-choice page. It first resets every option to its neutral style,
 * then marks the chosen option red and the correct one green. Finally it reveals the explanation
 * area with the question's explanation or a fallback message. McqPagerAdapter builds one per page
 * and stores option indexes in the view tags that this listener reads.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.util.HashMap;

/**
 * Listens for the user checking one of the MCQ options and updates the
 * visual style of the buttons and the explanation text.
 */
class AnswerOptionListener implements RadioGroup.OnCheckedChangeListener {
    final McqPagerAdapter adapter;
    final RadioGroup optionGroup;
    final TextView explanationView;
    final int position;
    final TextView answerView;

    AnswerOptionListener(McqPagerAdapter adapter, RadioGroup optionGroup, TextView explanationView, int position, TextView answerView) {
        this.adapter = adapter;
        this.optionGroup = optionGroup;
        this.explanationView = explanationView;
        this.position = position;
        this.answerView = answerView;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each option's tag is its index, so this maps the checked id back to a child position.
        int selected = (Integer) radioGroup.findViewById(i).getTag();
        // The group's tag holds the correct index; without one, -1 makes getChildAt return null
        // and the green step is skipped.
        int correct = radioGroup.getTag() != null ? (Integer) radioGroup.getTag() : -1;
        Button marked = (Button) optionGroup.getChildAt(selected);
        Button correctBtn = (Button) optionGroup.getChildAt(correct);

        // Resetting all options first clears the colors left by an earlier choice on the same
        // page.
        for (int j = 0; j < optionGroup.getChildCount(); j++) {
            optionGroup.getChildAt(j).setBackgroundResource(R.drawable.border_blue);
            ((Button) optionGroup.getChildAt(j)).setTextColor(Color.parseColor("#000000"));
        }
        if (marked != null) {
            marked.setBackgroundColor(Color.parseColor("#D8323E"));
            marked.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Applied after the red marking, so a correct choice ends up green only.
        if (correctBtn != null) {
            correctBtn.setBackgroundColor(Color.parseColor("#00B16A"));
            correctBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }
        explanationView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(adapter.items.get(position).get("ansExplanation"))) {
            answerView.setText(adapter.items.get(position).get("ansExplanation"));
        } else {
            answerView.setText("No explanation available");
        }
    }
}
