package com.cynonex.hompathbase.temp.items2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import b.g.a.j;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * Same layout and type id as SwappedTwoLabelItem; here the first label shows the value given to
 * withName.
 */
public class TwoLabelItem extends b.g.a.b.a_2<TwoLabelItem, TwoLabelItem.TwoLabelViewHolder> implements b.g.a.h {
    /**
     * One stateless factory is shared by every TwoLabelItem.
     */
    private static final b.g.a.c.d_2<? extends TwoLabelViewHolder> VIEW_HOLDER_FACTORY = new TwoLabelViewHolderFactory();
    private boolean expanded = false;
    public b.g.b.a.b_2 footerHolder;
    public b.g.b.a.b_2 descriptionHolder;
    public b.g.b.a.b_2 subtitleHolder;
    private List<j> subItems;
    public b.g.b.a.b_2 tagHolder;
    public b.g.b.a.b_2 nameHolder;

    protected static class TwoLabelViewHolderFactory implements b.g.a.c.d_2<TwoLabelViewHolder> {
        @Override // b.g.a.c.d_2
        public TwoLabelViewHolder a(View v) {
            return new TwoLabelViewHolder(v);
        }
    }

    protected static class TwoLabelViewHolder extends RecyclerView.x {
        private TextView descriptionView;
        private TextView nameView;
        private View view;

        /**
         * list_item_two_lable must use the platform ids text1 and text2; findViewById returns null
         * for a missing id.
         */
        private TwoLabelViewHolder(View view) {
            super(view);
            this.view = view;
            this.nameView = (TextView) view.findViewById(android.R.id.text1);
            this.descriptionView = (TextView) view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public int a() {
        return R.layout.list_item_two_lable;
    }

    public TwoLabelItem withDescription(String description) {
        this.descriptionHolder = new b.g.b.a.b_2(description);
        return this;
    }

    public void a(TwoLabelViewHolder viewHolder) {
        super.a(viewHolder);
        // colorTertiary is read through the row's own context on every bind.
        Context ctx = viewHolder.b_4.getContext();
        b.g.b.b.b_2.a(viewHolder.view, b.g.a.c.b_2.a(ctx, ctx.getResources().getColor(R.color.colorTertiary), true));
        b.g.b.a.b_2.a(this.nameHolder, viewHolder.nameView);
        b.g.b.a.b_2.b(this.descriptionHolder, viewHolder.descriptionView);
    }

    public TwoLabelItem withFooter(String footer) {
        this.footerHolder = new b.g.b.a.b_2(footer);
        return this;
    }

    public TwoLabelItem setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * The argument is stored as the expanded flag; returns this item.
     */
    @Override
    public Object b(boolean fireEvent) {
        return setExpanded(fireEvent);
    }

    public TwoLabelItem withSubtitle(String subtitle) {
        this.subtitleHolder = new b.g.b.a.b_2(subtitle);
        return this;
    }

    /**
     * Each call replaces the holder, so the last name given is the one bound.
     */
    public TwoLabelItem withName(String name) {
        this.nameHolder = new b.g.b.a.b_2(name);
        return this;
    }

    public TwoLabelItem withTag(String tagText) {
        this.tagHolder = new b.g.b.a.b_2(tagText);
        return this;
    }

    @Override
    public List<j> e() {
        return this.subItems;
    }

    /**
     * Shares this id with SwappedTwoLabelItem.
     */
    @Override
    public int getType() {
        return R.id.fastadapter_sample_item_id;
    }

    @Override
    public boolean h() { return false; }

    @Override
    public boolean i() { return this.expanded; }

    @Override
    public b.g.a.c.d_2<? extends TwoLabelViewHolder> j() { return VIEW_HOLDER_FACTORY; }
}
