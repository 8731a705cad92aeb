/*
 * Passes the clicked view's tag to the ResultCallback as a HashMap of row values. A tag of another
 * type throws ClassCastException, and a null tag is passed on as null.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;

import com.cynonex.hompathbase.repertoryNew.ui.ResultCallback;

import java.util.HashMap;

class TagClickListener implements View.OnClickListener
{
    final RepertoryDetails details;
    final ResultCallback adapter;

    TagClickListener(RepertoryDetails details, ResultCallback adapter)
    {
        this.details = details;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        adapter.onResult((HashMap<String, String>) v.getTag());
    }
}
