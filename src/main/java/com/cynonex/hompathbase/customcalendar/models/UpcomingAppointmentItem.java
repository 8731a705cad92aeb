package com.cynonex.hompathbase.customcalendar.models;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.g.a.h;
import b.g.a.j;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * List row for one upcoming appointment. The setters return this so they can be chained.
 */
public class UpcomingAppointmentItem extends b.g.a.b.a_2<UpcomingAppointmentItem, UpcomingAppointmentItem.ItemViewHolder> implements h {

    private boolean selectable = false;
    private List<j> subItems;
    /**
     * One static factory is shared by every item. ViewHolderFactory holds no state.
     */
    private static final b.g.a.c.d_2<? extends ItemViewHolder> factory = new ViewHolderFactory();

    public String title;
    public b.g.b.a.b_2 patientName;
    public b.g.b.a.b_2 appointmentType;
    public b.g.b.a.b_2 appointmentTime;

    public UpcomingAppointmentItem setTitle(String title) { this.title = title; return this; }
    public UpcomingAppointmentItem setPatientName(String patientName) { this.patientName = new b.g.b.a.b_2(patientName); return this; }
    public UpcomingAppointmentItem setAppointmentType(String appointmentType) { this.appointmentType = new b.g.b.a.b_2(appointmentType); return this; }
    public UpcomingAppointmentItem setAppointmentTime(String appointmentTime) { this.appointmentTime = new b.g.b.a.b_2(appointmentTime); return this; }

    public UpcomingAppointmentItem setSelectable(boolean selectable) { this.selectable = selectable; return this; }

    /**
     * Forwards to setSelectable and returns this item.
     */
    @Override
    public Object b(boolean b) {
        setSelectable(b);
        return this;
    }

    /**
     * Layout inflated for each row. It must contain the views that ItemViewHolder looks up.
     */
    @Override
    public int a() { return R.layout.upcoming_appointment_list_item; }

    /**
     * super.a runs first, then the root view is tinted with colorTertiary and the three stored
     * fields are copied onto their TextViews.
     */
    public void a(ItemViewHolder holder) {
        super.a(holder);

        Context context = holder.itemView.getContext();

        b.g.b.b.b_2.a(holder.rootView,
                b.g.a.c.b_2.a(context, context.getResources().getColor(R.color.colorTertiary), true));

        b.g.b.a.b_2.a(this.patientName, holder.patientName);
        b.g.b.a.b_2.b(this.appointmentType, holder.appointmentType);
        b.g.b.a.b_2.b(this.appointmentTime, holder.appointmentTime);
    }

    protected static class ViewHolderFactory implements b.g.a.c.d_2<ItemViewHolder> {
        @Override
        public ItemViewHolder a(View view) { return new ItemViewHolder(view); }
    }

    /**
     * Every instance returns the same id, so a holder from any row can be reused for any other.
     */
    @Override
    public int getType() {
        return R.id.fastadapter_sample_item_id;
    }

    @Override
    public boolean i() {
        return selectable;
    }

    @Override
    public List<j> e() { return subItems; }

    @Override
    public boolean h() { return false; }

    @Override
    public b.g.a.c.d_2<? extends UpcomingAppointmentItem.ItemViewHolder> j() {
        return factory;
    }

    /**
     * Caches the row's views, found once per inflated view.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private TextView patientName;
        private TextView appointmentType;
        private TextView appointmentTime;

        private ImageView emailButton;
        private ImageView smsButton;


        /**
         * Private, so only code inside UpcomingAppointmentItem, such as ViewHolderFactory, can
         * construct it.
         */
        private ItemViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.patientName = (TextView) view.findViewById(R.id.patientName);
            this.appointmentType = (TextView) view.findViewById(R.id.appointmentType);
            this.appointmentTime = (TextView) view.findViewById(R.id.appointmentTime);
            this.emailButton = view.findViewById(R.id.email);
            this.smsButton = view.findViewById(R.id.sms);
        }
    }
}
