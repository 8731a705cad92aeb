/*
 * Shows the previous chapter, never going below index 0.
 */
package app.remedy;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {

    final RemedyFragment host;

    PrevPageClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {

        // An index left past the end by the next-page listener drops back to the last chapter:
        // with 10 chapters, 11 becomes 9, then 8.
        if (host.currentIndex >= host.chapterList.size()) {
            host.currentIndex = host.chapterList.size() - 1;
        }
        host.currentIndex = host.currentIndex == 0 ? 0 : host.currentIndex - 1;
        host.showChapter(host.currentIndex);
    }
}
