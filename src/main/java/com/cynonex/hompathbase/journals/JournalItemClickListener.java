/*
 * Forwards taps on chapter rows to the fragment's selection listener, passing chapter id, start
 * index, file name and title as strings. Taps on other item types, or with no listener set, do
 * nothing.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompathbase.journals.catalog.ChapterItem;

class JournalItemClickListener implements FastAdapter.OnClickListener<IItem> {
    final JournalsListFragment fragment;
                JournalItemClickListener(JournalsListFragment f){ fragment = f; }

    @Override
    public boolean onClick(View view, IAdapter<IItem> adapter, IItem item, int position) {
        if (item instanceof ChapterItem) {
            ChapterItem chapterItem = (ChapterItem) item;
            if (fragment.selectionListener != null) {
                fragment.selectionListener.onChapterSelected(chapterItem.chapterId.toString(),
                        chapterItem.startIndex.toString(), chapterItem.fileName.toString(), chapterItem.title.toString());
            }
        }
        // Returning false leaves the click unconsumed, so FastAdapter's other click handling still
        // runs.
        return false;
    }
}
