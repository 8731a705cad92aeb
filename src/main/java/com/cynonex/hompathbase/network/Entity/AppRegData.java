/*
 * Wraps a single AppData in a field that stays null until assigned.
 */
package com.cynonex.hompathbase.network.Entity;

public class AppRegData {
    public AppData appRegData ;
}
