/*
 * Opens the symptom detail screen for a tapped symptom, looking up its record for the current
 * follow-up and expecting a result back.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.session.AppUtils;

import com.cynonex.hompathbase.remedyview.SymptomData;

import java.util.HashMap;

class SymptomDetailClickListener implements View.OnClickListener {
    private final RepertorizationSheet sheet;

    SymptomDetailClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        String symptomName = ((TextView) view).getTag().toString();
        // Single quotes are doubled for the query, e.g. Dr's becomes Dr''s; the map keeps the
        // unescaped name under fullSymptom.
        HashMap<String, String> symptomMap = sheet.repertoryDb.fetchRecord(272001,
                new String[]{sheet.followUpId, symptomName.replaceAll("'", "''")});
        symptomMap.put("fullSymptom", symptomName);

        Intent intent = new Intent(sheet, SymptomData.class);
        Bundle bundle = new Bundle();
        bundle.putString("repertoryName", symptomMap.get("repertoryName"));
        bundle.putString("symptomMap", AppUtils.toJson(symptomMap));
        bundle.putBoolean("isRep", true);
        intent.putExtras(bundle);
        // Request code 10002 tags the returned result for the sheet.
        sheet.startActivityForResult(intent, 10002);
    }
}
