/*
 * Moves McqQuestionFragment's pager forward one page per click; ViewPager clamps the index, so on
 * the last page nothing moves.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;

class NextPageListener implements View.OnClickListener {
    final McqQuestionFragment mcqFragment;

    NextPageListener(McqQuestionFragment mcqFragment) {
        this.mcqFragment = mcqFragment;
    }

    @Override
    public void onClick(View v) {
        mcqFragment.pager.setCurrentItem(mcqFragment.pager.getCurrentItem() + 1);
    }
}
