package com.cynonex.hompathbase.journals.catalog;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

import com.mikepenz.fastadapter.utils.ViewHolderFactory;

import com.mikepenz.materialize.holder.StringHolder;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * An expandable list item for a book that holds its chapters as sub items.
 */
public class ExpandableBookItem extends com.mikepenz.fastadapter.items.AbstractItem<ExpandableBookItem, ExpandableBookItem.ExpandableViewHolder> implements IExpandable {

    /**
     * One stateless factory is shared by every instance.
     */
    private static final ViewHolderFactory<? extends ExpandableViewHolder> factory = new ExpandableViewHolderFactory();

    /**
     * the title of the item
     */
    public StringHolder title;
    /**
     * the description of the item
     */
    public StringHolder subtitle;

    public StringHolder bookName;

    /**
     * defines the initial expanded state of the item
     */
    private boolean expanded = false;

    /**
     * a List of SubItems which get displayed, when this item is expanded
     */
    private List<IItem> subItems;

    /**
     * we define a clickListener in here so we can directly animate the changes, like the rotation of the arrow
     */
    FastAdapter.OnClickListener<ExpandableBookItem> clickListener = new ArrowClickListener(this);

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int getLayoutRes() {
        return R.layout.expandable_item;
    }

    /**
     * @param value
     * @return this item
     */
    public ExpandableBookItem setTitle(String value) {
        this.title = new StringHolder(value);
        return this;
    }

    /**
     * @param value
     * @return this item
     */
    public ExpandableBookItem withSubItems(List value) {
        // Stores the list itself, not a copy. JournalCatalog keeps adding chapters to it for
        // merged books.
        this.subItems = value;
        return this;
    }

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param viewHolder
     */
    @Override
    public void bindView(ExpandableViewHolder viewHolder, List payloads) {
        super.bindView(viewHolder, payloads);

        //set the text for the name
        Context ctx = viewHolder.itemView.getContext();
        StringHolder.applyTo(title, viewHolder.nameView);

        StringHolder.applyToOrHide(subtitle, viewHolder.descriptionView);

        //set the correct rotation state for the drawable
        viewHolder.iconView.clearAnimation();
        // The angle is set on every bind because a recycled holder keeps the previous item's
        // rotation. It is 0 when expanded and 180 otherwise, matching ArrowClickListener.
        if (this.isExpanded()) {
            ViewCompat.setRotation(viewHolder.iconView, 0);
        } else {
            ViewCompat.setRotation(viewHolder.iconView, 180);
        }
    }

    /**
     * @param value
     * @return this item
     */
    public ExpandableBookItem setBookName(String value) {
        this.bookName = new StringHolder(value);
        return this;
    }

    /**
     * defines the initial expanded state
     *
     * @param expanded
     * @return this item
     */
    public ExpandableBookItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    @Override
    public Object withIsExpanded(boolean selected) {
        // The selection flag passed in by the adapter is stored as the expanded state.
        this.setExpanded(selected);
        return this;
    }

    @Override
    public boolean isSelectable() {
        // True only while no sub list has been set. A set but empty list counts as having sub
        // items.
        return this.getSubItems() == null;
    }


    /**
     * @return the subItems of this item
     */
    @Override
    public List<IItem> getSubItems() {
        return this.subItems;
    }

    /**
     * @return the clickListener defined for this item
     */
    @Override
    public FastAdapter.OnClickListener<ExpandableBookItem> getOnItemClickListener() {
        return this.clickListener;
    }

    /**
     * return our id, declared in the ids.xml file
     * this can be used to find types later on
     *
     * @return the identifier of this item type
     */
    @Override
    public int getType() {
        return R.id.fastadapter_expandable_item_id;
    }

    /**
     * defines if this item is expandable
     *
     * @return true if this item is expandable
     */
    @Override
    public boolean isAutoExpanding() {
        // Always reports expandable, even when there are no sub items.
        return true;
    }

    /**
     * @return true if currently this item is expanded
     */
    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * @return the viewHolderFactory implementation for this item
     */
    @Override
    public ViewHolderFactory<? extends ExpandableViewHolder> getFactory() {
        return factory;
    }

    /**
     * our ViewHolder
     * provides a cache of the subViews inside the layout of this item
     */
    protected static class ExpandableViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView nameView;
        private TextView descriptionView;
        ImageView iconView;

        /**
         * The layout must contain the name, description and icon views with these ids.
         */
        private ExpandableViewHolder(View view) {
            super(view);
            this.view = view;
            nameView = (TextView) view.findViewById(R.id.material_drawer_name);
            descriptionView = (TextView) view.findViewById(R.id.material_drawer_description);
            iconView = (ImageView) view.findViewById(R.id.material_drawer_icon);
        }

    }

    /**
     * creates the ViewHolder for this item
     */
    protected static class ExpandableViewHolderFactory implements ViewHolderFactory<ExpandableViewHolder> {
        @Override
        public ExpandableViewHolder create(View v) {
            return new ExpandableViewHolder(v);
        }
    }

}
