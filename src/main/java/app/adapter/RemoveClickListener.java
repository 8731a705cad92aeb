package app.adapter;

import android.view.View;

import app.session.FavoritesStore;

import java.util.HashMap;

class RemoveClickListener implements View.OnClickListener
{
    final SelectedRemedyAdapter adapter;

    RemoveClickListener(SelectedRemedyAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // The tag is the row map of the clicked entry.
        HashMap<String, String> map = (HashMap<String, String>) v.getTag();
        // The store is updated before the in-memory list, both by the whole map and by its "id"
        // value.
        FavoritesStore.removeEntry(map);
        FavoritesStore.deleteById(map.get("id"));
        // HashMap equality compares contents, so the first row with equal contents is removed,
        // from the rows shown and from the search's snapshot of all rows.
        adapter.items.remove(map);
        if (adapter.originalItems != null) adapter.originalItems.remove(map);
        adapter.notifyDataSetChanged();
    }
}
