/*
 * Passes the row map, stored as the clicked view's plain tag when the row is bound, to the
 * listener's onItemClick.
 */
package app.ui.symptom;

import android.view.View;

import java.util.HashMap;

class ItemClickListener implements View.OnClickListener {
    final SymptomAdapter.ItemViewHolder holder;
    final SymptomAdapter.SymptomListener listener ;

    ItemClickListener(SymptomAdapter.ItemViewHolder holder, SymptomAdapter.SymptomListener listener) {
        this.holder = holder ;
        this.listener = listener ;
    }

    @Override
    public void onClick(View v) // Overridden method
    {
        listener.onItemClick(((HashMap< String, String > )v.getTag())) ;
    }
}
