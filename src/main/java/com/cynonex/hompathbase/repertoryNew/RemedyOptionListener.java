/*
 * On click, sets RepertoryDetails back to page 1 and reloads the chapter currently selected in the
 * chapter spinner.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;

import com.cynonex.hompathbase.repertoryNew.model.ChapterItem;

class RemedyOptionListener implements View.OnClickListener
{

    final RepertoryDetails details;
    RemedyOptionListener(RepertoryDetails details)
    {
        this.details = details;
    }
    @Override
    public void onClick(View v)
    {
        // The page is set first, so the value is already in place when loadChapter is called.
        details.currentPage = 1;
        details.loadChapter(""+((ChapterItem) details.chapterSpinner.getSelectedItem()).code);
    }
}
