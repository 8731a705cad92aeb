/*
 * Advances to the next chapter in the host's chapter list.
 */
package app.remedy;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

    final RemedyFragment host;

    NextPageClickListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {

        // The index grows even past the end, so it can exceed chapterList.size(); the
        // previous-page listener clamps it back.
        host.currentIndex++;
        if (host.currentIndex < host.chapterList.size())
            host.showChapter(host.currentIndex);
    }
}
