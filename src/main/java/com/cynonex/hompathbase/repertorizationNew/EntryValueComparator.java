package com.cynonex.hompathbase.repertorizationNew;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by value: numerically descending when the first value is
 * a number, otherwise by text ascending.
 */
class EntryValueComparator implements Comparator<Map.Entry> {

    @Override
    public int compare(Map.Entry obj1, Map.Entry obj2) {
        Integer val1;
        Integer val2;


        // Only obj1's value picks the mode, and isDigitsOnly is true for an empty string, hence
        // the check. In numeric mode obj2 must parse too, or NumberFormatException is thrown.
        // Example: "5" and "40" order as 40, then 5.
        if (TextUtils.isDigitsOnly(((Comparable) obj1.getValue()).toString()) &&
                !TextUtils.isEmpty(((Comparable) obj1.getValue()).toString())) {
            val1 = Integer.valueOf(((Comparable) obj1.getValue()).toString());
            val2 = Integer.valueOf(((Comparable) obj2.getValue()).toString());
            return val2.compareTo(val1);
        } else {
            return (((Comparable) obj1.getValue()).toString())
                    .compareTo(((Comparable) obj2.getValue()).toString());
        }
    }
}
