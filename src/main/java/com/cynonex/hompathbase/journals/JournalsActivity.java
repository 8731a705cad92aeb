/*
 * Hosts the journal catalogue in the mobileView container and, when an article is chosen there,
 * swaps in that article's fragment on the back stack.
 */
package com.cynonex.hompathbase.journals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cynonex.hompath.R;

/**
 * The journals tile's screen: the catalogue, and over it the article chosen there (Back returns to
 * the catalogue).
 */
public class JournalsActivity extends AppCompatActivity implements JournalsListFragment.ChapterSelectionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journals);
        // After a recreation the fragment manager restores the catalogue on its own. Adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mobileView, JournalsListFragment.newInstance(this), "journalsList").commit();
        }
    }

    @Override
    public void onChapterSelected(String chapterId, String startIndex, String fileName, String title) {
        // Replaces the catalogue on the back stack, so Back pops the article. The last argument is
        // empty, so no words are marked, unlike an article opened from a journal search.
        getSupportFragmentManager().beginTransaction().replace(R.id.mobileView,
                JournalsDataFragment.newInstance(fileName, startIndex, chapterId, title, ""), "journalsData")
                .addToBackStack(null).commit();
    }
}
