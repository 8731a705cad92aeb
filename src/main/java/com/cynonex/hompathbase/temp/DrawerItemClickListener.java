/*
 * Drawer item callback for NavigationDrawerFragment. A tap on any item, whatever its view or
 * position, only closes the fragment's drawer, and a long press does nothing.
 */
package com.cynonex.hompathbase.temp;

import android.view.View;

class DrawerItemClickListener implements NavigationDrawerFragment.OnDrawerItemClickListener {
    final NavigationDrawerFragment fragment;

    @Override // com.cynonex.hompathbase.temp.NavigationDrawerFragment.OnDrawerItemClickListener
    public void onItemLongClick(View view, int i) {
    }

    DrawerItemClickListener(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override // com.cynonex.hompathbase.temp.NavigationDrawerFragment.OnDrawerItemClickListener
    public void onItemClick(View view, int i) {
        NavigationDrawerFragment navigationDrawerFragment = this.fragment;
        // closeDrawer is handed the drawer's own view, which the fragment keeps as drawerView, on
        // the drawerLayout it also owns.
        navigationDrawerFragment.drawerLayout.closeDrawer(this.fragment.drawerView);
    }
}
