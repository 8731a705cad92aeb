package com.cynonex.hompathbase.search;

import android.support.v4.app.H;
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
        // The tag keeps the chosen item id next to the shown title.
        host.fragment.selectedLabel.setText(menuItem.getTitle());
        host.fragment.selectedLabel.setTag(menuItem.getItemId());
        // With no search text, the label still changes but no search runs. Only a toast is shown.
        if (!TextUtils.isEmpty(host.fragment.searchText)) {
            // This extra step runs only when portrait_only is false.
            if (!host.fragment.v().getBoolean(R.bool.portrait_only)) {
                H fragmentTransaction = host.fragment.d().f().a();
                fragmentTransaction.b(R.id.search_result_fragment, new android.support.v4.app.m());
                fragmentTransaction.a();
            }
            // The menu item id is passed as text, ahead of the search text.
            host.fragment.new SearchTask().execute("" + menuItem.getItemId(), host.fragment.searchText);
        } else {
            Toast.makeText(host.fragment.d(), "Please enter search text first", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
