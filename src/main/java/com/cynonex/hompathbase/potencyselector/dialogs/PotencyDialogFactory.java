/*
 * Builds option dialogs for read-only MaterialEditText fields and keeps each field's pick in the
 * static PotencyOptions.selections map, keyed by the field's tag, so a reopened dialog starts from
 * the last pick. The field must have a tag, and its hint becomes the dialog title. Mode 1 gives
 * check boxes and a Done button; any other mode gives single-choice rows.
 */
package com.cynonex.hompathbase.potencyselector.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

/**
 * Option dialogs for the wizard's read-only fields. Mode 1 picks several options and stores an
 * ArrayList of their indexes under the field's tag; mode 2 picks one and stores its index. Both
 * show the picked labels in the field, joined with ", " as the forms show them on return.
 */
public class PotencyDialogFactory {

    public static Dialog createDialog(Context context, int mode, final String[] options,
            final MaterialEditText field) {
        final String key = field.getTag().toString();
        Object stored = PotencyOptions.selections.get(key);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(field.getHint());
        if (mode == 1) {
            final ArrayList<Integer> picked = new ArrayList<>();
            // Mirrors the dialog's ticks; it starts from the stored indexes, each of which must be
            // below options.length.
            final boolean[] checked = new boolean[options.length];
            if (stored != null) {
                for (int index : (ArrayList<Integer>) stored) {
                    checked[index] = true;
                }
            }
            builder.setMultiChoiceItems(options, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            });
            builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With options A, B, C and ticks on 0 and 2, Done stores [0, 2] and shows "A,
                    // C". Only Done commits, so closing the dialog any other way leaves the map
                    // and the field unchanged.
                    String text = "";
                    for (int i = 0; i < options.length; i++) {
                        if (checked[i]) {
                            picked.add(i);
                            text += (text.isEmpty() ? "" : ", ") + options[i];
                        }
                    }
                    PotencyOptions.selections.put(key, picked);
                    field.setText(text);
                }
            });
        } else {
            // -1 preselects nothing; a tap stores the index and closes at once, with no button
            // needed.
            builder.setSingleChoiceItems(options, stored == null ? -1 : (Integer) stored,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PotencyOptions.selections.put(key, which);
                    field.setText(options[which]);
                    dialog.dismiss();
                }
            });
        }
        return builder.create();
    }
}
