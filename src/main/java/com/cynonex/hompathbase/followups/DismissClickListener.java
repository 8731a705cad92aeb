/*
 * Dialog button callback tied to a FollowupList.DateSetListener, which it keeps in a final field;
 * onClick receives the clicked button index.
 */
package com.cynonex.hompathbase.followups;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FollowupList.DateSetListener listener;

    DismissClickListener(FollowupList.DateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
