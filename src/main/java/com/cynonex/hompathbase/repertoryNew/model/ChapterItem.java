package com.cynonex.hompathbase.repertoryNew.model;

/**
 * One entry of the repertory and chapter spinners: a repertory or chapter id (code) and its title;
 * header entries are shown as dividers and cannot be selected. The spinners keep no selection
 * mark, count or tag per entry, so those arguments are not stored.
 */
public class ChapterItem {
    public final boolean isHeader;
    public final String code;
    public final String title;

    public ChapterItem(boolean isHeader, String code, String title, boolean selected, String countText, String tag) {
        this.isHeader = isHeader;
        this.code = code;
        this.title = title;
    }
}
