package com.cynonex.hompathbase.repertorizationNew;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Remedy search of {@link RepertorizationSheet}: scrolls the remedy columns to the first remedy
 * whose name starts with the typed text (the header scrolls along).
 */
class SearchScrollListener implements TextWatcher {
    final RepertorizationSheet sheet;

    SearchScrollListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && sheet.lowerRemedyNames != null) {
            for (int i = 0; i < sheet.lowerRemedyNames.size(); i++) {
                if (sheet.lowerRemedyNames.get(i).startsWith(s.toString().toLowerCase())) {
                    // Remedy cells are 80 dp wide.
                    sheet.contentScroll.scrollTo(sheet.dpToPx(80) * i, 0);
                    break;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
