/*
 * FastAdapter list item showing one upcoming appointment with its patient name, type and time,
 * plus email and SMS buttons. Builder-style setters store the values and return the item for
 * chaining; bindView copies them onto an ItemViewHolder that the shared static factory creates for
 * the upcoming_appointment_list_item layout. Expansion is kept in the selectable flag:
 * withIsExpanded writes it and isExpanded reads it. Contact buttons get "mailto:" and "smsto:"
 * targets built from the stored email and mobile.
 */
package com.cynonex.hompathbase.customcalendar.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompath.R;

import java.util.List;

public class UpcomingAppointmentItem extends com.mikepenz.fastadapter.items.AbstractItem<UpcomingAppointmentItem, UpcomingAppointmentItem.ItemViewHolder> implements IExpandable {

    /**
     * Serves as both the selection flag and the expanded state; items start collapsed.
     */
    private boolean selectable = false;
    private List<IItem> subItems;
    /**
     * One factory shared by all items, since it holds no state.
     */
    private static final com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends ItemViewHolder> factory = new ViewHolderFactory();

    public String title;
    public com.mikepenz.materialize.holder.StringHolder patientName;
    public com.mikepenz.materialize.holder.StringHolder appointmentType;
    public com.mikepenz.materialize.holder.StringHolder appointmentTime;
    private String email;
    private String mobile;

    public UpcomingAppointmentItem setTitle(String title) { this.title = title; return this; }
    public UpcomingAppointmentItem setPatientName(String patientName) { this.patientName = new com.mikepenz.materialize.holder.StringHolder(patientName); return this; }
    public UpcomingAppointmentItem setAppointmentType(String appointmentType) { this.appointmentType = new com.mikepenz.materialize.holder.StringHolder(appointmentType); return this; }
    public UpcomingAppointmentItem setAppointmentTime(String appointmentTime) { this.appointmentTime = new com.mikepenz.materialize.holder.StringHolder(appointmentTime); return this; }
    public UpcomingAppointmentItem setEmail(String email) { this.email = email; return this; }
    public UpcomingAppointmentItem setMobile(String mobile) { this.mobile = mobile; return this; }

    public UpcomingAppointmentItem setSelectable(boolean selectable) { this.selectable = selectable; return this; }

    /**
     * Stores the expansion request through setSelectable, so isExpanded later reports the same
     * value.
     */
    @Override
    public Object withIsExpanded(boolean b) {
        setSelectable(b);
        return this;
    }

    @Override
    public int getLayoutRes() { return R.layout.upcoming_appointment_list_item; }

    /**
     * super.bindView runs first, then the root view is tinted with colorTertiary and the three stored
     * fields are copied onto their TextViews.
     */
    public void bindView(ItemViewHolder holder, List payloads) {
        super.bindView(holder, payloads);

        Context context = holder.itemView.getContext();

        com.mikepenz.materialize.util.UIUtils.setBackground(holder.rootView,
                com.mikepenz.fastadapter.utils.FastAdapterUIUtils.getSelectableBackground(context, context.getResources().getColor(R.color.colorTertiary), true));

        // The patient name is always applied, while type and time use applyToOrHide, which hides
        // their view when no value was set.
        com.mikepenz.materialize.holder.StringHolder.applyTo(this.patientName, holder.patientName);
        com.mikepenz.materialize.holder.StringHolder.applyToOrHide(this.appointmentType, holder.appointmentType);
        com.mikepenz.materialize.holder.StringHolder.applyToOrHide(this.appointmentTime, holder.appointmentTime);
        // New listeners are attached on every bind, so a recycled holder sends to this item's
        // email and mobile and not the previous item's.
        holder.emailButton.setOnClickListener(new ContactClickListener("mailto:" + email, "Send email"));
        holder.smsButton.setOnClickListener(new ContactClickListener("smsto:" + mobile, "Send SMS"));
    }

    protected static class ViewHolderFactory implements com.mikepenz.fastadapter.utils.ViewHolderFactory<ItemViewHolder> {
        @Override
        public ItemViewHolder create(View view) { return new ItemViewHolder(view); }
    }

    /**
     * The view type FastAdapter uses to choose holders; items returning the same id share recycled
     * holders.
     */
    @Override
    public int getType() {
        return R.id.fastadapter_sample_item_id;
    }

    @Override
    public boolean isExpanded() {
        return selectable;
    }

    @Override
    public List<IItem> getSubItems() { return subItems; }

    @Override
    public UpcomingAppointmentItem withSubItems(List subItems) { this.subItems = subItems; return this; }

    /**
     * Returning false means the item does not expand by itself when clicked.
     */
    @Override
    public boolean isAutoExpanding() { return false; }

    @Override
    public com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends UpcomingAppointmentItem.ItemViewHolder> getFactory() {
        return factory;
    }

    /**
     * Looks up its child views once per inflated layout so each later bind only sets values.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private TextView patientName;
        private TextView appointmentType;
        private TextView appointmentTime;

        private ImageView emailButton;
        private ImageView smsButton;


        private ItemViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.patientName = (TextView) view.findViewById(R.id.patientName);
            this.appointmentType = (TextView) view.findViewById(R.id.appointmentType);
            this.appointmentTime = (TextView) view.findViewById(R.id.appointmentTime);
            // The email and sms ids are read as ImageViews and receive the contact click listeners
            // in bindView.
            this.emailButton = view.findViewById(R.id.email);
            this.smsButton = view.findViewById(R.id.sms);
        }
    }
}
