/*
 * Sends every article-category tile to one shared GridViewActivity; the tiles differ only in the
 * extras they pass. The switch on the icon id under itemKeys[2] of the tag picks a "dir_path"
 * value and a "title" string. Unknown icons return without starting anything.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.amazingfacts.GridViewActivity;

import java.util.HashMap;

class ArticlesGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    ArticlesGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        // Case labels must be constant expressions, so each icon id appears once. A tag missing
        // itemKeys[2] throws on unboxing before any case is tried.
        switch (((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue()) {
            case R.drawable.amazing_facts:
                intent = new Intent(this.fragment.getActivity(), GridViewActivity.class);
                // For example, the clinical tips tile sends dir_path ClinicalTips with the title
                // Clinical Tips; each dir_path is written without spaces, while titles may contain
                // them.
                intent.putExtra("dir_path", "AmazingFacts");
                intent.putExtra("title", "Amazing Facts");
                break;
            case R.drawable.celebrity_comments:
                intent = new Intent(this.fragment.getActivity(), GridViewActivity.class);
                intent.putExtra("dir_path", "Celebrities");
                intent.putExtra("title", "Celebrities");
                break;
            case R.drawable.clinicaltips:
                intent = new Intent(this.fragment.getActivity(), GridViewActivity.class);
                intent.putExtra("dir_path", "ClinicalTips");
                intent.putExtra("title", "Clinical Tips");
                break;
            case R.drawable.dietnnutrition:
                intent = new Intent(this.fragment.getActivity(), GridViewActivity.class);
                intent.putExtra("dir_path", "DietAndNutrition");
                intent.putExtra("title", "Diet And Nutrition");
                break;
            case R.drawable.health_tips:
                intent = new Intent(this.fragment.getActivity(), GridViewActivity.class);
                intent.putExtra("dir_path", "HealthTip");
                intent.putExtra("title", "Health Tip");
                break;
            // Returning here means startActivity below always receives an assigned intent.
            default:
                return;
        }
        this.fragment.startActivity(intent);
    }
}
