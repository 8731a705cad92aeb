/*
 * Single no-argument callback that lets callers be notified through refresh().
 */
package com.cynonex.hompathbase.customcalendar.listeners;

public interface RefreshListener {
    public void refresh();
}
