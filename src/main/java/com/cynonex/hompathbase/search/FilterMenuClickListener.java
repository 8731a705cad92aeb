/*
 * Opens a popup menu of eight book collections under the clicked view, which is the fragment's
 * filter label. Each menu item's id is the integer parsed from a string resource. resetFilterLabel
 * stores the same kind of code in the label's tag, and runSearch passes it on as the collection.
 * SearchMenuListener handles the selection.
 */
package com.cynonex.hompathbase.search;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.cynonex.hompath.R;

class FilterMenuClickListener implements View.OnClickListener {
    final SearchFilterListFragment fragment;

    FilterMenuClickListener(SearchFilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View view) {
        // Integer.parseInt throws NumberFormatException if a resource is not plain integer text,
        // so each of these resources must hold a number.
        android.widget.PopupMenu menu;
        (menu = new android.widget.PopupMenu(this.fragment.getActivity(), view)).getMenu().add(0, Integer.parseInt(this.fragment.getString(R.string.cMateriaMedica)), 0, "Materia Medica");
        menu.getMenu().add(0, Integer.parseInt(this.fragment.getString(R.string.cPhilosophy)), 0, "Philosophy");
        menu.getMenu().add(0, Integer.parseInt(this.fragment.getString(R.string.cTherapeutics)), 0, "Therapeutics");
        menu.getMenu().add(0, Integer.parseInt(this.fragment.getString(R.string.cPharmacy)), 0, "Pharmacy");
        menu.getMenu().add(0, Integer.parseInt(this.fragment.getString(R.string.cClinical)), 0, "Clinical");
        menu.getMenu().add(0, Integer.parseInt(this.fragment.getString(R.string.cRegionalTherapeutics)), 0, "Regional Therapeutics");
        menu.getMenu().add(0, Integer.parseInt(this.fragment.getString(R.string.cRemedyPicture)), 0, "Remedy Picture");
        menu.getMenu().add(0, Integer.parseInt(this.fragment.getString(R.string.cExpertBooks)), 0, "Experts Books");
        // SearchMenuListener receives this listener, whose package-visible fragment field gives it
        // access to the fragment.
        menu.setOnMenuItemClickListener(new SearchMenuListener(this));
        menu.show();
    }
}
