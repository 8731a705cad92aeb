/*
 * Forwards a click on the footer label to the adapter listener's onMoreClick, whichever view was
 * clicked.
 */
package app.ui.symptom;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final SymptomAdapter.FooterViewHolder holder;
    final SymptomAdapter.SymptomListener listener ;

    FooterClickListener(SymptomAdapter.FooterViewHolder holder, SymptomAdapter.SymptomListener listener) {
        this.holder = holder ;
        this.listener = listener ;
    }

    @Override
    public void onClick(View v)  // Overridden method
    {
        listener.onMoreClick();
    }
}
