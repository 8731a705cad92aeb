/*
 * Reacts to a repertory choice by storing the chosen item's code and title as the current
 * repertory ID and name. The chapter spinner is hidden for the repertory whose code matches the
 * ciSpecial string. Otherwise it is shown and selectedPosition is reset to -1. The chapter list is
 * then reloaded in both cases.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.repertoryNew.model.ChapterItem;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final RepertoryDetails details;

    SpinnerItemSelectedListener(RepertoryDetails details)
    {
        this.details = details;
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        ChapterItem item = (ChapterItem)adapterView.getItemAtPosition(i);
        details.repertoryId = item.code;
        details.repertoryName = item.title;

        if(details.repertoryId.equalsIgnoreCase(details.getString(R.string.ciSpecial)))
        {
            // INVISIBLE hides the spinner but keeps its space in the layout.
            details.chapterSpinner.setVisibility(View.INVISIBLE);
        }
        else
        {
            details.selectedPosition = -1;
            details.chapterSpinner.setVisibility(View.VISIBLE);
        }
        details.loadChapters();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
