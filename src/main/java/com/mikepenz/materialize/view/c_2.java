/*
 * Copies four values from the incoming insets into the layout's Rect b_4, creating that Rect on
 * the first call. It then enables drawing only when the layout's field a is non-null, calls x.C on
 * the layout, passes the insets to d when d is set, and returns insets.a().
 */
package com.mikepenz.materialize.view;

import android.graphics.Rect;
import android.support.v4.view.N;
import android.support.v4.view.t;
import android.support.v4.view.x;
import android.view.View;

class c_2 implements t {
    final ScrimInsetsFrameLayout layout;

    c_2(ScrimInsetsFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public N a(View view, N insets) {
        if (this.layout.b_4 == null) {
            this.layout.b_4 = new Rect();
        }
        this.layout.b_4.set(insets.c(), insets.e(), insets.d(), insets.b());
        this.layout.setWillNotDraw(this.layout.a == null);
        x.C(this.layout);
        if (this.layout.d != null) {
            this.layout.d.a(insets);
        }
        return insets.a();
    }
}
