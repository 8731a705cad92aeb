package com.cynonex.hompathbase.remedy.filter;

/**
 * One entry of a section spinner: the section's name.
 */
public class FilterItem {
    public String category;

    public FilterItem(String category) {
        this.category = category;
    }
}
