/*
 * Moves McqQuestionFragment's pager back one page per click; ViewPager clamps the index, so on the
 * first page nothing moves.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;

class PreviousPageListener implements View.OnClickListener {
    final McqQuestionFragment mcqFragment;

    PreviousPageListener(McqQuestionFragment mcqFragment) {
        this.mcqFragment = mcqFragment;
    }

    @Override
    public void onClick(View v) {
        mcqFragment.pager.setCurrentItem(mcqFragment.pager.getCurrentItem() - 1);
    }
}
