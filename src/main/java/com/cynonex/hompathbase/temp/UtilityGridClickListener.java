/*
 * Opens UtilityActivity for any tile of the utility grid. It forwards the tile's int under
 * itemKeys[0] as "type" and its String under itemKeys[1] as "title" in one Bundle, and never reads
 * the icon under itemKeys[2].
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynonex.hompathbase.utilityNew.UtilityActivity;

import java.util.HashMap;

class UtilityGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    UtilityGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HashMap hashMap = (HashMap) view.getTag();
        Intent intent = new Intent(this.fragment.getActivity(), UtilityActivity.class);
        Bundle bundle = new Bundle();
        // A tag without an Integer under itemKeys[0] throws on unboxing, while a missing title
        // just puts null.
        bundle.putInt("type", ((Integer) hashMap.get(this.fragment.itemKeys[0])).intValue());
        bundle.putString("title", (String) hashMap.get(this.fragment.itemKeys[1]));
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
