/*
 * Forwards a click on a SwappedTwoLabelItem row to the search fragment's listener, passing the
 * texts of its name, footer and tag views in that order. Items of any other type are ignored.
 */
package app.remedy;

import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import com.cynonex.hompathbase.temp.items2.SwappedTwoLabelItem;

class ListItemClickListener implements FastAdapter.OnClickListener<IItem> {

    final SearchFragment fragment;

    ListItemClickListener(SearchFragment _fragment){
        this.fragment = _fragment;
    }

    @Override
    public boolean onClick(View view, IAdapter<IItem> adapter, IItem item, int position) {
        if (item instanceof SwappedTwoLabelItem) {
            SwappedTwoLabelItem twolabelitem = (SwappedTwoLabelItem) item;
            // With no listener attached, the click has no effect.
            if (fragment.listener != null) {
                fragment.listener.onItemChosen(twolabelitem.nameHolder
                                .getText().toString(), twolabelitem.footerHolder.getText().toString(),
                        twolabelitem.tagHolder.getText().toString());
            }
        }
        // Returning false reports the click as not consumed, so FastAdapter's other click handling
        // still runs.
        return false;
    }
}
