/*
 * Opens RemedyDataActivity for the tapped remedy row. It reads the row's map of remedy fields and
 * passes the number and name as extras, using the screen held by the task as launch context.
 */
package com.cynonex.hompathbase.remedyview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompathbase.remedy.RemedyDataActivity;

import java.util.HashMap;

class RemedyItemClickListener implements AdapterView.OnItemClickListener {
    final SymptomData.LoadSymptomTask holder;

    RemedyItemClickListener(SymptomData.LoadSymptomTask loadSymptomTask) {
        this.holder = loadSymptomTask;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> list = (HashMap) parent.getItemAtPosition(position);
        // A row whose item is null is ignored. A missing key only yields a null extra.
        if (list != null) {
            String rNum = list.get("remedyNumber");
            String rName = list.get("remedyName");
            Intent refActivity = new Intent(this.holder.symptom, RemedyDataActivity.class);
            Bundle bundle = new Bundle();
            // Keys param1 and param2 carry the number and name in that order, and the receiving
            // screen must read the same keys.
            bundle.putString("param1", rNum);
            bundle.putString("param2", rName);
            refActivity.putExtras(bundle);
            this.holder.symptom.startActivity(refActivity);
        }
    }
}
