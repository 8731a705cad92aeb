/*
 * Handles the books grid by the icon id under itemKeys[2]. It opens SearchActivity for book
 * search, and JournalsActivity or JournalsSearchActivity for the two tresorie icons. For browse
 * books it clicks the host's library button rather than starting an activity.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.journals.JournalsActivity;
import com.cynonex.hompathbase.journals.JournalsSearchActivity;
import com.cynonex.hompathbase.search.SearchActivity;

import java.util.HashMap;

class BooksGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    BooksGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        int intValue = ((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue();
        // The nesting is inverted, so search_books is served by the outermost else near the end.
        if (intValue != R.drawable.search_books) {
            if (intValue != R.drawable.tresorie) {
                if (intValue != R.drawable.tresorie_search) {
                    // Browsing reuses MainActivity's libraryButton through performClick, so the
                    // fragment must be attached to a MainActivity or the cast throws. This path
                    // returns before startActivity.
                    if (intValue == R.drawable.browse_books) {
                        ((MainActivity) this.fragment.getActivity()).libraryButton.performClick();
                        return;
                    }
                    // Icons outside the four known ones fall through to a silent return.
                    return;
                }
                intent = new Intent(this.fragment.getActivity(), JournalsSearchActivity.class);
            } else {
                intent = new Intent(this.fragment.getActivity(), JournalsActivity.class);
            }
        } else {
            intent = new Intent(this.fragment.getActivity(), SearchActivity.class);
        }
        this.fragment.startActivity(intent);
    }
}
