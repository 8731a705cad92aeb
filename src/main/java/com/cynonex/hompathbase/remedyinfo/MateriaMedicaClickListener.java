/*
 * Opens content for a tapped row of a RemedyInfoFragment list. The row's value under the owner's
 * first column name, the cMateriaMedica string and the owner's current remedy name go to
 * remedyRepository.loadContent with request 230000, and the returned HTML is shown through the
 * owner's showHtml.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompath.R;

import java.util.HashMap;

class MateriaMedicaClickListener implements AdapterView.OnItemClickListener {
    final RemedyInfoFragment owner;

    MateriaMedicaClickListener(final RemedyInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position,
                            final long id) {
        @SuppressWarnings("unchecked") final HashMap<String, String> hashMap = (HashMap<String, String>) adapterView.getItemAtPosition(position);

        // For the same request, RemedyDataFragment sends a remedy id in this second slot.
        final String rowCount = hashMap.get(this.owner.columnNames[0]);

        final String html = this.owner.remedyRepository.loadContent(230000, new String[]{
                this.owner.getString(R.string.cMateriaMedica), rowCount, this.owner.remedyEntity.name });

        this.owner.showHtml(html);
    }

}
