/*
 * Builds each page of a multiple-choice quiz: the numbered question, one radio option per record
 * fetched for the question id, a hidden explanation, a favorite toggle and a share icon. Answer
 * handling, favorite saving and sharing go to separate listener classes. Those classes receive
 * this adapter and read its items list and RefreshListener. The correct option's index is stored
 * as the radio group's tag and each option's index as its own tag, which AnswerOptionListener
 * relies on.
 */
package com.cynonex.hompathbase.Academics.listeners;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.license.HompathDataStore;

/**
 * ViewPager adapter that renders MCQ pages with their options and explanations.
 */
public class McqPagerAdapter extends PagerAdapter {

    private Context context;
    RefreshListener listener;
    ArrayList<HashMap<String, String>> items;
    private HompathDataStore dbHelper;

    public McqPagerAdapter(Context context, ArrayList<HashMap<String, String>> items, RefreshListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as the key, so an identity comparison
        // works; the cast assumes the layout root is a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.academics_mcqs, container,
                false);
        TextView question = (TextView) itemView.findViewById(R.id.textquestion);
        TextView explanation = (TextView) itemView.findViewById(R.id.textexplanation);
        // Stays hidden until an option is chosen.
        explanation.setVisibility(View.GONE);
        TextView answer = (TextView) itemView.findViewById(R.id.textanswer);
        question.setText((position + 1) + ". " + items.get(position).get("question"));
        // text accumulates a plain version of the page (question, lettered options, optional
        // explanation) that becomes the share icon's tag.
        String text = items.get(position).get("question") + "\n\n";
        dbHelper = new HompathDataStore(itemView.getContext());
        // Fetch code 330004, with the question's id as the single argument, returns the option
        // rows; each row is read for its option and isCorrect keys.
        ArrayList<HashMap<String, String>> options = dbHelper.fetchRecords(330004, new String[]{items.get(position).get("id")});
        RadioGroup group = (RadioGroup) itemView.findViewById(R.id.lnl_options);
        for (int i = 0; i < options.size(); i++) {
            RadioButton button = new RadioButton(itemView.getContext());
            // 65 + i gives the letter: index 0 is 'A' and index 2 is 'C'.
            button.setText(" " + (char) (65 + i) + ". " + options.get(i).get("option"));
            // Id and tag both equal i, which lets AnswerOptionListener turn the checked id into a
            // child index.
            button.setId(i);
            button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            button.setTag(i);
            button.setButtonDrawable(0);
            button.setTextColor(Color.parseColor("#000000"));
            button.setBackgroundResource(R.drawable.border_mcq);
            button.setPadding(10, 10, 10, 10);
            text = text + " " + (char) (65 + i) + ". " + options.get(i).get("option") + "\n\n";
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 10);
            group.addView(button, params);
            // If several rows are marked "1", the last one's index wins; with none, the tag stays
            // unset.
            if (options.get(i).get("isCorrect").equalsIgnoreCase("1"))
                group.setTag(i);
        }
        if (!TextUtils.isEmpty(items.get(position).get("ansExplanation"))) {
            text = text + "\n\n Explanation \n\n" + items.get(position).get("ansExplanation") + "\n\n";
        }

        group.setOnCheckedChangeListener(new AnswerOptionListener(this, group, explanation, position, answer));

        final ToggleButton button= (ToggleButton) itemView.findViewById(R.id.imgfav1);
        button.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_star_outline));
        button.setTag(items.get(position));
        // The check listener is attached before setChecked so the star reflects the stored state.
        // The click listener is attached last, and setChecked does not fire click listeners, so
        // building a page never writes to the database.
        button.setOnCheckedChangeListener(new FavoriteToggleListener(this, button));
        // Any value other than "0" counts as favorite.
        button.setChecked(!items.get(position).get("favorite").equalsIgnoreCase("0"));
        ImageView shareImage = (ImageView) itemView.findViewById(R.id.imgshar);
        shareImage.setTag(text);
        shareImage.setOnClickListener(new ShareClickListener(this));
        button.setOnClickListener(new FavoriteClickListener(this, button));
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    // Removes the page from the container for the given position. We simply
    // removed object using removeView()
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    /**
     * FavoriteClickListener calls this after saving a favorite change.
     */
    public interface RefreshListener {
        void refresh();
    }
}
