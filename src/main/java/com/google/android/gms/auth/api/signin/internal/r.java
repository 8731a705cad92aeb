package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class r extends b.d.a.a.e.a.b_2 implements q {
    public r() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean a(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 101:
                a(b.d.a.a.e.a.c_2.a(parcel, GoogleSignInAccount.CREATOR), b.d.a.a.e.a.c_2.a(parcel, Status.CREATOR));
                throw null;
            case 102:
                a(b.d.a.a.e.a.c_2.a(parcel, Status.CREATOR));
                throw null;
            case 103:
                b(b.d.a.a.e.a.c_2.a(parcel, Status.CREATOR));
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
