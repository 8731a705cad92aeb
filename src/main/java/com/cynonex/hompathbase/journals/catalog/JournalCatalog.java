/*
 * Builds and caches the book-and-chapter tree for the catalog list from a HompathDataStore.
 * loadBooks reads book rows, then each book's chapters, optionally filtered by a token. It wraps
 * them as ExpandableBookItem entries holding ChapterItem sub items and keeps the list until a
 * reset. search runs over that cached list, so loadBooks must have run first. It returns fresh
 * book items that share the matching chapter objects.
 */
package com.cynonex.hompathbase.journals.catalog;

import android.content.Context;

import app.license.HompathDataStore;

import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class JournalCatalog {

    public String query = "";
    /**
     * Null until the first loadBooks call and again after a reset; search iterates it directly.
     */
    private ArrayList<IItem> items;
    private HompathDataStore database;
    static JournalCatalog instance;

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static JournalCatalog getInstance(Context context) {
        if (instance == null) {
            instance = new JournalCatalog(context);
        }
        return instance;
    }

    public JournalCatalog(Context context) {
        this.database = new HompathDataStore(context);
    }

    /**
     * Builds new book items from the loaded books, keeping only the chapters whose title contains the token.
     */
    public ArrayList<IItem> search(String token) {
        ArrayList<IItem> result = new ArrayList<>();
        for(IItem item:items){
            if(item instanceof ExpandableBookItem) {
                ExpandableBookItem bookItemResult = new ExpandableBookItem();
                List<IItem> chapters = new LinkedList<>();
                ExpandableBookItem bookItem = (ExpandableBookItem) item;
                // Sub items are cast to ChapterItem; loadBooks only adds books whose list is
                // non-empty and filled with chapters.
                List<ChapterItem>chapterItems=(List<ChapterItem>) (List) bookItem.getSubItems();
                for(ChapterItem chapter:chapterItems){
                    // The match is case-sensitive, and an empty token matches every chapter.
                    if(chapter.title.toString().contains(token))
                            chapters.add(chapter);
                }
                if(!chapters.isEmpty()){
                    // The count comes from matches only, for example bookName "Repertory" with 2
                    // hits gives "Repertory (2)".
                    bookItemResult.setTitle(bookItem.bookName.toString()+" ("+chapters.size()+")");
                    bookItemResult.withSubItems(chapters);
                    result.add(bookItemResult);
                }
            }
        }
        return result;
    }

    /**
     * Loads the books with their chapters, optionally filtered by token, and caches them until reset.
     * The chapters of books 11, 12 and 13 are merged into the book listed before them.
     */
    public ArrayList<IItem> loadBooks(String token, boolean reset) {
        // These three values carry over between rows so that a merged row adds to the previous
        // book.
        ExpandableBookItem bookItem = null;
        boolean append = false;
        List<IItem> subItems = null;
        if (reset) {
            if (items != null) {
                items.clear();
                items = null;
            }
        }
        if (items == null) {
            ArrayList<HashMap<String, String>> result = this.database.fetchRecords(131000, new String[]{"1"});
            items = new ArrayList<>();
            for (HashMap<String, String> item : result) {
                // Any other id starts a new book and a new chapter list; ids 11, 12 and 13 keep
                // the current ones.
                if ((!item.get("id").equals("11")) && (!item.get("id").equals("12")) && (!item.get("id").equals("13"))) {
                    append = true;
                    bookItem = new ExpandableBookItem();
                    subItems = new LinkedList<>();
                } else {
                    if (bookItem == null) {
                        bookItem = new ExpandableBookItem();
                    }
                }
                ArrayList<HashMap<String, String>> chapters;
                // With a token, the chapter query receives the book id and the token; without one,
                // only the id.
                if(token!=null)
                    chapters = this.database.fetchRecords(131110, new String[]{item.get("id"), token});
                else
                    chapters = this.database.fetchRecords(131100, new String[]{item.get("id")});
                for (HashMap<String, String> chapter : chapters) {
                    ChapterItem chapterItem = new ChapterItem();
                    chapterItem.setTitle(chapter.get("chapterName"));
                    chapterItem.setChapterId(chapter.get("id"));
                    chapterItem.setStartIndex(chapter.get("startIndex"));
                    // Each chapter keeps the file name of the row it was fetched for, even when
                    // merged into another book.
                    chapterItem.setFileName(item.get("fileName"));
                    subItems.add(chapterItem);
                }
                // A book is added once, on its first row with chapters. For example, row 10 with 4
                // chapters adds "B10 (4)". Row 11 with 2 more then takes the else branch, and the
                // shared list makes it "B11 (6)".
                if (!subItems.isEmpty() && append) {
                    bookItem.setTitle(item.get("bookName")+" ("+subItems.size()+")");
                    bookItem.withSubItems(subItems);
                    bookItem.setBookName(item.get("bookName"));
                    items.add(bookItem);
                    append = false;
                } else {
                    bookItem.setTitle(item.get("bookName")+" ("+subItems.size()+")");
                    bookItem.withSubItems(subItems);
                    bookItem.setBookName(item.get("bookName"));
                }
            }
        }
        return items;
    }

}
