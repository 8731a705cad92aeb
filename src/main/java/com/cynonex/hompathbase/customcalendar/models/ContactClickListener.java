package com.cynonex.hompathbase.customcalendar.models;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Email or SMS button of an upcoming appointment: opens the system's chooser for a "mailto:" or
 * "smsto:" address.
 */
class ContactClickListener implements View.OnClickListener {
    final String address;
    final String title;

    ContactClickListener(String address, String title) {
        this.address = address;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(address));
        view.getContext().startActivity(Intent.createChooser(intent, title));
    }
}
