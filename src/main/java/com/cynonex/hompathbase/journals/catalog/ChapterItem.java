package com.cynonex.hompathbase.journals.catalog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import b.g.a.h;
import b.g.a.j;

import b.g.a.c.d_2;

import app.view.b_2;

import com.cynonex.hompath.R;

import java.util.List;

/**
 * A list item for a single chapter of a book.
 */
public class ChapterItem extends b.g.a.b.a_2<ChapterItem, ChapterItem.ChapterViewHolder> implements h {

    /**
     * One stateless factory is shared by every instance.
     */
    private static final d_2<? extends ChapterViewHolder> factory = new ChapterViewHolderFactory();
    /**
     * the title of the item
     */
    public b_2 title;

    public b_2 startIndex;
    public b_2 fileName;
    public b_2 chapterId;

    /**
     * defines the initial selected state
     */
    private boolean selected = false;

    /**
     * a List of SubItems which get displayed, when this item is expanded
     */
    private List<j> subItems;

    /**
     * defines the layout which will be used for this item in the list
     *
     * @return the layout for this item
     */
    @Override
    public int a() {
        return R.layout.list_item_two_lable;
    }

    /**
     * @param value
     * @return this item
     */
    public ChapterItem setFileName(String value) {
        this.fileName = new b_2(value);
        return this;
    }

    /**
     * binds the data of this item onto the viewHolder
     *
     * @param vh
     */
    @Override
    public void a(ChapterViewHolder vh) {
        super.a(vh);

        //set the background and the text for the name
        Context context = vh.itemView.getContext();
        // The background is reapplied on every bind since holders are recycled. Only the title is
        // shown; start index, file name and chapter id are stored but not bound.
        b.g.b.b.b_2.a(vh.view, b.g.a.c.b_2.a(context, context.getResources().getColor(R.color.colorTertiary), true));
        b_2.a(title, vh.titleView);
    }

    public ChapterItem setChapterId(String value) {
        this.chapterId = new b_2(value);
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
    public Object b(boolean selected1) {
        // The selection flag passed in by the adapter is kept in selected and read back by i().
        this.setSelected(selected1);
        return this;
    }

    /**
     * @param value
     * @return this item
     */
    public ChapterItem setTitle(String value) {
        this.title = new b_2(value);
        return this;
    }

    public ChapterItem setStartIndex(String value) {
        this.startIndex = new b_2(value);
        return this;
    }

    /**
     * @return the subItems of this item
     */
    @Override
    public List<j> e() {
        // subItems is never assigned in this class, so this always returns null.
        return this.subItems;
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
    public boolean h() {
        // Chapters are leaves and never expand.
        return false;
    }

    /**
     * @return the current state of this item
     */
    @Override
    public boolean i() {
        return this.selected;
    }

    /**
     * @return the viewHolderFactory implementation for this item
     */
    @Override
    public d_2<? extends ChapterViewHolder> j() {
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
    protected static class ChapterViewHolderFactory implements d_2<ChapterViewHolder> {
        @Override
        public ChapterViewHolder a(View v) {
            return new ChapterViewHolder(v);
        }
    }
}
