package com.cynonex.hompathbase.covidcasesymptom;

import android.view.View;

import java.util.HashMap;

class ItemTagClickListener implements View.OnClickListener
{
    final DiseaseRubricsFragment.RubricAdapter.RubricViewHolder rowHolder;
    final DiseaseRubricsFragment.RubricAdapter holder;

    ItemTagClickListener(DiseaseRubricsFragment.RubricAdapter holder, DiseaseRubricsFragment.RubricAdapter.RubricViewHolder rowHolder) {
        this.holder = holder;
        this.rowHolder = rowHolder;
    }

    /**
     * Passes the data stored in the row's label tag to the adapter's listener.
     * @param view the clicked view
     */
    @Override
    public void onClick(View view) {
        // The label's tag must hold the row's map when the row is bound. The map is passed to the
        // adapter's listener unchanged.
        holder.listener.onMapClick((HashMap) rowHolder.label.getTag());
    }
}
