/*
 * A Runnable that holds a physician form reference but does nothing when run.
 */
package com.cynonex.hompathbase.physician;

class PhysicianEmptyRunnable implements Runnable {
    final NewPhysician physician;

    PhysicianEmptyRunnable(NewPhysician physician) {
        this.physician = physician;
    }

    @Override
    public void run() {
        // Nothing needed here
    }

}
