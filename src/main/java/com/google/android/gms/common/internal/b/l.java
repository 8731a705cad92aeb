/*
 * Receives calls for the binder interface named in the constructor, handling only transaction code
 * 1. For that code it reads one int from the incoming parcel, passes it to zaj and writes a
 * no-exception marker to the reply. Any other code returns false.
 */
package com.google.android.gms.common.internal.b;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class l extends com.google.android.gms.internal.base.zab implements com.google.android.gms.common.internal.service.zaj {
    public l() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    @Override
    protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        zaj(parcel.readInt());
        parcel2.writeNoException();
        return true;
    }
}
