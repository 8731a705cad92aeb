/*
 * Implements the two operations that p dispatches, and both first throw SecurityException when the
 * calling UID fails the b.d.a.a.c.g_2.b check. d() reads the stored account, uses its stored
 * options only when an account exists, builds a client with those options and, when client.a().f()
 * is true, takes one of two branches depending on whether an account was stored. client.d() always
 * runs afterwards. f() runs the same check and then calls n.a(context).a().
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class u extends p {
    private final Context context;

    public u(Context context) {
        this.context = context;
    }

    private final void checkCallerIsGooglePlayServices() {
        // Binder.getCallingUid() reports the UID of the process making the current incoming binder
        // call, so this check is meaningful only while such a call is being handled.
        if (!b.d.a.a.c.g_2.b(this.context, Binder.getCallingUid())) {
            int callingUid = Binder.getCallingUid();
            // 52 is only the initial capacity; StringBuilder grows if the message needs more room.
            StringBuilder stringBuilder = new StringBuilder(52);
            stringBuilder.append("Calling UID ");
            stringBuilder.append(callingUid);
            stringBuilder.append(" is not Google Play services.");
            throw new SecurityException(stringBuilder.toString());
        }
    }

    @Override
    public final void d() {
        checkCallerIsGooglePlayServices();
        c_2 storage = c_2.a(this.context);
        GoogleSignInAccount account = storage.b();
        // Default options used when no account is stored; the stored options replace them only
        // when an account exists.
        GoogleSignInOptions options = GoogleSignInOptions.f;
        if (account != null) {
            options = storage.c();
        }
        com.google.android.gms.common.api.f_2.a_2 builder = new com.google.android.gms.common.api.f_2.a_2(this.context);
        builder.a(b.d.a.a.a.a.a_2.g, options);
        com.google.android.gms.common.api.f_2 client = builder.a();
        try {
            // With a stored account its access is revoked, otherwise the default account is cleared.
            if (client.a().f()) {
                if (account != null) {
                    b.d.a.a.a.a.a_2.j.a(client);
                } else {
                    client.b();
                }
            }
        } finally {
            // Runs after either branch and also when the check inside the try or one of the calls
            // throws.
            client.d();
        }
    }

    @Override
    public final void f() {
        checkCallerIsGooglePlayServices();
        n.a(this.context).a();
    }
}
