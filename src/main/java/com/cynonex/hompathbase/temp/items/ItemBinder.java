/*
 * Header contract: getHeaderId gives a section id for each row position, and the other two header
 * methods create and fill a holder of type VH.
 */
package com.cynonex.hompathbase.temp.items;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface ItemBinder<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    // item count, supplied by the base adapter
    int getItemCount();
}
