package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

/**
 * Receives calls for the binder interface named in the constructor, mapping transaction code 1 to
 * d() and code 2 to f(). Any other code returns false, so it is treated as unhandled; neither
 * known code writes anything to the reply parcel.
 */
public abstract class p extends b.d.a.a.e.a.b_2 implements o {
    public p() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean a(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 1:
                d();
                break;
            case 2:
                f();
                break;
            default:
                return false;
        }
        return true;
    }
}
