/*
 * Reacts to a chapter choice by resetting the start index to 0 and the page to 1, then loading the
 * chosen chapter by its code.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompathbase.repertoryNew.model.ChapterItem;

class SpinnerRepertoryListener implements AdapterView.OnItemSelectedListener
{

    final RepertoryDetails details;

    SpinnerRepertoryListener(RepertoryDetails details)
    {
        this.details = details;
    }
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
    {

        ChapterItem item = (ChapterItem) arg0.getItemAtPosition(pos);

        // Both values are reset first, so loadChapter is called with start index 0 and page 1.
        details.startIndex = 0;
        details.currentPage = 1;

        details.loadChapter("" + item.code);
    }

    private void applyFilter(String category)
    {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0)
    {
        applyFilter("");
    }
}
