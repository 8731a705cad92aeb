/*
 * Spinner listener that maps the chosen FilterItem's category to one of the panel's sectionData
 * texts and its paired header list, then hands both to showResults. Category names are compared
 * without regard to case.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;
import android.widget.AdapterView;

import app.license.ResultHolder;

import com.cynonex.hompathbase.remedy.filter.FilterItem;

import java.util.ArrayList;

/**
 * Loads the section chosen in the filter spinner
 */
class FilterSelectionListener implements
        AdapterView.OnItemSelectedListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    FilterSelectionListener(RemedyFragment2 panel) {this.panel = panel;}

    private void resetFilter(String key)
    {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        FilterItem data = (FilterItem) adapterView.getItemAtPosition(position);
        ResultHolder option;
        String text;
        ArrayList<String> headers;
        // Keynote pairs primaryText with primaryList, Relations pairs secondaryText with
        // tertiaryList, and Properties pairs tertiaryText with quaternaryList, so the text and
        // list names do not line up one to one.
        if (data.category.equalsIgnoreCase("Keynote"))
        {
            option = panel.sectionData;
            text = option.primaryText;
            headers = option.primaryList;
        }
        else if (data.category.equalsIgnoreCase("Relations"))
        {
            option = panel.sectionData;
            text = option.secondaryText;
            headers = option.tertiaryList;
        }
        else if (data.category.equalsIgnoreCase("Properties"))
        {
            option = panel.sectionData;
            text = option.tertiaryText;
            headers = option.quaternaryList;
        } else
            return;
        panel.showResults(text,headers);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
        resetFilter("");
    }
}
