/*
 * Calls loadRemedy with the fragment's current remedyQuery and false; any exception is printed and
 * swallowed, so the thread running this keeps going.
 */
package com.cynonex.hompathbase.remedy;

class ReloadRunnable implements Runnable {
    final RemedyFragment fragment;

    ReloadRunnable(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public void run() {
        try {
            fragment.loadRemedy(fragment.remedyQuery, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
