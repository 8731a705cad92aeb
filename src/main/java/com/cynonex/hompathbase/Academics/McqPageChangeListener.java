/*
 * Refreshes McqQuestionFragment's page label on each selection with a one-based index over the
 * question count: page 0 of 12 questions reads "1 of 12". Both scroll callbacks do nothing.
 */
package com.cynonex.hompathbase.Academics;

import android.support.v4.view.ViewPager;

class McqPageChangeListener implements ViewPager.OnPageChangeListener {
    final McqQuestionFragment mcqFragment;

    McqPageChangeListener(McqQuestionFragment mcqFragment) {
        this.mcqFragment = mcqFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mcqFragment.pageIndicator.setText((mcqFragment.pager.getCurrentItem() + 1)+" of " + mcqFragment.questions.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
