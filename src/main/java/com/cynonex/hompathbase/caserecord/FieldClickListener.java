/*
 * Opens ThermalFragment's popup menu when one of its seventeen choice fields is clicked; clicks on
 * any other view are ignored.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

import com.cynonex.hompath.R;

class FieldClickListener implements View.OnClickListener {

  final ThermalFragment owner;

  FieldClickListener(ThermalFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {

    // The same ids are listed in FieldFocusListener, so a field added here must also be added
    // there for the menu to open on focus as well as on click.
    switch (v.getId()) {

      case R.id.edt_ac_summer:
      case R.id.edt_ac_winter:
      case R.id.edt_ac_rainy:
      case R.id.edt_fan_summer:
      case R.id.edt_fan_winter:
      case R.id.edt_fan_rainy:
      case R.id.edt_covering_summer:
      case R.id.edt_covering_winter:
      case R.id.edt_covering_rainy:
      case R.id.edt_bath_summer:
      case R.id.edt_bath_winter:
      case R.id.edt_bath_rainy:
      case R.id.edt_Food:
      case R.id.edt_drinks:
      case R.id.edt_weather:
      case R.id.aggravation:
      case R.id.amelioration: {
        owner.showPopupMenu(v);
        break;
      }
    }
  }
}
