package com.google.android.gms.common.util.a;

import android.os.Handler;
import android.os.Looper;

import b.d.a.a.e.d.d_2;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    private final Handler handler;

    public a_2(Looper looper) {
        this.handler = new d_2(looper);
    }

    @Override
    public void execute(Runnable runnable) {
        // post's result is ignored, so a task posted after the looper quits is dropped silently.
        this.handler.post(runnable);
    }
}
