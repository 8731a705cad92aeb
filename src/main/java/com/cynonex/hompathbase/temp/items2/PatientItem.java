/*
 * Describes a patient row for FastAdapter. Builder methods wrap text and a bitmap in Materialize
 * holders. A shared static factory wraps each inflated patient_item layout in a holder that caches
 * the name, diagnosis and profile views, and bindView copies the holders into those views over a
 * selectable background. The item keeps an expanded flag and a sub item list for IExpandable, but
 * it does not auto expand.
 */
package com.cynonex.hompathbase.temp.items2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompath.R;

import java.util.List;

public class PatientItem extends com.mikepenz.fastadapter.items.AbstractItem<PatientItem, PatientItem.PatientViewHolder> implements com.mikepenz.fastadapter.IExpandable {
    /**
     * Creating a holder needs no item state, so every PatientItem shares this one factory.
     */
    private static final com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends PatientViewHolder> VIEW_HOLDER_FACTORY = new PatientViewHolderFactory();
    private boolean expanded = false;

    public com.mikepenz.materialize.holder.StringHolder descriptionHolder;
    public com.mikepenz.materialize.holder.StringHolder subtitleHolder;
    private List<IItem> subItems;
    public com.mikepenz.materialize.holder.StringHolder tagHolder;
    public com.mikepenz.materialize.holder.StringHolder nameHolder;
    public String title;


    //Patient specific variables
    public com.mikepenz.materialize.holder.ImageHolder iconHolder;

    protected static class PatientViewHolderFactory implements com.mikepenz.fastadapter.utils.ViewHolderFactory<PatientViewHolder> {
        @Override
        public PatientViewHolder create(View v) {
            return new PatientViewHolder(v);
        }
    }

    protected static class PatientViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionView;
        private ImageView iconView;
        private TextView nameView;
        private View view;

        /**
         * Caches the three views by id so each rebind of a recycled row can reuse them without new
         * lookups.
         */
        private PatientViewHolder(View view) {
            super(view);
            this.view = view;
            nameView         = (TextView) view.findViewById(R.id.patient_name);
            descriptionView = (TextView) view.findViewById(R.id.diagnosis);
            iconView         = (ImageView) view.findViewById(R.id.profile);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.patient_item;
    }

    /**
     * Through iconHolder, bindView shows this bitmap in the profile view.
     */
    public PatientItem withIcon(Bitmap bitmap) {
        this.iconHolder = new com.mikepenz.materialize.holder.ImageHolder(bitmap);
        return this;
    }

    /**
     * Fills the diagnosis view. Without it, bindView hides that view.
     */
    public PatientItem withDescription(String description) {
        this.descriptionHolder = new com.mikepenz.materialize.holder.StringHolder(description);
        return this;
    }

    public void bindView(PatientViewHolder viewHolder, List payloads) {
        // Runs AbstractItem's own binding before the row's views are filled.
        super.bindView(viewHolder, payloads);
        Context ctx = viewHolder.itemView.getContext();
        // The selectable background uses colorTertiary for its selected state. It is rebuilt on
        // every bind, replacing whatever background the recycled row had.
        com.mikepenz.materialize.util.UIUtils.setBackground(viewHolder.view, com.mikepenz.fastadapter.utils.FastAdapterUIUtils.getSelectableBackground(ctx, ctx.getResources().getColor(R.color.colorTertiary), true));
        com.mikepenz.materialize.holder.StringHolder.applyTo(this.nameHolder, viewHolder.nameView);
        com.mikepenz.materialize.holder.StringHolder.applyToOrHide(this.descriptionHolder, viewHolder.descriptionView);
        // With no icon the image is cleared, so a recycled row does not keep the previous
        // patient's picture.
        if (getIconHolder() == null) {
            viewHolder.iconView.setImageDrawable(null);
        } else {
            com.mikepenz.materialize.holder.ImageHolder.applyTo(getIconHolder(), viewHolder.iconView);
        }
    }

    // the row's index in the query that built the list
    public int position;

    public PatientItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public PatientItem withTitle(String title) {
        this.title = title;
        return this;
    }

    public PatientItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @Override
    public Object withIsExpanded(boolean fireEvent) {
        // Stores the given boolean as the expanded flag and returns this item.
        return setExpanded(fireEvent);
    }

    public PatientItem withName(String name) {
        this.nameHolder = new com.mikepenz.materialize.holder.StringHolder(name);
        return this;
    }

    public PatientItem withSubtitle(String subtitle) {
        this.subtitleHolder = new com.mikepenz.materialize.holder.StringHolder(subtitle);
        return this;
    }

    public PatientItem withTag(String tagText) {
        this.tagHolder = new com.mikepenz.materialize.holder.StringHolder(tagText);
        return this;
    }


    @Override
    public PatientItem withSubItems(List subItems) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through getSubItems.
        this.subItems = subItems;
        return this;
    }

    @Override
    public List<IItem> getSubItems() {
        return this.subItems;
    }

    @Override
    public int getType() {
        // Serves as the RecyclerView view type, so patient rows reuse holders only from items that
        // return this same id.
        return R.id.fastadapter_patient_item_id;
    }

    /**
     * False means FastAdapter does not expand or collapse this row when it is clicked.
     */
    @Override
    public boolean isAutoExpanding() { return false; }

    @Override
    public boolean isExpanded() { return expanded; }

    @Override
    public com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends PatientViewHolder> getFactory() { return VIEW_HOLDER_FACTORY; }

    /**
     * bindView reads this to choose between showing the picture and clearing the image.
     */
    public com.mikepenz.materialize.holder.ImageHolder getIconHolder() {
        return iconHolder;
    }
}
