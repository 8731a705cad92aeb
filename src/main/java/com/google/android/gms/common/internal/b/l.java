package com.google.android.gms.common.internal.b;

import android.os.Parcel;

public abstract class l extends b.d.a.a.e.c.b_2 implements k {
    public l() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    @Override
    protected boolean a(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Only code 1 is handled; any other code returns false without reading the parcel.
        if (i != 1) {
            return false;
        }
        e(parcel.readInt());
        parcel2.writeNoException();
        return true;
    }
}
