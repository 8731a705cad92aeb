package com.cynonex.hompathbase.journals.catalog;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.g.a.e_2;
import b.g.a.h;
import b.g.a.j;

import b.g.a.c.d_2;

import app.view.b_2;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * An expandable list item for a book that holds its chapters as sub items.
 */
public class ExpandableBookItem extends b.g.a.b.a_2<ExpandableBookItem, ExpandableBookItem.ExpandableViewHolder> implements h {

    /**
     * One stateless factory is shared by every instance.
     */
    private static final d_2<? extends ExpandableViewHolder> factory = new ExpandableViewHolderFactory();

    /**
     * the title of the item
     */
    public b_2 title;
    /**
     * the description of the item
     */
    public b_2 subtitle;

    public b_2 bookName;

    /**
     * defines the initial expanded state of the item
     */
    private boolean expanded = false;

    /**
     * a List of SubItems which get displayed, when this item is expanded
     */
    private List<j> subItems;

    /**
     * we define a clickListener in here so we can directly animate the changes, like the rotation of the arrow
     */
    e_2.c_2<ExpandableBookItem> clickListener = new ArrowClickListener(this);

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int a() {
        return R.layout.expandable_item;
    }

    /**
     * @param value
     * @return this item
     */
    public ExpandableBookItem setTitle(String value) {
        this.title = new b_2(value);
        return this;
    }

    /**
     * @param value
     * @return this item
     */
    public ExpandableBookItem setSubItems(List<j> value) {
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
    public void a(ExpandableViewHolder viewHolder) {
        super.a(viewHolder);

        //set the text for the name
        Context ctx = viewHolder.itemView.getContext();
        b_2.a(title, viewHolder.nameView);

        b_2.b(subtitle, viewHolder.descriptionView);

        //set the correct rotation state for the drawable
        viewHolder.iconView.clearAnimation();
        // The angle is set on every bind because a recycled holder keeps the previous item's
        // rotation. It is 0 when expanded and 180 otherwise, matching ArrowClickListener.
        if (this.i()) {
            ViewCompat.c(viewHolder.iconView, 0);
        } else {
            ViewCompat.c(viewHolder.iconView, 180);
        }
    }

    /**
     * @param value
     * @return this item
     */
    public ExpandableBookItem setBookName(String value) {
        this.bookName = new b_2(value);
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
    public Object b(boolean selected) {
        // The selection flag passed in by the adapter is stored as the expanded state.
        this.setExpanded(selected);
        return this;
    }

    @Override
    public boolean c() {
        // True only while no sub list has been set. A set but empty list counts as having sub
        // items.
        return this.e() == null;
    }


    /**
     * @return the subItems of this item
     */
    @Override
    public List<j> e() {
        return this.subItems;
    }

    /**
     * @return the clickListener defined for this item
     */
    @Override
    public e_2.c_2<ExpandableBookItem> g() {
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
    public boolean h() {
        // Always reports expandable, even when there are no sub items.
        return true;
    }

    /**
     * @return true if currently this item is expanded
     */
    @Override
    public boolean i() {
        return expanded;
    }

    /**
     * @return the viewHolderFactory implementation for this item
     */
    @Override
    public d_2<? extends ExpandableViewHolder> j() {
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
    protected static class ExpandableViewHolderFactory implements d_2<ExpandableViewHolder> {
        @Override
        public ExpandableViewHolder a(View v) {
            return new ExpandableViewHolder(v);
        }
    }

}
