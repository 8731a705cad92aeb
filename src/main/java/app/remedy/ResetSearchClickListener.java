/*
 * Clears the author filter. It hides the filter bar, blanks the repository's title and subtitle,
 * and refills the adapter with categories from R.array.liblist with a null author id, which undoes
 * ChapterItemClickListener's selection.
 */
package app.remedy;

import android.view.View;

import com.cynonex.hompath.R;

class ResetSearchClickListener implements View.OnClickListener {
    final SearchFragment fragment;
    ResetSearchClickListener(SearchFragment _fragment){
        this.fragment = _fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.authorFilterLayout.setVisibility(View.GONE);
        fragment.itemRepository.title = "";
        fragment.itemRepository.subtitle = "";
        fragment.adapter.clear();
        fragment.adapter.add(fragment.itemRepository.getCategories(fragment.getResources()
                .getStringArray(R.array.liblist), null, true));
        fragment.adapter.notifyAdapterDataSetChanged();
    }
}
