/*
 * Opens the remedy detail screen for a tapped remedy label.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynonex.hompathbase.remedy.RemedyDataActivity;

class RemedyOpenClickListener implements View.OnClickListener {

    private final RepertorizationSheet sheet;

    RemedyOpenClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be the folder id string and the view a TextView, whose shown text
        // becomes the remedy name.
        String folderId = (String) v.getTag();

        Intent remedyIntent = new Intent(sheet, RemedyDataActivity.class);
        Bundle remedyBundle = new Bundle();
        // param1 carries the folder id and param2 the displayed name.
        remedyBundle.putString("param1", folderId);
        remedyBundle.putString("param2", ((TextView) v).getText().toString());
        remedyIntent.putExtras(remedyBundle);
        sheet.startActivity(remedyIntent);
    }
}
