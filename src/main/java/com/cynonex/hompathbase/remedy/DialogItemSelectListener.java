package com.cynonex.hompathbase.remedy;

import android.view.View;

import b.g.a.e_2;
import b.g.a.f_2;
import b.g.a.j;

import com.cynonex.hompathbase.temp.items2.SwappedTwoLabelItem;

class DialogItemSelectListener implements e_2.c_2<j> {
    final RemedyListFragment2 host;
    DialogItemSelectListener(RemedyListFragment2 host_) {
        host = host_;
    }

    @Override
    public boolean a(View view, f_2<j> adapter, j item, int position) {
        // The position is stored first. The listener then gets footer, tag and description text in
        // that order.
        host.repository.selectedPosition = position;
        SwappedTwoLabelItem pair = (SwappedTwoLabelItem) item;
        host.listener.onItemSelected(pair.footerHolder.getText(),
                pair.tagHolder.getText(), pair.descriptionHolder.getText());
        return false;
    }
}
