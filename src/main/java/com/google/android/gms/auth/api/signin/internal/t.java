/*
 * Sends calls for the binder interface named in the constructor. a(...) writes the callback and
 * then the options into the parcel from h(), so the receiving side must read them in that order.
 * It then passes the parcel with code 103 to the inherited a(int, Parcel).
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class t extends b.d.a.a.e.a.a_2 implements s {
    t(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override
    public final void a(q qVar, GoogleSignInOptions googleSignInOptions) {
        Parcel h = h();
        b.d.a.a.e.a.c_2.a(h, qVar);
        b.d.a.a.e.a.c_2.a(h, googleSignInOptions);
        a(103, h);
    }
}
