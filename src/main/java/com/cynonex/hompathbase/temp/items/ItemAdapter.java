/*
 * Supplies section headers for a list instead of list rows: each row position maps to a header id,
 * and a header view is inflated and filled from that row's item. Rows of the three titled item
 * types are grouped by the first character of their title, and appointment rows by their parsed
 * date. The layout and background color resource come from the constructor and are reused for
 * every header.
 */
package com.cynonex.hompathbase.temp.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.AppUtils;

import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompathbase.customcalendar.models.UpcomingAppointmentItem;
import com.cynonex.hompathbase.temp.items2.ExpandableItem;
import com.cynonex.hompathbase.temp.items2.PatientItem;
import com.cynonex.hompathbase.temp.items2.SwappedTwoLabelItem;

public class ItemAdapter extends com.mikepenz.fastadapter.AbstractAdapter implements ItemBinder {

    private Context context;
    /**
     * Color resource id, not a color value; it is resolved through the context's resources on
     * every header bind.
     */
    private int backgroundColorId;
    private int itemLayoutId;


    public ItemAdapter(Context context, int itemLayoutId, int backgroundColor) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.backgroundColorId = backgroundColor;
    }

    @Override
    public int getAdapterItemCount() {
        return 0;
    }

    @Override
    public int getOrder() {
        return -100;
    }

    @Override
    public long getHeaderId(int position) {

        // The type checks run in order and the first type with a non-null title decides the id;
        // with a char id, titles "Apple" and "Avocado" both give 'A' (65) and so share one header.
        IItem listItem = getItem(position);
        if (listItem instanceof SwappedTwoLabelItem) {
            if (((SwappedTwoLabelItem) listItem).title != null) {
                // The title must be non-empty here, since charAt(0) is read without a length
                // check.
                return ((SwappedTwoLabelItem) listItem).title.charAt(0);
            }
        }
        if (listItem instanceof ExpandableItem) {
            if (((ExpandableItem) listItem).title != null) {
                return ((ExpandableItem) listItem).title.charAt(0);
            }
        }
        if (listItem instanceof PatientItem) {
            if (((PatientItem) listItem).title != null) {
                return ((PatientItem) listItem).title.charAt(0);
            }
        }
        if (listItem instanceof UpcomingAppointmentItem) {
            if (((UpcomingAppointmentItem) listItem).title != null) {
                // The title is parsed with the day-month-year pattern and its epoch milliseconds
                // become the id, so appointments on the same day share a header.
                return AppUtils.parseDate(((UpcomingAppointmentItem) listItem).title, "dd-MM-yyyy").getTime();
            }
        }
        // Returned for any other item type, or when the matching item's title is null.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The root of the inflated layout must be a TextView, because the bind step casts itemView
        // to TextView.
        return new ItemHolder(this, LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        IItem listItem = getItem(position);

        TextView textView = ((TextView) holder.itemView);
        if ((listItem instanceof SwappedTwoLabelItem) && ((SwappedTwoLabelItem) listItem).title != null) {
            textView.setText(String.valueOf(((SwappedTwoLabelItem) listItem).title));
        } else if ((listItem instanceof ExpandableItem) && ((ExpandableItem) listItem).title != null) {
            textView.setText(String.valueOf(((ExpandableItem) listItem).title));
        } else if ((listItem instanceof PatientItem) && ((PatientItem) listItem).title != null) {
            textView.setText(String.valueOf(((PatientItem) listItem).title));
        } else if ((listItem instanceof UpcomingAppointmentItem) && ((UpcomingAppointmentItem) listItem).title != null) {
            textView.setText(String.valueOf(((UpcomingAppointmentItem) listItem).title));
        }
        // The background is applied on every bind, even when no branch above matched and the text
        // was left unchanged.
        holder.itemView.setBackgroundColor(context.getResources().getColor(backgroundColorId));
    }

    @Override
    public IItem getAdapterItem(int position) {
        return null;
    }

    // a header adapter holds no items of its own
    @Override
    public java.util.List getAdapterItems() {
        return null;
    }

    @Override
    public int getAdapterPosition(IItem item) {
        return -1;
    }

    @Override
    public int getGlobalPosition(int position) {
        return -1;
    }

}
