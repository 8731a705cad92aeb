/*
 * Forwards a tap on a symptom row to the listener with the tapped view and the label's current
 * text, which is the symptom text with count set by the latest bind.
 */
package com.cynonex.hompathbase.repertorizationNew.adapter;

import android.view.View;

class SymptomClickListener implements View.OnClickListener
{

    final SymptomAdapter.SymptomHolder holder;
    final SymptomAdapter.SymptomSelectionListener listener;

    SymptomClickListener(SymptomAdapter.SymptomHolder holder, SymptomAdapter.SymptomSelectionListener listener)
    {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {

        // With a null listener, taps do nothing.
        if(listener != null)
        {
            listener.onSymptomClick(v, holder.label.getText().toString());
        }
    }
}
