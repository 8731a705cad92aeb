package com.cynonex.hompathbase.journals;

import android.view.View;

import com.cynonex.hompathbase.journals.catalog.ChapterItem;

/**
 * Only ChapterItem clicks are forwarded, carrying chapter id, start index, file name and title.
 * Other items, or a null selectionListener, do nothing.
 */
class JournalItemClickListener implements b.g.a.e_2.c_2<b.g.a.j> {
    final JournalsListFragment fragment;
                JournalItemClickListener(JournalsListFragment f){ fragment = f; }

    @Override
    public boolean a(View view, b.g.a.f_2<b.g.a.j> adapter, b.g.a.j item, int position) {
        if (item instanceof ChapterItem) {
            ChapterItem chapterItem = (ChapterItem) item;
            if (fragment.selectionListener != null) {
                fragment.selectionListener.onChapterSelected(chapterItem.chapterId.a(),
                        chapterItem.startIndex.a(), chapterItem.fileName.a(), chapterItem.title.a());
            }
        }
        return false;
    }
}
