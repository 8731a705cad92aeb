/*
 * Sends calls for the binder interface named in the constructor. zaa writes the given callback
 * into the parcel obtained from zaa() and passes it with transaction code 1 to the inherited zac.
 */
package com.google.android.gms.common.internal.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class n extends com.google.android.gms.internal.base.zaa implements com.google.android.gms.common.internal.service.zal {
    n(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.ICommonService");
    }

    @Override
    public final void zaa(com.google.android.gms.common.internal.service.zaj kVar) throws RemoteException {
        Parcel h = zaa();
        com.google.android.gms.internal.base.zac.zaa(h, kVar);
        zac(1, h);
    }
}
