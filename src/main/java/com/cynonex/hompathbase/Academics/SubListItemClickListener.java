/*
 * Turns a tapped row of SubListFragment into a host callback. The owner's type picks the method
 * and which columns are read from the row's map. For the three question-list types, the favorites
 * flag also picks the code that is passed on.
 */
package com.cynonex.hompathbase.Academics;

import android.view.View;
import android.widget.AdapterView;

import app.session.ColumnNames;

import java.util.HashMap;

class SubListItemClickListener implements AdapterView.OnItemClickListener {
    final SubListFragment owner;

    SubListItemClickListener(SubListFragment owner) {
        this.owner = owner;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read as a HashMap keyed by column name; a missing key gives null.
        HashMap data = (HashMap) parent.getItemAtPosition(position);
        // Types not listed here do nothing on click.
        switch (owner.type) {
            case 110011:
                // Both title and argument come from the row's "text" column; 110012 below passes
                // "id" instead.
                owner.listener.onSelect(210007, (String)data.get("text"), (String)data.get("text"));
                break;
            case 110012:
                owner.listener.onSelect(210008, (String)data.get("text"), (String)data.get("id"));
                break;
            case 300000:
            case 300002:
            case 300003:
            case 300005:
                owner.listener.onSelectWithSection(owner.type, (String)data.get("title"), (String)data.get("fileName"),
                        (String)data.get("section"));
                break;
            case 300004:
                owner.listener.onSelectWithSection(owner.type, (String)data.get(ColumnNames.pioneersColumn),
                        (String)data.get(ColumnNames.fileNameColumn), "");
                break;
            case 310000:
                // Favorites mode sends 310011, otherwise 310001. QuestionListFragment.refresh acts
                // only on 310011.
                owner.listener.onOpenMcq(owner.favoritesOnly ? 310011 :
                        310001, (String)data.get("topic"), (String)data.get("id"));
                break;
            case 320000:
                owner.listener.onOpenTopic(owner.favoritesOnly ? 320011 :
                        320001, (String)data.get("topic"), (String)data.get("id"));
                break;
            case 330002:
                owner.listener.onOpenEssay(owner.favoritesOnly ? 330013 :
                        330003, (String)data.get("topic"), (String)data.get("id"));
                break;
        }
    }
}
