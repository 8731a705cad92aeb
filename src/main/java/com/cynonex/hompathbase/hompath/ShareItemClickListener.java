/*
 * Shares the app's promotional text with whichever app the user picks from the share list.
 */
package com.cynonex.hompathbase.hompath;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import app.adapter.ShareTargetAdapter;

import com.cynonex.hompath.R;

class ShareItemClickListener implements AdapterView.OnItemClickListener{
    final SharePage page;
    final ShareTargetAdapter adapter;

    ShareItemClickListener (SharePage pageParam, ShareTargetAdapter adapterParam){
        page = pageParam;
        adapter = adapterParam;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int i, long id) {
        ResolveInfo target = (ResolveInfo) adapter.getItem(i);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Targets the chosen activity directly by package and class name, so no system chooser is
        // shown.
        intent.setClassName(target.activityInfo.packageName,target.activityInfo.name);
        intent.setType("text/plain");
        String shareBody = page.getResources().getString(R.string.share_text);
        // The subject is the literal word "subject", and the body comes from the share_text string
        // resource.
        intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);

        page.startActivity(intent);
    }
}
