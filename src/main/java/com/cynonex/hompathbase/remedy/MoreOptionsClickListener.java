package com.cynonex.hompathbase.remedy;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.cynonex.hompath.R;

import java.util.HashMap;

class MoreOptionsClickListener implements View.OnClickListener {
    final RemedyFragment activity;

    MoreOptionsClickListener(final RemedyFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(activity.getActivity(), activity.moreOptionsIcon);
        popup.getMenuInflater().inflate(R.menu.remedy_more_opt, popup.getMenu());
        // The record is fetched on every click; "id" is then added so the map can be compared with
        // the entries in FavoritesStore.favorites.
        final HashMap remedyParams = activity.remedyDatabase.fetchRecord(220000, new String[]{activity.remedyName});
        remedyParams.put("id", activity.remedyName);
        if (app.session.FavoritesStore.favorites.containsValue(remedyParams))
            popup.getMenu().getItem(0).setChecked(true);
        popup.setOnMenuItemClickListener(new RemedyMenuItemClickListener(this, remedyParams));
        popup.show();
    }
}
