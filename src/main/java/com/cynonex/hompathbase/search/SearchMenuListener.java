/*
 * Popup-menu handler for choosing the search filter. It writes the chosen item's title into the
 * fragment's filter label and stores the item id as the label's tag, then runs the current query
 * again under that filter through the fragment's SearchTask. On devices not locked to portrait, it
 * first swaps an empty fragment into the result pane so the old results are gone while the new
 * search runs.
 */
package com.cynonex.hompathbase.search;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.cynonex.hompath.R;

class SearchMenuListener implements PopupMenu.OnMenuItemClickListener {
    final FilterMenuClickListener host;

    SearchMenuListener(FilterMenuClickListener display) {
        host = display;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        host.fragment.filterLabel.setText(menuItem.getTitle());
        host.fragment.filterLabel.setTag(menuItem.getItemId());
        if (!TextUtils.isEmpty(host.fragment.currentQuery)) {
            if (!host.fragment.getResources().getBoolean(R.bool.portrait_only)) {
                FragmentTransaction fragmentTransaction = host.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.search_result_fragment, new android.support.v4.app.Fragment());
                fragmentTransaction.commit();
            }
            // The task receives the item id as a decimal string first and the query second.
            host.fragment.new SearchTask().execute("" + menuItem.getItemId(), host.fragment.currentQuery);
        } else {
            // With no query, the label still changes to the new filter; only the search is
            // skipped.
            Toast.makeText(host.fragment.getActivity(), "Please enter search text first", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
