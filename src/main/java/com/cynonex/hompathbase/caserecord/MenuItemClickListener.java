/*
 * Writes the chosen popup item into the field the menu was opened on, then has ThermalFragment
 * recompute, so the computation sees the new text. popupTarget must be a MaterialEditText, and
 * returning true marks the click as handled.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.rengwuxian.materialedittext.MaterialEditText;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

  final ThermalFragment owner;
  final View view;

  MenuItemClickListener(ThermalFragment owner, View popupTarget) {
    this.owner = owner;
    this.view = popupTarget;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    ((MaterialEditText) view).setText(item.toString());
    owner.computeThermal();
    return true;
  }
}
