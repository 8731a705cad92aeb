/*
 * Describes a two-line FastAdapter row on the list_item_two_lable layout. The first label shows
 * the text given to withName, and the second shows the description. withName fills tagHolder and
 * withTag fills nameHolder, and bindView reads tagHolder for the first label, so
 * withName("Ann").withTag("B") shows Ann on top. The row returns the same type id and layout as
 * TwoLabelItem.
 */
package com.cynonex.hompathbase.temp.items2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompath.R;

import java.util.List;

public class SwappedTwoLabelItem extends com.mikepenz.fastadapter.items.AbstractItem<SwappedTwoLabelItem, SwappedTwoLabelItem.SwappedTwoLabelViewHolder> implements com.mikepenz.fastadapter.IExpandable {
    /**
     * The factory is stateless, so one instance serves every row.
     */
    private static final com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends SwappedTwoLabelViewHolder> VIEW_HOLDER_FACTORY = new SwappedTwoLabelViewHolderFactory();
    private boolean expanded = false;
    public com.mikepenz.materialize.holder.StringHolder footerHolder;
    public com.mikepenz.materialize.holder.StringHolder descriptionHolder;
    private List<IItem> subItems;
    // filled by withName and shown in the first label
    public com.mikepenz.materialize.holder.StringHolder tagHolder;
    // filled by withTag
    public com.mikepenz.materialize.holder.StringHolder nameHolder;
    public String title;

    protected static class SwappedTwoLabelViewHolderFactory implements com.mikepenz.fastadapter.utils.ViewHolderFactory<SwappedTwoLabelViewHolder> {
        @Override
        public SwappedTwoLabelViewHolder create(View v) {
            return new SwappedTwoLabelViewHolder(v);
        }
    }

    protected static class SwappedTwoLabelViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionView;
        private TextView nameView;
        private View view;

        /**
         * Takes android.R.id.text1 and text2 from the layout, and both must be TextViews.
         */
        private SwappedTwoLabelViewHolder(View view) {
            super(view);
            this.view = view;
            this.nameView = (TextView) view.findViewById(android.R.id.text1);
            this.descriptionView = (TextView) view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public int getLayoutRes() {
        return  R.layout.list_item_two_lable;
    }



    public SwappedTwoLabelItem withDescription(String description) {
        this.descriptionHolder = new com.mikepenz.materialize.holder.StringHolder(description);
        return this;
    }

    public void bindView(SwappedTwoLabelViewHolder viewHolder, List payloads) {
        // Runs AbstractItem's own binding before the labels are filled.
        super.bindView(viewHolder, payloads);
        Context ctx = viewHolder.itemView.getContext();
        // Rebuilds the selectable background on each bind, with colorTertiary as its selected
        // color, replacing whatever the recycled row showed.
        com.mikepenz.materialize.util.UIUtils.setBackground(viewHolder.view, com.mikepenz.fastadapter.utils.FastAdapterUIUtils.getSelectableBackground(ctx, ctx.getResources().getColor(R.color.colorTertiary), true));
        // tagHolder, not nameHolder, feeds the first label.
        com.mikepenz.materialize.holder.StringHolder.applyTo(this.tagHolder, viewHolder.nameView);
        // The second label is hidden when descriptionHolder is null.
        com.mikepenz.materialize.holder.StringHolder.applyToOrHide(this.descriptionHolder, viewHolder.descriptionView);
    }

    public SwappedTwoLabelItem withFooter(String footer) {
        this.footerHolder = new com.mikepenz.materialize.holder.StringHolder(footer);
        return this;
    }

    public SwappedTwoLabelItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @Override
    public Object withIsExpanded(boolean fireEvent) {
        // Stores the given boolean as the expanded flag and returns this item.
        return setExpanded(fireEvent);
    }

    public SwappedTwoLabelItem withName(String name) {
        // Writes tagHolder, which bindView puts in text1.
        this.tagHolder = new com.mikepenz.materialize.holder.StringHolder(name);
        return this;
    }

    public SwappedTwoLabelItem withTag(String tagText) {
        this.nameHolder = new com.mikepenz.materialize.holder.StringHolder(tagText);
        return this;
    }

    @Override
    public SwappedTwoLabelItem withSubItems(List subItems) {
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
        // Same view type id as TwoLabelItem, which also inflates list_item_two_lable.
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
    public com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends SwappedTwoLabelViewHolder> getFactory() { return VIEW_HOLDER_FACTORY; }
}
