package com.cynonex.hompathbase.journals.catalog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import com.mikepenz.materialize.holder.StringHolder;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * A list item for a single chapter of a book.
 */
public class ChapterItem extends com.mikepenz.fastadapter.items.AbstractItem<ChapterItem, ChapterItem.ChapterViewHolder> implements IExpandable {

    /**
     * One stateless factory is shared by every instance.
     */
    private static final ViewHolderFactory<? extends ChapterViewHolder> factory = new ChapterViewHolderFactory();
    /**
     * the title of the item
     */
    public StringHolder title;

    public StringHolder startIndex;
    public StringHolder fileName;
    public StringHolder chapterId;

    /**
     * defines the initial selected state
     */
    private boolean selected = false;

    /**
     * a List of SubItems which get displayed, when this item is expanded
     */
    private List<IItem> subItems;

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.list_item_two_lable;
    }

    /**
     * @param value
     * @return this item
     */
    public ChapterItem setFileName(String value) {
        this.fileName = new StringHolder(value);
        return this;
    }

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param vh
     */
    @Override
    public void bindView(ChapterViewHolder vh, List payloads) {
        super.bindView(vh, payloads);

        //set the background and the text for the name
        Context context = vh.itemView.getContext();
        // The background is reapplied on every bind since holders are recycled. Only the title is
        // shown; start index, file name and chapter id are stored but not bound.
        com.mikepenz.materialize.util.UIUtils.setBackground(vh.view, com.mikepenz.fastadapter.utils.FastAdapterUIUtils.getSelectableBackground(context, context.getResources().getColor(R.color.colorTertiary), true));
        StringHolder.applyTo(title, vh.titleView);
    }

    public ChapterItem setChapterId(String value) {
        this.chapterId = new StringHolder(value);
        return this;
    }

    /**
     * defines the initial selected state
     *
     * @param selected
     * @return this item
     */
    public ChapterItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public Object withIsExpanded(boolean selected1) {
        // The selection flag passed in by the adapter is kept in selected and read back by isExpanded().
        this.setSelected(selected1);
        return this;
    }

    /**
     * @param value
     * @return this item
     */
    public ChapterItem setTitle(String value) {
        this.title = new StringHolder(value);
        return this;
    }

    public ChapterItem setStartIndex(String value) {
        this.startIndex = new StringHolder(value);
        return this;
    }

    /**
     * @return the subItems of this item
     */
    @Override
    public List<IItem> getSubItems() {
        // subItems is never assigned in this class, so this always returns null.
        return this.subItems;
    }

    /**
     * A chapter is a leaf: the list is not kept.
     */
    @Override
    public ChapterItem withSubItems(List value) {
        return this;
    }

    /**
     * return our id, declared in the ids.xml file
     * this can be used to find types later on
     *
     * @return the identifier of this item type
     */
    @Override
    public int getType() {
        return R.id.fastadapter_sample_item_id;
    }

    /**
     * defines if this item is expandable
     *
     * @return true if this item is expandable
     */
    @Override
    public boolean isAutoExpanding() {
        // Chapters are leaves and never expand.
        return false;
    }

    /**
     * @return the current state of this item
     */
    @Override
    public boolean isExpanded() {
        return this.selected;
    }

    /**
     * @return the viewHolderFactory implementation for this item
     */
    @Override
    public ViewHolderFactory<? extends ChapterViewHolder> getFactory() {
        return factory;
    }

    /**
     * our ViewHolder
     */
    protected static class ChapterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView titleView;
        private TextView subtitleView;

        private ChapterViewHolder(View view) {
            super(view);
            this.view = view;
            titleView = (TextView) view.findViewById(android.R.id.text1);
            subtitleView = (TextView) view.findViewById(android.R.id.text2);
            // The layout has two labels, and the second is hidden so only the title line shows.
            // Both text1 and text2 must exist in the layout.
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * creates the ViewHolder for this item
     */
    protected static class ChapterViewHolderFactory implements ViewHolderFactory<ChapterViewHolder> {
        @Override
        public ChapterViewHolder create(View v) {
            return new ChapterViewHolder(v);
        }
    }
}
