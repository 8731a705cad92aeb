/*
 * Describes an expandable drawer-style row for FastAdapter. A shared static factory wraps each
 * inflated expandable_item layout in a holder that caches the name, description and arrow views.
 * bindView fills the labels and sets the arrow's resting angle from the expanded flag. Clicks go
 * to an ExpandIconListener created for each item, which animates that same arrow view. Whether the
 * row can be selected depends on whether it has a sub item list.
 */
package com.cynonex.hompathbase.temp.items2;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompath.R;

import java.util.List;

public class ExpandableItem extends com.mikepenz.fastadapter.items.AbstractItem<ExpandableItem, ExpandableItem.ExpandableViewHolder> implements com.mikepenz.fastadapter.IExpandable {
    /**
     * The factory keeps no state, so one instance serves every ExpandableItem.
     */
    private static final com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends ExpandableViewHolder> VIEW_HOLDER_FACTORY = new ExpandableViewHolderFactory();
    private boolean expanded = false;
    public String title;

    public com.mikepenz.materialize.holder.StringHolder nameHolder;
    public com.mikepenz.materialize.holder.StringHolder descriptionHolder;
    public com.mikepenz.materialize.holder.StringHolder subtitleHolder;
    private List<IItem> subItems;
    /**
     * getOnItemClickListener returns this listener, so clicks on this row run the arrow animation.
     */
    com.mikepenz.fastadapter.FastAdapter.OnClickListener<ExpandableItem> clickListener = new ExpandIconListener(this);

    protected static class ExpandableViewHolderFactory implements com.mikepenz.fastadapter.utils.ViewHolderFactory<ExpandableViewHolder> {
        @Override
        public ExpandableViewHolder create(View view) {
            return new ExpandableViewHolder(view);
        }
    }

    protected static class ExpandableViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView nameView;
        private TextView descriptionView;
        ImageView iconView;

        /**
         * Looks each view up once per inflated layout. The layout must contain these three ids
         * with matching widget types, or the casts fail.
         */
        private ExpandableViewHolder(View view) {
            super(view);
            this.view = view;
            this.nameView = (TextView) view.findViewById(R.id.material_drawer_name);
            this.descriptionView = (TextView) view.findViewById(R.id.material_drawer_description);
            this.iconView = (ImageView) view.findViewById(R.id.material_drawer_icon);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.expandable_item;
    }

    public ExpandableItem withName(String name) {
        this.nameHolder = new com.mikepenz.materialize.holder.StringHolder(name);
        return this;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getSubItems().
     */
    public ExpandableItem withSubItems(List items) {
        this.subItems = items;
        return this;
    }

    public void bindView(ExpandableViewHolder viewHolder, List payloads) {
        // Runs AbstractItem's own binding before the labels are set.
        super.bindView(viewHolder, payloads);
        viewHolder.itemView.getContext();
        com.mikepenz.materialize.holder.StringHolder.applyTo(this.nameHolder, viewHolder.nameView);
        // applyToOrHide hides the description view when descriptionHolder is null. No method of
        // this class assigns that field, so a description appears only after a direct write to it.
        com.mikepenz.materialize.holder.StringHolder.applyToOrHide(this.descriptionHolder, viewHolder.descriptionView);
        // A recycled holder may still carry an animation on its icon, so it is cleared before a
        // fixed angle is applied.
        viewHolder.iconView.clearAnimation();
        // the arrow points up while expanded and down while collapsed
        float rotation;
        ImageView iconView;
        if (isExpanded()) {
            iconView = viewHolder.iconView;
            rotation = 0.0f;
        } else {
            iconView = viewHolder.iconView;
            rotation = 180.0f;
        }
        // Sets the angle at once, without animation, so a rebind shows the resting position: 0
        // when expanded, 180 when collapsed.
        ViewCompat.setRotation(iconView, rotation);
    }

    public ExpandableItem withSubtitle(String subtitle) {
        this.subtitleHolder = new com.mikepenz.materialize.holder.StringHolder(subtitle);
        return this;
    }

    public ExpandableItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @Override
    public Object withIsExpanded(boolean fireEvent) {
        // The boolean is stored as the expanded flag unchanged, and the call returns this item.
        return setExpanded(fireEvent);
    }

    @Override
    public boolean isSelectable() {
        // A null list makes the row selectable. Any list, even an empty one, makes it
        // unselectable.
        return getSubItems() == null;
    }

    @Override
    public List getSubItems() {
        return this.subItems;
    }

    @Override
    public com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends ExpandableViewHolder> getFactory() {
        return VIEW_HOLDER_FACTORY;
    }

    @Override
    public com.mikepenz.fastadapter.FastAdapter.OnClickListener<ExpandableItem> getOnItemClickListener() {
        return this.clickListener;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id as the RecyclerView view type, so holders are reused between
        // items that return the same id.
        return R.id.fastadapter_expandable_item_id;
    }

    @Override
    public boolean isAutoExpanding() {
        // True lets FastAdapter expand or collapse this row itself on click, alongside the arrow
        // animation from clickListener.
        return true;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }
}
