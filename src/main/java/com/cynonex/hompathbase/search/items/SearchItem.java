/*
 * List item for one search result in a FastAdapter-backed RecyclerView. A caller builds it from a
 * search word and sets the section, rubric and remedy ids with chaining setters. bindView uses
 * those ids to look up the book, chapter and topic through a RemoteQueryStore record query and
 * writes them into the row's text views. The expansion state reported to the adapter is the same
 * flag as the item's selected state, and sub-items are kept exactly as they are given.
 */
package com.cynonex.hompathbase.search.items;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.license.RemoteQueryStore;

import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.utils.FastAdapterUIUtils;
import com.mikepenz.materialize.holder.StringHolder;
import com.mikepenz.materialize.util.UIUtils;

import com.cynonex.hompath.R;

import java.util.HashMap;
import java.util.List;

/**
 * Implements IExpandable so the adapter can ask this item for its sub-items and its expansion
 * state.
 */
public  class SearchItem extends AbstractItem<SearchItem, SearchItem.ViewHolder>  implements IExpandable<SearchItem, IItem>{

    public SearchItem(String searchWord) {
        this.searchWord = searchWord;
    }

    public String searchWord;
    /**
     * The ids are kept as StringHolder text so that bindView can pass them to the lookup as
     * strings.
     */
    public StringHolder searchKey;
    public StringHolder sectionId;
    public StringHolder rubricId;
    public StringHolder remedyId;
    /**
     * bookName, chapterName, topic, itemId and fileId are replaced from the lookup result on every
     * bind.
     */
    public StringHolder bookName;
    public StringHolder chapterName;
    public StringHolder topic;
    public StringHolder itemId;
    public StringHolder fileId;
    /**
     * One factory instance is shared by all items and returned by getFactory, so view holders are
     * built through ViewHolderFactory.
     */
    private static final com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends ViewHolder> FACTORY = new ViewHolderFactory();
    /**
     * This flag backs isExpanded; withIsExpanded and setSelectedState write it.
     */
    private boolean selected = false;
    private List<IItem> subItems;

    @Override
    public int getLayoutRes() {
        return R.layout.search_item;
    }

    /**
     * Stores the int as its decimal text, so 5 becomes "5"; setRubricId and setRemedyId work the
     * same way.
     */
    public SearchItem setSectionId(int sectionId) {
        this.sectionId = new StringHolder(""+sectionId);
        return this;
    }
    public SearchItem setSearchKey(String searchKey) {
        this.searchKey = new StringHolder(searchKey);
        return this;
    }


    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        super.bindView(viewHolder, payloads);
        final Context ctx = viewHolder.itemView.getContext();
        UIUtils.setBackground(viewHolder.itemView, FastAdapterUIUtils.getSelectableBackground(ctx, ctx.getResources().getColor(R.color.colorTertiary), true));
        RemoteQueryStore dataSource = new RemoteQueryStore(ctx);
        // Query 1300021 takes the search word followed by the section, rubric and remedy ids, in
        // that order.
        HashMap<String, String> rubricMap = dataSource.fetchRecord(1300021, new String[]{this.searchWord, this.sectionId.getText().toString(), this.rubricId.getText().toString(), this.remedyId.getText().toString()});
        this.setBookName(rubricMap.get("bookName"));
        this.setChapterName(rubricMap.get("chapterName"));
        this.setTopic(rubricMap.get("topic"));
        this.setItemId(rubricMap.get("id"));
        this.setFileId(rubricMap.get("fileId"));

        // The book name is always applied; chapter and topic use applyToOrHide, so a missing value
        // hides its view instead of showing blank text.
        StringHolder.applyTo(this.bookName, viewHolder.bookNameView);
        StringHolder.applyToOrHide(this.chapterName, viewHolder.chapterNameView);
        StringHolder.applyToOrHide(this.topic, viewHolder.topicView);
    }

    /**
     * The unique item identifier
     */
    @Override
    public int getType() {
        // Every SearchItem returns this same id, so the adapter treats all of them as one view
        // type.
        return R.id.fastadapter_sample_item_id;
    }

    public SearchItem setRubricId(int rubricId) {
        this.rubricId = new StringHolder(""+rubricId);
        return this;
    }

    public SearchItem setBookName(String bookName) {
        this.bookName = new StringHolder(bookName);
        return this;
    }

    public SearchItem setSelectedState(boolean selected){
        this.selected =  selected;
        return this;
    }

    /**
     * Only the flag read back by isExpanded() changes here; the bound view is left untouched.
     */
    @Override
    public SearchItem withIsExpanded(boolean selection){
        this.setSelectedState(selection);
        return this;
    }

    @Override
    public List<IItem> getSubItems() {
        return subItems;
    }

    @Override
    public SearchItem withSubItems(List<IItem> subItems) {
        this.subItems = subItems;
        return this;
    }

    public SearchItem setRemedyId(int remedyId) {
        this.remedyId = new StringHolder(""+remedyId);
        return this;
    }

    public SearchItem setItemId(String itemId) {
        this.itemId = new StringHolder(itemId);
        return this;
    }

    public SearchItem setChapterName(String chapterName) {
        this.chapterName = new StringHolder(chapterName);
        return this;
    }
    public SearchItem setFileId(String fileId) {
        this.fileId = new StringHolder(fileId);
        return this;
    }

    /**
     * a specific ViewHolder to optimize performance
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once for each holder; chapterNameView is bound to the
         * txt_remedy_name view.
         */
        private TextView bookNameView,chapterNameView,topicView;
        private View itemView;

        private ViewHolder(View view) {
            super(view);
            itemView =view;
            bookNameView = (TextView) view.findViewById(R.id.txt_book_name);
            chapterNameView = (TextView) view.findViewById(R.id.txt_remedy_name);
            topicView = (TextView) view.findViewById(R.id.txt_topic_name);
        }
    }
    public SearchItem setTopic(String topic) {
        this.topic = new StringHolder(topic);
        return this;
    }

    /**
     * our ItemFactory implementation.
     * This is required to have an easy way for mapping the ViewHolder to the given Item
     */
    protected static class ViewHolderFactory implements com.mikepenz.fastadapter.utils.ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder create(View v) {
            return new ViewHolder(v);
        }
    }

    @Override
    public com.mikepenz.fastadapter.utils.ViewHolderFactory<? extends ViewHolder> getFactory() {
        return FACTORY;
    }

    @Override
    public boolean isAutoExpanding() {
        // Returns false, so the item reports that it does not expand itself automatically.
        return false;
    }
    /**
     * whether this item is selected
     */
    @Override
    public boolean isExpanded() {
        return selected;
    }
}
