/*
 * Refreshes the match counter whenever a message arrives, using the fragment's current page index
 * and result count; page 2 of 5 shows " 2 of 5 Matches", while a count of zero or less shows "No
 * match found".
 */
package com.cynonex.hompathbase.remedy;

import android.os.Handler;
import android.os.Message;

class MatchCountHandler extends Handler {
    final RemedyFragment fragment;
    MatchCountHandler(RemedyFragment rf_) {
        super();
        fragment = rf_;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(fragment.searchResult > 0) {
            fragment.matchCountText
                    .setText(String
                            .format(" %d of %d Matches",
                                    fragment.pageIndex, fragment.searchResult));
        } else {
            fragment.matchCountText
                    .setText(String.format("No match found",
                            fragment.pageIndex, fragment.searchResult));
        }
    }
}
