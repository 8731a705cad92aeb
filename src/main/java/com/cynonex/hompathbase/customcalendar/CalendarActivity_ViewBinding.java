/*
 * Binds CalendarActivity's weekView field to the view with id weekView under the given root and
 * clears it on unbind. Binding fails if that view is absent or of another type. unbind can succeed
 * only once; a second call throws IllegalStateException.
 */
package com.cynonex.hompathbase.customcalendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alamkanak.weekview.WeekView;
import com.cynonex.hompath.R;

public class CalendarActivity_ViewBinding implements Unbinder {
    private CalendarActivity target;

    public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
        this.target = target;

        target.weekView = Utils.findRequiredViewAsType(source, R.id.weekView, "field 'weekView'", WeekView.class);
    }

    @Override
    public void unbind() {
        CalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weekView = null;
    }
}
