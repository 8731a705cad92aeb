/*
 * Opens AcademicsActivity for whichever tile was clicked, with no per-tile choice. The tag HashMap
 * supplies the int under itemKeys[0] as "type" and the String under itemKeys[1] as "title", packed
 * in one Bundle.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynonex.hompathbase.Academics.AcademicsActivity;

import java.util.HashMap;

class AcademicsGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    AcademicsGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        HashMap hashMap = (HashMap) view.getTag();
        Intent intent = new Intent(this.fragment.getActivity(), AcademicsActivity.class);
        Bundle bundle = new Bundle();
        // A tag with no Integer under itemKeys[0] throws on unboxing, while a missing title simply
        // puts null.
        bundle.putInt("type", ((Integer) hashMap.get(this.fragment.itemKeys[0])).intValue());
        bundle.putString("title", (String) hashMap.get(this.fragment.itemKeys[1]));
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
