package app.remedy;

import android.view.View;

/**
 * Returning true consumes every long press so the view's default long-press handling never runs.
 */
class LongClickConsumer implements View.OnLongClickListener {

    final RemedyFragment host;

    LongClickConsumer(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    /**
     * Consume long press events by returning true
     *
     * @param v The view that got the long click
     * @return In this case it's always true
     */
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
