package com.cynonex.hompathbase.search.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.license.RemoteQueryStore;

import b.g.a.h;
import b.g.a.j;
import b.g.a.c.d_2;

import com.cynonex.hompath.R;

import java.util.HashMap;
import java.util.List;

/**
 * One search hit. Its book, chapter and topic texts are not supplied by the caller; they are
 * fetched again on every bind.
 */
public  class SearchItem extends b.g.a.b.a_2<SearchItem, SearchItem.ViewHolder>  implements h{

    /**
     * Only the search word is set here. sectionId, rubricId and remedyId must be set before
     * binding, because binding reads all three.
     */
    public SearchItem(String searchWord) {
        this.searchWord = searchWord;
    }

    public String searchWord;
    public b.g.b.a.b_2 searchKey;
    public b.g.b.a.b_2 sectionId;
    public b.g.b.a.b_2 rubricId;
    public b.g.b.a.b_2 remedyId;
    public b.g.b.a.b_2 bookName;
    public b.g.b.a.b_2 chapterName;
    public b.g.b.a.b_2 topic;
    public b.g.b.a.b_2 itemId;
    public b.g.b.a.b_2 fileId;
    /**
     * A single factory is shared by every item, since it holds no state.
     */
    private static final d_2<? extends ViewHolder> FACTORY = new ViewHolderFactory();
    private boolean selected = false;
    private List<j> subItems;

    @Override
    public int a() {
        return R.layout.search_item;
    }

    /**
     * Ids are stored as text, so 42 is kept as "42".
     */
    public SearchItem setSectionId(int sectionId) {
        this.sectionId = new b.g.b.a.b_2(""+sectionId);
        return this;
    }
    public SearchItem setSearchKey(String searchKey) {
        this.searchKey = new b.g.b.a.b_2(searchKey);
        return this;
    }


    /**
     * The base binding runs first. Then the row background is set and a new RemoteQueryStore is
     * queried, which repeats on every bind.
     */
    @Override
    public void a(ViewHolder viewHolder) {
        super.a(viewHolder);
        final Context ctx = viewHolder.b_4.getContext();
        b.g.b.b.b_2.a(viewHolder.itemView, b.g.a.c.b_2.a(ctx, ctx.getResources().getColor(R.color.colorTertiary), true));
        RemoteQueryStore dataSource = new RemoteQueryStore(ctx);
        // The record is keyed by the search word plus the three ids. Its bookName, chapterName,
        // topic, id and fileId replace any values set earlier.
        HashMap<String, String> rubricMap = dataSource.fetchRecord(1300021, new String[]{this.searchWord, this.sectionId.a(), this.rubricId.a(), this.remedyId.a()});
        this.setBookName(rubricMap.get("bookName"));
        this.setChapterName(rubricMap.get("chapterName"));
        this.setTopic(rubricMap.get("topic"));
        this.setItemId(rubricMap.get("id"));
        this.setFileId(rubricMap.get("fileId"));

        b.g.b.a.b_2.a(this.bookName, viewHolder.bookNameView);
        b.g.b.a.b_2.b(this.chapterName, viewHolder.chapterNameView);
        b.g.b.a.b_2.b(this.topic, viewHolder.topicView);
    }

    /**
     * The unique item identifier
     */
    @Override
    public int getType() {
        return R.id.fastadapter_sample_item_id;
    }

    public SearchItem setRubricId(int rubricId) {
        this.rubricId = new b.g.b.a.b_2(""+rubricId);
        return this;
    }

    public SearchItem setBookName(String bookName) {
        this.bookName = new b.g.b.a.b_2(bookName);
        return this;
    }

    public SearchItem setSelectedState(boolean selected){
        this.selected =  selected;
        return this;
    }

    /**
     * Only the flag read back by i() changes here; the bound view is left untouched.
     */
    @Override
    public Object b(boolean selection){
        this.setSelectedState(selection);
        return this;
    }

    @Override
    public List<j> e() {
        return subItems;
    }

    public SearchItem setRemedyId(int remedyId) {
        this.remedyId = new b.g.b.a.b_2(""+remedyId);
        return this;
    }

    public SearchItem setItemId(String itemId) {
        this.itemId = new b.g.b.a.b_2(itemId);
        return this;
    }

    public SearchItem setChapterName(String chapterName) {
        this.chapterName = new b.g.b.a.b_2(chapterName);
        return this;
    }
    public SearchItem setFileId(String fileId) {
        this.fileId = new b.g.b.a.b_2(fileId);
        return this;
    }

    /**
     * a specific ViewHolder to optimize performance
     */
    protected static class ViewHolder extends RecyclerView.x {
        private TextView bookNameView,chapterNameView,topicView;
        private View itemView;

        /**
         * The three text views are looked up once, so binding does not repeat findViewById.
         */
        private ViewHolder(View view) {
            super(view);
            itemView =view;
            bookNameView = (TextView) view.findViewById(R.id.txt_book_name);
            chapterNameView = (TextView) view.findViewById(R.id.txt_remedy_name);
            topicView = (TextView) view.findViewById(R.id.txt_topic_name);
        }
    }
    public SearchItem setTopic(String topic) {
        this.topic = new b.g.b.a.b_2(topic);
        return this;
    }

    /**
     * our ItemFactory implementation.
     * This is required to have an easy way for mapping the ViewHolder to the given Item
     */
    protected static class ViewHolderFactory implements d_2<ViewHolder> {
        @Override
        public ViewHolder a(View v) {
            return new ViewHolder(v);
        }
    }

    @Override
    public d_2<? extends ViewHolder> j() {
        return FACTORY;
    }

    @Override
    public boolean h() {
        return false;
    }
    /**
     * whether this item is selected
     */
    @Override
    public boolean i() {
        return selected;
    }
}
