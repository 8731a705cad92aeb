/*
 * Bridges grid selections on the recycler-based sheet to sheet actions: a symptom tap shows its
 * coverage dialog by row position, and a remedy tap opens the remedy detail screen.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.content.Intent;
import android.os.Bundle;

import com.cynonex.hompathbase.remedy.RemedyDataActivity;
import com.cynonex.hompathbase.repertorizationNew.adapter.GridAdapter;

class RepSheetWithRVActionCallbackImpl implements GridAdapter.GridSelectionListener {

    final RepSheetWithRV.SliderPagerAdapter holder;

    RepSheetWithRVActionCallbackImpl(RepSheetWithRV.SliderPagerAdapter holder) {
        this.holder = holder;
    }
    @Override
    public void onSymptomSelected(int position) {
        holder.sheet.showSymptomCoveredDialog(position);

    }

    @Override
    public void onRemedySelected(final String remedyName, final String folderID) {
        // Same extras layout as the label click handler: param1 is the folder id, param2 the
        // remedy name.
        Intent remedyIntent = new Intent(holder.sheet, RemedyDataActivity.class);
        Bundle remedyBundle = new Bundle();
        remedyBundle.putString("param1", folderID);
        remedyBundle.putString("param2", remedyName);
        remedyIntent.putExtras(remedyBundle);
        holder.sheet.startActivity(remedyIntent);
    }
}
