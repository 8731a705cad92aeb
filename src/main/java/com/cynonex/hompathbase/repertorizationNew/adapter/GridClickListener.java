/*
 * Handles taps on grid cells by reading the String tag that GridAdapter put on the label. An R-
 * tag calls onRemedySelected with the label text and the second dash-separated piece. An S- tag
 * calls onSymptomSelected with that piece parsed as an int.
 */
package com.cynonex.hompathbase.repertorizationNew.adapter;

import android.view.View;
import android.widget.TextView;

class GridClickListener implements View.OnClickListener
{

    final GridAdapter.GridHolder holder;
    final GridAdapter.GridSelectionListener listener;
    GridClickListener(GridAdapter.GridHolder holder, GridAdapter.GridSelectionListener listener)
    {
        this.holder = holder;
        this.listener = listener;
    }
    @Override
    public void onClick(View v)
    {
        // Untagged cells, such as blank or value cells, do nothing on tap.
        if(v.getTag() != null)
        {
            String value = (String) v.getTag();
            if(value.startsWith("R-"))
            {
                listener.onRemedySelected(((TextView) v).getText().toString(), value.split("-")[1]);
            }
            else if(value.startsWith("S-"))
            {
                listener.onSymptomSelected(Integer.parseInt(value.split("-")[1]));
            }
        }
    }
}
