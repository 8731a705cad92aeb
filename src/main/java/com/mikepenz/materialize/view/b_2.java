/*
 * Callback type whose single method receives a WindowInsetsCompat value.
 */
package com.mikepenz.materialize.view;

import android.support.v4.view.WindowInsetsCompat;

public interface b_2 {
    public void a(WindowInsetsCompat windowInsets);
}
