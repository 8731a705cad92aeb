/*
 * Describes a two-line FastAdapter row on the list_item_two_lable layout. Builder methods wrap
 * strings in Materialize holders. A shared static factory wraps each inflated layout in a holder
 * that caches text1 and text2. bindView puts the name in the first label and the description in
 * the second, over a selectable background. The item keeps an expanded flag and a sub item list
 * for IExpandable, but it does not auto expand.
 */
package com.cynonex.hompathbase.temp.items2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompath.R;

import java.util.List;

public class TwoLabelItem extends com.mikepenz.fastadapter.items.AbstractItem<TwoLabelItem, TwoLabelItem.TwoLabelViewHolder> implements com.mikepenz.fastadapter.IExpandable {
    /**
     * The factory is stateless, so all rows share one instance.
     */
    private static final com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends TwoLabelViewHolder> VIEW_HOLDER_FACTORY = new TwoLabelViewHolderFactory();
    private boolean expanded = false;
    public com.mikepenz.materialize.holder.StringHolder footerHolder;
    public com.mikepenz.materialize.holder.StringHolder descriptionHolder;
    public com.mikepenz.materialize.holder.StringHolder subtitleHolder;
    private List<IItem> subItems;
    public com.mikepenz.materialize.holder.StringHolder tagHolder;
    public com.mikepenz.materialize.holder.StringHolder nameHolder;

    protected static class TwoLabelViewHolderFactory implements com.mikepenz.fastadapter.utils.ViewHolderFactory<TwoLabelViewHolder> {
        @Override
        public TwoLabelViewHolder create(View v) {
            return new TwoLabelViewHolder(v);
        }
    }

    protected static class TwoLabelViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionView;
        private TextView nameView;
        private View view;

        /**
         * Caches android.R.id.text1 and text2, and the layout must hold both as TextViews.
         */
        private TwoLabelViewHolder(View view) {
            super(view);
            this.view = view;
            this.nameView = (TextView) view.findViewById(android.R.id.text1);
            this.descriptionView = (TextView) view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_item_two_lable;
    }

    public TwoLabelItem withDescription(String description) {
        this.descriptionHolder = new com.mikepenz.materialize.holder.StringHolder(description);
        return this;
    }

    public void bindView(TwoLabelViewHolder viewHolder, List payloads) {
        // Runs AbstractItem's own binding before the labels are filled.
        super.bindView(viewHolder, payloads);
        Context ctx = viewHolder.itemView.getContext();
        // The background is rebuilt on each bind with colorTertiary as its selected color, so a
        // recycled row does not keep an earlier background.
        com.mikepenz.materialize.util.UIUtils.setBackground(viewHolder.view, com.mikepenz.fastadapter.utils.FastAdapterUIUtils.getSelectableBackground(ctx, ctx.getResources().getColor(R.color.colorTertiary), true));
        com.mikepenz.materialize.holder.StringHolder.applyTo(this.nameHolder, viewHolder.nameView);
        // When descriptionHolder is null the second label is hidden, so a row built only with
        // withName("Ann") shows one line reading Ann.
        com.mikepenz.materialize.holder.StringHolder.applyToOrHide(this.descriptionHolder, viewHolder.descriptionView);
    }

    public TwoLabelItem withFooter(String footer) {
        this.footerHolder = new com.mikepenz.materialize.holder.StringHolder(footer);
        return this;
    }

    public TwoLabelItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @Override
    public Object withIsExpanded(boolean fireEvent) {
        // Stores the given boolean as the expanded flag and returns this item.
        return setExpanded(fireEvent);
    }

    public TwoLabelItem withSubtitle(String subtitle) {
        this.subtitleHolder = new com.mikepenz.materialize.holder.StringHolder(subtitle);
        return this;
    }

    public TwoLabelItem withName(String name) {
        // In bindView, this holder feeds the first label.
        this.nameHolder = new com.mikepenz.materialize.holder.StringHolder(name);
        return this;
    }

    public TwoLabelItem withTag(String tagText) {
        this.tagHolder = new com.mikepenz.materialize.holder.StringHolder(tagText);
        return this;
    }

    @Override
    public TwoLabelItem withSubItems(List subItems) {
        // Keeps the caller's list itself, not a copy.
        this.subItems = subItems;
        return this;
    }

    @Override
    public List<IItem> getSubItems() {
        return this.subItems;
    }

    @Override
    public int getType() {
        // Same view type id as SwappedTwoLabelItem, which inflates the same layout.
        return R.id.fastadapter_sample_item_id;
    }

    /**
     * FastAdapter does not expand or collapse this row when it is clicked.
     */
    @Override
    public boolean isAutoExpanding() { return false; }

    @Override
    public boolean isExpanded() { return this.expanded; }

    @Override
    public com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends TwoLabelViewHolder> getFactory() { return VIEW_HOLDER_FACTORY; }
}
