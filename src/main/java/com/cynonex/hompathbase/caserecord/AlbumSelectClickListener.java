/*
 * Opens the multiple-image album picker from an AddPhoto activity on click. It starts the picker
 * with startActivityForResult and request code 1882, so the picker's reply reaches that activity's
 * onActivityResult tagged with 1882.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.Intent;
import android.view.View;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

class AlbumSelectClickListener implements View.OnClickListener {

    final AddPhoto photoActivity;

    AlbumSelectClickListener(AddPhoto activity){
        photoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(photoActivity, AlbumSelectActivity.class);
        photoActivity.startActivityForResult(intent, 1882);
    }
}
