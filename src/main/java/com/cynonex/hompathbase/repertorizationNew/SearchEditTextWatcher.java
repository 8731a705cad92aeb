package com.cynonex.hompathbase.repertorizationNew;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Remedy search of {@link RepSheet}: moves the pager to the page holding the first remedy whose
 * name starts with the typed text.
 */
class SearchEditTextWatcher implements TextWatcher {
    final RepSheet sheet;

    SearchEditTextWatcher(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && sheet.sheetData != null && sheet.columnsPerPage > 0) {
            for (int c = 0; c < sheet.sheetData.getNumberOfColumns(); c++) {
                if (sheet.sheetData.getCell(0, c).toLowerCase().startsWith(s.toString().toLowerCase())) {
                    sheet.contentPager.setCurrentItem(c / sheet.columnsPerPage);
                    break;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
