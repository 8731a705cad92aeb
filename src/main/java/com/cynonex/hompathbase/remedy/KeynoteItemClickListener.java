/*
 * When a list row is tapped, loads the content for that row's title and shows it as a section with
 * the loader's section ids; on portrait-only layouts the optional panel is hidden and the option
 * panel shown first.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

import java.util.HashMap;

class KeynoteItemClickListener implements AdapterView.OnItemClickListener {
    final RemedyFragment fragment;
    KeynoteItemClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
        String title = map.get(fragment.labels[0]);
        String html = fragment.remedyLoader.loadContent(225000, new String[] { title });
        if (fragment.getResources().getBoolean(R.bool.portrait_only)) {
            fragment.optionalPanel.setVisibility(View.GONE);
            fragment.optionPanel.setVisibility(View.VISIBLE);
        }
        fragment.loadSection(html, fragment.remedyLoader.sectionIds);
    }
}
