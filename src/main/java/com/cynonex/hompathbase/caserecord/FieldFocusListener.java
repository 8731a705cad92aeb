/*
 * Opens ThermalFragment's popup menu when one of its seventeen choice fields gains focus, so the
 * menu appears on focus as well as on click through FieldClickListener.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

import com.cynonex.hompath.R;

class FieldFocusListener implements View.OnFocusChangeListener {

  final ThermalFragment owner;

  FieldFocusListener(ThermalFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Losing focus does nothing; only gaining it opens the menu. The id list must stay in step
    // with FieldClickListener's.
    if (hasFocus) {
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
}
