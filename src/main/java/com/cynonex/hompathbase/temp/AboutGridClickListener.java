/*
 * Routes a click on a tile in MoreOptionsFragment's grid to the screen that tile stands for. The
 * tile's tag is a HashMap read through the fragment's itemKeys. The Integer under itemKeys[2]
 * picks the branch, after the value under itemKeys[0] is first tested against 10012. Each matched
 * branch builds an Intent, with pageName and pageTitle extras when it targets InfoPage, and starts
 * it from the fragment.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.hompath.InfoPage;
import com.cynonex.hompathbase.hompath.SharePage;
import com.cynonex.hompathbase.payments.EmiChart;

import java.util.HashMap;

class AboutGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    AboutGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        // This is unboxed before any branch is chosen, so every tag must hold an Integer under
        // itemKeys[2]. A missing entry throws NullPointerException even for a tile that would
        // match the 10012 test.
        int intValue = ((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue();
        // This test runs before any icon comparison, so an item whose itemKeys[0] value is 10012
        // never reaches the About branch, even when its icon matches.
        if (Integer.valueOf(10012).equals(((HashMap) view.getTag()).get(this.fragment.itemKeys[0]))) {
            // the Subscription tile (EMI users, full-pay flag "1") shares About's icon: its EMI chart
            intent = new Intent(this.fragment.getActivity(), EmiChart.class);
        } else if (intValue == R.drawable.ic_about) {
            intent = new Intent(this.fragment.getActivity(), InfoPage.class);
            intent.putExtra("pageName", "aboutUs");
            intent.putExtra("pageTitle", "About");
        } else if (intValue != R.drawable.ic_share_more) {
            if (intValue == R.drawable.ic_diesclaimer) {
                intent = new Intent(this.fragment.getActivity(), InfoPage.class);
                intent.putExtra("pageName", "Disclaimers");
                intent.putExtra("pageTitle", "Disclaimers");
            } else if (intValue == R.drawable.doctor) {
                intent = new Intent(this.fragment.getActivity(), InfoPage.class);
                intent.putExtra("pageName", "AboutDrAlexMorgan");
                intent.putExtra("pageTitle", "Dr Alex Morgan");
            } else {
                // An unmatched icon starts nothing, and startActivity is never reached with intent
                // unassigned.
                return;
            }
        } else {
            intent = new Intent(this.fragment.getActivity(), SharePage.class);
        }
        this.fragment.startActivity(intent);
    }
}
