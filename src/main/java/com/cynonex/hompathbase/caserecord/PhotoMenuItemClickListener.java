/*
 * Handles item clicks in the photo options popup built by PhotoOptionsClickListener, opening the
 * AddPhoto activity for the fragment's case. Both items build the same intent with the case id as
 * "param1". They differ only in "param2": 1 for choose photo and 2 for take photo.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.cynonex.hompath.R;

class PhotoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{

    final PhotoOptionsClickListener owner;

    PhotoMenuItemClickListener(PhotoOptionsClickListener owner){
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        Bundle bundle;
        switch (item.getItemId()){

            case R.id.menu_choose_photo:
                intent = new Intent(owner.fragment.getActivity(), AddPhoto.class);
                bundle = new Bundle();
                bundle.putString("param1", owner.fragment.caseId);
                bundle.putInt("param2", 1);
                intent.putExtras(bundle);
                owner.fragment.startActivity(intent);
                break;

            case R.id.menu_take_photo:
                intent = new Intent(owner.fragment.getActivity(), AddPhoto.class);
                bundle = new Bundle();
                bundle.putString("param1", owner.fragment.caseId);
                bundle.putInt("param2", 2);
                intent.putExtras(bundle);
                owner.fragment.startActivity(intent);
                break;
        }
        // Returns true for any item, including ids not matched above, so every click counts as
        // handled.
        return true;
    }
}
