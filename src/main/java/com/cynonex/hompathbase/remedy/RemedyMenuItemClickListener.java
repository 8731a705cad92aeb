/*
 * Acts on the entries of the remedy "more options" popup built by MoreOptionsClickListener. It
 * reaches the owning RemedyFragment through that listener and also uses the remedy record map
 * fetched on the same click. The compare entry toggles the remedy in FavoritesStore, and another
 * entry opens the comparison screen. The potency-selector and prescribe entries run only when the
 * drawer helper reports a patient id.
 */
package com.cynonex.hompathbase.remedy;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.RemedyEditor;
import com.cynonex.hompathbase.potencyselector.PotencySelector;

import java.util.HashMap;

class RemedyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final MoreOptionsClickListener clickOwner;
    private final HashMap remedyParams;

    RemedyMenuItemClickListener(final MoreOptionsClickListener clickOwner, final HashMap remedyParams) {
        this.clickOwner = clickOwner;
        this.remedyParams = remedyParams;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_addto_compare:
                // The check mark was preset by MoreOptionsClickListener when FavoritesStore
                // already held this record, so it reflects current compare-list membership.
                if (item.isChecked()) {
                    item.setChecked(false);
                    app.session.FavoritesStore.removeFavorite(remedyParams);
                    // The record map and the remedy name are both removed, matching the two calls
                    // made when the remedy is added.
                    app.session.FavoritesStore.removeFavorite(clickOwner.activity.remedyName);
                    Toast.makeText(clickOwner.activity.getActivity(), "Removed from compare list", Toast.LENGTH_SHORT).show();
                } else {
                    item.setChecked(true);
                    app.session.FavoritesStore.addFavorite(remedyParams);
                    app.session.FavoritesStore.putFavorite(clickOwner.activity.remedyName, remedyParams);
                    Toast.makeText(clickOwner.activity.getActivity(), "Added to compare list", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_compare:
                intent = new Intent(clickOwner.activity.getActivity(), RemedyCompare.class);
                clickOwner.activity.startActivity(intent);
                break;
            case R.id.action_potency_selector:
                // TextUtils.isEmpty treats both null and "" as no patient, which leads to the
                // prompt toast.
                if (!TextUtils.isEmpty(clickOwner.activity.drawerHelper.getPatientId())) {
                    intent = new Intent(clickOwner.activity.getActivity(), PotencySelector.class);
                    intent.putExtra("remedyName", clickOwner.activity.remedyKind);
                    clickOwner.activity.startActivity(intent);
                } else {
                    Toast.makeText(clickOwner.activity.getActivity(), "Please select patient", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_prescribe:
                if (!TextUtils.isEmpty(clickOwner.activity.drawerHelper.getPatientId())) {
                    // The editor form is bound into the prescription drawer for this remedy kind
                    // before the drawer is shown.
                    RemedyEditor remedyEditor = new RemedyEditor(clickOwner.activity.getActivity(), clickOwner.activity, null);
                    remedyEditor.bindForm(clickOwner.activity.prescriptionDrawer, clickOwner.activity.remedyKind);
                    // The drawer is opened only if it is not already open.
                    if (!clickOwner.activity.drawerLayout.isDrawerOpen(clickOwner.activity.prescriptionDrawer))
                        clickOwner.activity.drawerLayout.openDrawer(clickOwner.activity.prescriptionDrawer);
                } else {
                    Toast.makeText(clickOwner.activity.getActivity(), "Please select patient", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // True is returned for every id, including unmatched ones, so the popup treats each click
        // as handled.
        return true;
    }
}
