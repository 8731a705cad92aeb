package com.cynonex.hompathbase.temp.items2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import b.g.a.j;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * Same layout and holder ids as TwoLabelItem, but the first label is filled from tagHolder, which
 * withName sets.
 */
public class SwappedTwoLabelItem extends b.g.a.b.a_2<SwappedTwoLabelItem, SwappedTwoLabelItem.SwappedTwoLabelViewHolder> implements b.g.a.h {
    /**
     * One stateless factory is shared by every SwappedTwoLabelItem.
     */
    private static final b.g.a.c.d_2<? extends SwappedTwoLabelViewHolder> VIEW_HOLDER_FACTORY = new SwappedTwoLabelViewHolderFactory();
    private boolean expanded = false;
    public b.g.b.a.b_2 footerHolder;
    public b.g.b.a.b_2 descriptionHolder;
    private List<j> subItems;
    // filled by withName and shown in the first label
    public b.g.b.a.b_2 tagHolder;
    // filled by withTag
    public b.g.b.a.b_2 nameHolder;
    public String title;

    protected static class SwappedTwoLabelViewHolderFactory implements b.g.a.c.d_2<SwappedTwoLabelViewHolder> {
        @Override // b.g.a.c.d_2
        public SwappedTwoLabelViewHolder a(View v) {
            return new SwappedTwoLabelViewHolder(v);
        }
    }

    /**
     * list_item_two_lable must use text1 and text2; findViewById returns null for a missing id.
     */
    protected static class SwappedTwoLabelViewHolder extends RecyclerView.x {
        private TextView descriptionView;
        private TextView nameView;
        private View view;

        private SwappedTwoLabelViewHolder(View view) {
            super(view);
            this.view = view;
            this.nameView = (TextView) view.findViewById(android.R.id.text1);
            this.descriptionView = (TextView) view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public int a() {
        return  R.layout.list_item_two_lable;
    }



    public SwappedTwoLabelItem withDescription(String description) {
        this.descriptionHolder = new b.g.b.a.b_2(description);
        return this;
    }

    public void a(SwappedTwoLabelViewHolder viewHolder) {
        super.a(viewHolder);
        Context ctx = viewHolder.b_4.getContext();
        b.g.b.b.b_2.a(viewHolder.view, b.g.a.c.b_2.a(ctx, ctx.getResources().getColor(R.color.colorTertiary), true));
        // Reading tagHolder puts the withName value in text1; nameHolder, set by withTag, is not
        // bound here.
        b.g.b.a.b_2.a(this.tagHolder, viewHolder.nameView);
        b.g.b.a.b_2.b(this.descriptionHolder, viewHolder.descriptionView);
    }

    public SwappedTwoLabelItem withFooter(String footer) {
        this.footerHolder = new b.g.b.a.b_2(footer);
        return this;
    }

    public SwappedTwoLabelItem setExpanded(boolean expanded) {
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

    public SwappedTwoLabelItem withName(String name) {
        this.tagHolder = new b.g.b.a.b_2(name);
        return this;
    }

    public SwappedTwoLabelItem withTag(String tagText) {
        this.nameHolder = new b.g.b.a.b_2(tagText);
        return this;
    }

    @Override
    public List<j> e() {
        return this.subItems;
    }

    /**
     * Same id as TwoLabelItem, which uses the same layout.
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
    public b.g.a.c.d_2<? extends SwappedTwoLabelViewHolder> j() { return VIEW_HOLDER_FACTORY; }
}
