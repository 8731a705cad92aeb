/*
 * Handles a pick in the author dialog. It closes the dialog and shows the author filter bar with
 * the chosen name. It stores the author's id as the repository subtitle and the name as its title,
 * then refills the adapter with categories from R.array.liblist, limited to that id.
 */
package app.remedy;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

import java.util.HashMap;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;
    ChapterItemClickListener(SearchFragment _fragment) {
        this.fragment = _fragment;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.dialog.dismiss();
        // Each row is read as a map with "id" and "text" keys; the unchecked cast depends on the
        // dialog's adapter holding such maps.
        HashMap<String, String> author = (HashMap<String, String>) parent.getItemAtPosition(position);
        fragment.authorFilterLayout.setVisibility(View.VISIBLE);
        fragment.authorNameView.setText(author.get("text"));
        fragment.itemRepository.subtitle = author.get("id");
        fragment.itemRepository.title = author.get("text");
        fragment.adapter.clear();
        fragment.adapter.add(fragment.itemRepository.getCategories(fragment.getResources().getStringArray(R.array.liblist), fragment.itemRepository.subtitle, true));
        fragment.adapter.notifyAdapterDataSetChanged();
    }
}
