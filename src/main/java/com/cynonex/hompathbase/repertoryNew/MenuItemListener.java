/*
 * Handles the RepertoryDetails toolbar menu. The two search items build a search popup, told apart
 * by the boolean argument, and show it below the action_search view. The internal search item
 * opens SearchActivity for a result, and the book view item starts the book view activity. Every
 * item, known or not, is reported as handled.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.PopupWindow;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.bookview.RepertoryBookViewFragmentActivity;
import com.cynonex.hompathbase.repertoryNew.model.ChapterItem;
import com.cynonex.hompathbase.searchview.SearchActivity;

class MenuItemListener implements Toolbar.OnMenuItemClickListener
{

    final RepertoryDetails details;
    MenuItemListener(RepertoryDetails details)
    {
        this.details = details;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Only the two popup cases reach the showAsDropDown call; every other case returns first.
        PopupWindow popup;
        switch (item.getItemId())
        {


            case R.id.menu_search_find:
                popup = details.createSearchPopup(false);
                break;

            case R.id.menu_search_level:
                popup = details.createSearchPopup(true);
                break;

            case R.id.menu_search_internal:

                Intent go =  new Intent(details, SearchActivity.class);
                Bundle b = new Bundle();
                // The search type, the repertory ID and the selected chapter's code travel as
                // extras, and the result returns to RepertoryDetails under request code 1001.
                b.putInt("searchType",3);
                b.putString("reportoryID", details.repertoryId);

                // The spinner's selected item is cast to ChapterItem, and its code is turned into
                // a String by concatenation.
                b.putString("chapterID", ""+((ChapterItem)details.chapterSpinner.getSelectedItem()).code);
                go.putExtras(b);
                details.startActivityForResult(go, 1001);
                return true;

            case R.id.action_book_view:
                details.startActivity(new Intent(details, RepertoryBookViewFragmentActivity.class));
                return true;

            default:
                return true;
        }
        popup.showAsDropDown(details.findViewById(R.id.action_search));
        return true;
    }
}
