/*
 * Plain view holder for header views that also keeps a reference to the ItemAdapter that created
 * it.
 */
package com.cynonex.hompathbase.temp.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemHolder extends RecyclerView.ViewHolder {
    final ItemAdapter owner;

    ItemHolder(ItemAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }

}
