package app.remedy;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

import java.util.HashMap;

/**
 * Each chosen row map holds "text" (the author name) and "id". The author filter bar is shown and
 * the list is rebuilt from liblist, limited to that author id.
 */
class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;
    ChapterItemClickListener(SearchFragment _fragment) {
        this.fragment = _fragment;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.dialog.dismiss();
        HashMap<String, String> obj = (HashMap<String, String>) parent.getItemAtPosition(position);
        fragment.authorFilterLayout.setVisibility(View.VISIBLE);
        fragment.authorNameView.setText(obj.get("text"));
        fragment.libraryFilter.authorId = obj.get("id");
        fragment.libraryFilter.authorName = obj.get("text");
        fragment.adapter.m();
        fragment.adapter.b(fragment.libraryFilter.buildItems(fragment.v().getStringArray(R.array.liblist), fragment.libraryFilter.authorId, true));
        fragment.adapter.f();
    }
}
