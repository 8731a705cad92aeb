/*
 * Builds and shows a one-column dialog listing the sheet's symptoms. Each symptom is headed as
 * covered or uncovered by the remedy whose column key is the clicked view's tag. Any dialog
 * already showing is dismissed and replaced, and the sheet keeps the new one so its Done button
 * can close it.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customegrid.CustomGridAdapter;
import com.cynonex.hompathbase.customegrid.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.HashMap;

class SymptomGridDialogListener implements View.OnClickListener {
    final RepertorizationSheet sheet;

    SymptomGridDialogListener(RepertorizationSheet sheet) {
        this.sheet = sheet;

    }

    @Override
    public void onClick(View v) {

        if (sheet.dialog != null && sheet.dialog.isShowing()) {
            sheet.dialog.dismiss();
        }
        // The dialog is stored on the sheet so the Done handler and later clicks can reach it.
        sheet.dialog = new Dialog(sheet);
        sheet.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheet.dialog.setContentView(R.layout.header_grid_dialog);
        TextView dialogTitle = ((TextView) sheet.dialog.findViewById(R.id.txt_dialog_title));
        dialogTitle.setText("Symptom");
        TextView doneButton = (TextView) sheet.dialog.findViewById(R.id.txt_done);
        doneButton.setOnClickListener(new DialogDismissClickListener(this));
        StickyGridHeadersGridView mGridView = (StickyGridHeadersGridView) sheet.dialog.findViewById(R.id.grd_dialog);
        // Multiple choice lets several symptom checkboxes be ticked at once.
        mGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mGridView.setNumColumns(1);
        ArrayList<HashMap<String, String>> listItem = new ArrayList<>();

        // The tag names the remedy column looked up in each symptom row.
        String repName = (String) v.getTag();

        // the first four rows are not symptoms
        for (int i = 4; i < sheet.workingRows.size(); i++) {
            HashMap<String, String> currentSymptom = (HashMap<String, String>) sheet.workingRows.get(i);

            HashMap<String, String> map;
            String headerTitle;
            // A row counts as covered when its value for that remedy is non-empty; null or empty
            // gives uncovered, e.g. "2" is covered and "" is not.
            if (TextUtils.isEmpty(currentSymptom.get(repName))) {
                map = new HashMap<>();
                map.put("type", "subitem");
                map.put("display_text", currentSymptom.get("fullSymptom"));
                headerTitle = "Symptom Uncovered";
            } else {
                map = new HashMap<>();
                map.put("type", "subitem");
                map.put("display_text", currentSymptom.get("fullSymptom"));
                headerTitle = "Symptom Covered";
            }

            // Items keep row order; a sheet with four or fewer rows yields an empty list.
            map.put("header", headerTitle);
            listItem.add(map);
        }

        // setting listitems to adapter
        mGridView.setAdapter(new CustomGridAdapter(v.getContext(), listItem, R.layout.lv_header, R.layout.lv_checkboxsymptom));

        mGridView.setFastScrollEnabled(true);

        sheet.dialog.show();
    }
}
