package com.cynonex.hompathbase.temp.items2;

import android.support.v4.view.x;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.g.a.j;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * Expanded flag and sub items live on the item, not the holder, so a recycled row gets its state
 * back on each bind.
 */
public class ExpandableItem extends b.g.a.b.a_2<ExpandableItem, ExpandableItem.ExpandableViewHolder> implements b.g.a.h {
    private static final b.g.a.c.d_2<? extends ExpandableViewHolder> VIEW_HOLDER_FACTORY = new ExpandableViewHolderFactory();
    private boolean expanded = false;
    public String title;

    public b.g.b.a.b_2 nameHolder;
    /**
     * No builder sets this; it stays null unless assigned through the public field.
     */
    public b.g.b.a.b_2 descriptionHolder;
    public b.g.b.a.b_2 subtitleHolder;
    private List<j> subItems;
    b.g.a.e_2.c_2<ExpandableItem> clickListener = new ExpandIconListener(this);

    protected static class ExpandableViewHolderFactory implements b.g.a.c.d_2<ExpandableViewHolder> {
        @Override
        public ExpandableViewHolder a(View view) {
            return new ExpandableViewHolder(view);
        }
    }

    protected static class ExpandableViewHolder extends RecyclerView.x {
        private View view;
        private TextView nameView;
        private TextView descriptionView;
        ImageView iconView;

        /**
         * expandable_item must define material_drawer_name, material_drawer_description and
         * material_drawer_icon; findViewById returns null for a missing id.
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
    public int a() {
        return R.layout.expandable_item;
    }

    public ExpandableItem withName(String name) {
        this.nameHolder = new b.g.b.a.b_2(name);
        return this;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through e().
     */
    public ExpandableItem withSubItems(List<j> items) {
        this.subItems = items;
        return this;
    }

    public void a(ExpandableViewHolder viewHolder) {
        super.a(viewHolder);
        viewHolder.b_4.getContext();
        b.g.b.a.b_2.a(this.nameHolder, viewHolder.nameView);
        b.g.b.a.b_2.b(this.descriptionHolder, viewHolder.descriptionView);
        // A recycled icon view may still carry an animation from another item, so it is cleared
        // before the rotation is applied.
        viewHolder.iconView.clearAnimation();
        // the arrow points up while expanded and down while collapsed
        float rotation;
        ImageView iconView;
        if (i()) {
            iconView = viewHolder.iconView;
            rotation = 0.0f;
        } else {
            iconView = viewHolder.iconView;
            rotation = 180.0f;
        }
        x.c(iconView, rotation);
    }

    public ExpandableItem withSubtitle(String subtitle) {
        this.subtitleHolder = new b.g.b.a.b_2(subtitle);
        return this;
    }

    public ExpandableItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * The argument is stored as the expanded flag, whatever its name says; returns this item.
     */
    @Override
    public Object b(boolean fireEvent) {
        return setExpanded(fireEvent);
    }

    @Override
    public boolean c() {
        return e() == null;
    }

    @Override
    public List<j> e() {
        return this.subItems;
    }

    @Override
    public b.g.a.c.d_2<? extends ExpandableViewHolder> j() {
        return VIEW_HOLDER_FACTORY;
    }

    @Override
    public b.g.a.e_2.c_2<ExpandableItem> g() {
        return this.clickListener;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_expandable_item_id;
    }

    @Override
    public boolean h() {
        return true;
    }

    @Override
    public boolean i() {
        return this.expanded;
    }
}
