/*
 * Routes the home grid tiles by the icon id under itemKeys[2]. Chat opens Chat, contact opens
 * InfoPage with pageName contactUs, and update opens Updater. The training video tile fires a
 * generic VIEW intent for a web address instead of naming an activity, and unknown icons start
 * nothing.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.hompath.Chat;
import com.cynonex.hompathbase.hompath.InfoPage;
import com.cynonex.hompathbase.hompath.Updater;

import java.util.HashMap;

class HomeGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    HomeGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        switch (((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue()) {
            case R.drawable.ic_chat:
                intent = new Intent(this.fragment.getActivity(), Chat.class);
                break;
            case R.drawable.ic_contact:
                intent = new Intent(this.fragment.getActivity(), InfoPage.class);
                intent.putExtra("pageName", "contactUs");
                intent.putExtra("pageTitle", "Contact Us");
                break;
            case R.drawable.ic_training_video:
                // This is an implicit ACTION_VIEW intent with no component, so the system picks an
                // installed app that can show the address. If no app can, startActivity throws
                // ActivityNotFoundException.
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/watch?v=lmvW4nfqtyM"));
                // This extra is read, if at all, by whichever app handles the link.
                intent.putExtra("force_fullscreen", true);
                break;
            case R.drawable.ic_update:
                intent = new Intent(this.fragment.getActivity(), Updater.class);
                break;
            default:
                return;
        }
        this.fragment.startActivity(intent);
    }
}
