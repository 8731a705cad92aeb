/*
 * Shows content for a tapped search result in a RemedyInfoFragment. The row's value under the
 * owner's first column name is sent alone to remedyRepository.loadContent as request 225000, and
 * the returned HTML is shown through the owner's showHtml.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final RemedyInfoFragment owner;

    SearchResultClickListener(final RemedyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position,
                            final long id) {
        @SuppressWarnings("unchecked") final HashMap<String, String> hashMap = (HashMap<String, String>) adapterView.getItemAtPosition(position);

        final String index = hashMap.get(this.owner.columnNames[0]);

        final String html = this.owner.remedyRepository.loadContent(225000, new String[]{index });
        this.owner.showHtml(html);
    }
}
