/*
 * Binds the event details fragment's views from an inflated layout into its fields, in the way
 * ButterKnife's view bindings work. The constructor finds each view by resource id and assigns it
 * to the matching fragment field, and unbind then drops the binding's reference to the fragment.
 * It can only be built once the layout exists, because each lookup expects its view to be there.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cynonex.hompath.R;

public class EventDetailsFragment_ViewBinding implements Unbinder {
    private EventDetailsFragment target;

    public EventDetailsFragment_ViewBinding(EventDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has a different type; the quoted field name is put into that message.
        target.appointmentType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appointmentType, "field 'appointmentType'", TextView.class);
        target.patientName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.patientName, "field 'patientName'", TextView.class);
        target.patientEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.patientEmail, "field 'patientEmail'", TextView.class);
        target.patientMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.patientMobile, "field 'patientMobile'", TextView.class);
        target.startFrom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.startFrom, "field 'startFrom'", TextView.class);
        target.endTill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.endTill, "field 'endTill'", TextView.class);
        // The three action rows are bound as LinearLayout, so their layout elements must be
        // LinearLayouts or subclasses of it.
        target.delete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linearDelete, "field 'delete'", LinearLayout.class);
        target.addNew = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linearAddNew, "field 'addNew'", LinearLayout.class);
        target.edit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linearEdit, "field 'edit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
