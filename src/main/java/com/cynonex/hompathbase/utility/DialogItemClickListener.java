/*
 * Handles a pick in the organ or category dialog opened by PiListFragment. It closes the dialog,
 * shows the header strip, reloads the fragment's list filtered by the picked row's "id", and puts
 * "title : text" in the header.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

import java.util.HashMap;

class DialogItemClickListener implements AdapterView.OnItemClickListener {

    final PiListFragment piFragment;
    final int type;
    final String title;

    DialogItemClickListener(PiListFragment fragment, int type, String title) {
        this.piFragment = fragment;
        this.type = type;
        this.title = title;

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {

        // The dialog is closed before the list reloads, so the reloaded list is visible at once.
        piFragment.dialog.dismiss();
        HashMap<String, String> item = (HashMap<String, String>) parent
                .getItemAtPosition(position);
        piFragment.getActivity().findViewById(R.id.lnl_pi_header)
                .setVisibility(View.VISIBLE);
        // Dialog type 110003 reloads with list code 110001 and 110004 with 110002. Any other type
        // skips the reload and leaves selectedTitle unchanged, so the header below shows the
        // previous title again.
        if (type == 110003) {
            piFragment.selectedTitle = title + " : "
                    + item.get("text");
            piFragment.loadPiList(110001,
                    new String[] { item.get("id") });
        }
        if (type == 110004) {
            piFragment.selectedTitle = title + " : "
                    + item.get("text");
            piFragment.loadPiList(110002,
                    new String[] { item.get("id") });
        }

        piFragment.headerView.setText(piFragment.selectedTitle);

    }

}
