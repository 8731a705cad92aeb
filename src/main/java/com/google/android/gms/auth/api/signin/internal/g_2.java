/*
 * Background loader that asks each GoogleApiClient in the set to sign in with this object as its
 * listener, then waits for those clients to report back. onStartLoading clears leftover permits
 * and forces a load. loadInBackground runs the wait, and each onComplete releases one permit on
 * the shared semaphore. The load result is always null.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class g_2 extends android.support.v4.content.AsyncTaskLoader implements com.google.android.gms.common.api.internal.SignInConnectionListener {
    /**
     * Starts with zero permits so that tryAcquire waits until onComplete calls release them.
     */
    private Semaphore permits = new Semaphore(0);
    private Set<com.google.android.gms.common.api.GoogleApiClient> clients;

    public g_2(Context context, Set<com.google.android.gms.common.api.GoogleApiClient> clients) {
        super(context);
        this.clients = clients;
    }

    // Waits up to five seconds for every client that accepted this callback to release a permit.
    private final Void waitForClients() {
        int i = 0;
        for (com.google.android.gms.common.api.GoogleApiClient client : this.clients) {
            // Only clients whose maybeSignIn returns true are counted: with three clients where
            // two return true, the wait is for two permits.
            if (client.maybeSignIn(this)) {
                i++;
            }
        }
        try {
            // The boolean result is ignored, so a timeout and a full set of completions both
            // return null the same way.
            this.permits.tryAcquire(i, 5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            String str = "GACSignInLoader";
            String str2 = "Unexpected InterruptedException";
            Log.i(str, str2, e);
            // Restores the interrupt flag, which was cleared when the InterruptedException was
            // thrown, so later code on this thread still sees it.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public final void onComplete() {
        this.permits.release();
    }

    @Override
    protected final void onStartLoading() {
        // Drains permits left from an earlier load so that stale completions cannot satisfy the
        // new wait.
        this.permits.drainPermits();
        forceLoad();
    }

    @Override
    public final Object loadInBackground() {
        return waitForClients();
    }
}
