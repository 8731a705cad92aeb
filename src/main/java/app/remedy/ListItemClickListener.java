package app.remedy;

import android.view.View;

import com.cynonex.hompathbase.temp.items2.SwappedTwoLabelItem;

/**
 * Only SwappedTwoLabelItem clicks are reported, passing the name, footer and tag values in that
 * order. Clicks are ignored when the fragment has no listener.
 */
class ListItemClickListener implements b.g.a.e_2.c_2<b.g.a.j> {

    final SearchFragment fragment;

    ListItemClickListener(SearchFragment _fragment){
        this.fragment = _fragment;
    }

    @Override
    public boolean a(View view, b.g.a.f_2<b.g.a.j> jadapter, b.g.a.j item, int position) {
        if (item instanceof SwappedTwoLabelItem) {
            SwappedTwoLabelItem twolabelitem = (SwappedTwoLabelItem) item;
            if (fragment.listener != null) {
                fragment.listener.onItemChosen(twolabelitem.nameHolder
                                .a(), twolabelitem.footerHolder.a(),
                        twolabelitem.tagHolder.a());
            }
        }
        return false;
    }
}
