/*
 * Callback through which a listener receives a selected position as an int.
 */
package com.cynonex.hompathbase.remedy.decoration;

public interface PositionListener {

    public void onPositionSelected(int position);

}
