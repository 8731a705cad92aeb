/*
 * On click, jumps RepertoryDetails to its last page, pageCount, and reloads the chapter currently
 * selected in the chapter spinner.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;

import com.cynonex.hompathbase.repertoryNew.model.ChapterItem;

class ResetOptionListener implements View.OnClickListener
{
    final RepertoryDetails details;



    ResetOptionListener(RepertoryDetails details)
    {
        this.details = details;
    }

    @Override
    public void onClick(View v)
    {
        // The page is assigned before loadChapter is called, in the same order as in
        // RemedyOptionListener.
        details.currentPage = details.pageCount;
        details.loadChapter(""+((ChapterItem) details.chapterSpinner.getSelectedItem()).code);
    }
}
