package com.google.android.gms.common.internal.b;

import android.os.IBinder;
import android.os.Parcel;

public final class n extends b.d.a.a.e.c.a_2 implements m {
    n(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.ICommonService");
    }

    @Override
    public final void a(k kVar) {
        Parcel h = h();
        b.d.a.a.e.c.c_2.a(h, kVar);
        // Only the callback is written, so the parcel holds one value under code 1.
        b(1, h);
    }
}
