/*
 * Runs each submitted Runnable by posting it to a handler bound to the given Looper, so tasks run
 * later on that Looper's thread in the order they were posted.
 */
package com.google.android.gms.common.util.a;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.zze;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    private final Handler handler;

    public a_2(Looper looper) {
        this.handler = new zze(looper);
    }

    @Override
    public void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
