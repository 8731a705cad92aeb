package com.cynonex.hompathbase.followups.forms;

import android.view.View;
import android.widget.AdapterView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final RemedyEditor editor;
    final MaterialEditText field;

    ItemSelectListener(RemedyEditor editor, MaterialEditText field) {
        this.editor = editor;
        this.field = field;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Goes through getItemAtPosition rather than the raw list, so the header row added in
        // showPicker is offset; the header (the entry box) has no item and leaves the picker open.
        HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        editor.dialog.dismiss();
        field.setText(item.get("text"));
    }
}
