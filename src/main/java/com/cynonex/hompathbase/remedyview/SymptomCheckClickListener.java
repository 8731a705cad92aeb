/*
 * Handles taps on rows of the symptom options popup and tells the rows apart by the drawable id
 * stored under mapKeys[0] in the row's tag map. The rep_1 row toggles the symptom in the follow-up
 * store. The rep_2 to rep_6 rows save the symptom and toggle it in clipboard slots one to five.
 * The rep_8 row closes the popup and then either returns to the repertory caller or opens the
 * repertorisation sheet. Every save or removal sets resultSet for use when the screen closes.
 */
package com.cynonex.hompathbase.remedyview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;

import java.util.HashMap;

class SymptomCheckClickListener implements View.OnClickListener {
    /**
     * The screen that owns the popup, its stores and the menuLayout rows.
     */
    final SymptomData symptom;
    /**
     * The row whose tag map identifies which option this listener serves.
     */
    final View itemView;

    SymptomCheckClickListener(SymptomData symptomData, View view) {
        this.symptom = symptomData;
        this.itemView = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The tapped row's label. Its right compound drawable shows whether the option is on.
        TextView textView = (TextView) v.findViewById(R.id.u_name);
        SymptomData symptomData = this.symptom;
        // Read once so every branch passes the same full line. The clipboard store trims it to its
        // last colon.
        String fullSymptom = (String) this.symptom.symptomMap.get("fullSymptom");
        // Unboxing throws NullPointerException if the tag map has no value under mapKeys[0].
        switch ((Integer) ((HashMap) this.itemView.getTag()).get(symptomData.mapKeys[0])) {
            case R.drawable.rep_1:
                // If the symptom is already added, it is removed and its label loses the check. It
                // is also unchecked in each of the five clipboard rows held at menuLayout children
                // 2 to 6.
                if (this.symptom.followUpStore.isSymptomAdded((String) this.symptom.symptomMap.get("fullSymptom"))) {
                    this.symptom.followUpStore.deleteRemedy(this.symptom.symptomMap);
                    this.symptom.resultSet = true;
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    TextView clipboardTextView1 = (TextView) this.symptom.menuLayout.getChildAt(2).findViewById(R.id.u_name);
                    this.symptom.setClipboardChecked(clipboardTextView1, ClipboardStore.ClipboardSlot.clipboard1, fullSymptom, false);

                    TextView clipboardTextView2 = (TextView) this.symptom.menuLayout.getChildAt(3).findViewById(R.id.u_name);
                    this.symptom.setClipboardChecked(clipboardTextView2, ClipboardStore.ClipboardSlot.clipboard2, fullSymptom, false);

                    TextView clipboardTextView3 = (TextView) this.symptom.menuLayout.getChildAt(4).findViewById(R.id.u_name);
                    this.symptom.setClipboardChecked(clipboardTextView3, ClipboardStore.ClipboardSlot.clipboard3, fullSymptom, false);

                    TextView clipboardTextView4 = (TextView) this.symptom.menuLayout.getChildAt(5).findViewById(R.id.u_name);
                    this.symptom.setClipboardChecked(clipboardTextView4, ClipboardStore.ClipboardSlot.clipboard4, fullSymptom, false);

                    TextView clipboardTextView5 = (TextView) this.symptom.menuLayout.getChildAt(6).findViewById(R.id.u_name);
                    this.symptom.setClipboardChecked(clipboardTextView5, ClipboardStore.ClipboardSlot.clipboard5, fullSymptom, false);
                    return;
                }
                // If the symptom is not yet added, it is saved and shows the check mark. The
                // clipboards are left as they are.
                this.symptom.followUpStore.saveRemedy(this.symptom.symptomMap);
                this.symptom.resultSet = true;
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);
                return;
            case R.drawable.rep_2:

                // Each clipboard row also saves the symptom and checks the row at menuLayout child
                // 0, whether the clipboard is being turned on or off.
                this.symptom.resultSet = true;
                this.symptom.saveSymptom(this.symptom.symptomMap);
                ((TextView) this.symptom.menuLayout.getChildAt(0).findViewById(R.id.u_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);

                SymptomData symptomData2 = this.symptom;
                // The new state is the opposite of current membership: if slot 1 holds the trimmed
                // key it is turned off, otherwise on, so two taps restore the starting state.
                symptomData2.setClipboardChecked(textView, ClipboardStore.ClipboardSlot.clipboard1, fullSymptom, !this.symptom.clipboardStore.contains(ClipboardStore.ClipboardSlot.clipboard1,fullSymptom));

                return;
            // Same steps as rep_2 but for slot 2. rep_4, rep_5 and rep_6 follow with slots 3, 4
            // and 5.
            case R.drawable.rep_3:
                this.symptom.resultSet = true;
                this.symptom.saveSymptom(this.symptom.symptomMap);
                ((TextView) this.symptom.menuLayout.getChildAt(0).findViewById(R.id.u_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);

                SymptomData symptomData3 = this.symptom;
                symptomData3.setClipboardChecked(textView, ClipboardStore.ClipboardSlot.clipboard2, fullSymptom, !this.symptom.clipboardStore.contains(ClipboardStore.ClipboardSlot.clipboard2,fullSymptom));
                return;
            case R.drawable.rep_4:
                this.symptom.resultSet = true;
                this.symptom.saveSymptom(this.symptom.symptomMap);
                ((TextView) this.symptom.menuLayout.getChildAt(0).findViewById(R.id.u_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);

                SymptomData symptomData4 = this.symptom;
                symptomData4.setClipboardChecked(textView, ClipboardStore.ClipboardSlot.clipboard3, fullSymptom, !this.symptom.clipboardStore.contains(ClipboardStore.ClipboardSlot.clipboard3,fullSymptom));

                return;
            case R.drawable.rep_5:
                this.symptom.resultSet = true;
                this.symptom.saveSymptom(this.symptom.symptomMap);
                ((TextView) this.symptom.menuLayout.getChildAt(0).findViewById(R.id.u_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);

                SymptomData symptomData5 = this.symptom;
                symptomData5.setClipboardChecked(textView, ClipboardStore.ClipboardSlot.clipboard4, fullSymptom, !this.symptom.clipboardStore.contains(ClipboardStore.ClipboardSlot.clipboard4,fullSymptom));
                return;
            case R.drawable.rep_6:
                this.symptom.resultSet = true;
                this.symptom.saveSymptom(this.symptom.symptomMap);
                ((TextView) this.symptom.menuLayout.getChildAt(0).findViewById(R.id.u_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0);

                SymptomData symptomData6 = this.symptom;
                symptomData6.setClipboardChecked(textView, ClipboardStore.ClipboardSlot.clipboard5, fullSymptom, !this.symptom.clipboardStore.contains(ClipboardStore.ClipboardSlot.clipboard5,fullSymptom));
                return;
            case R.drawable.rep_8:
                // The popup is closed first, on both exits.
                this.symptom.optionsPopup.dismiss();
                // When opened from the repertory, the screen finishes and hands control back to
                // the caller instead of opening a new sheet.
                if (this.symptom.isFromRepertory) {
                    if (this.symptom.resultSet) {
                        // RESULT_OK is sent only after a save or removal;
                        // otherwise the caller gets the default result.
                        this.symptom.setResult(Activity.RESULT_OK);
                    }
                    this.symptom.finish();
                    return;
                }
                // Otherwise the repertorisation sheet opens only if the follow-up store holds at
                // least one symptom. With none, a short toast is shown instead.
                if (this.symptom.followUpStore.countSymptoms() > 0) {
                    this.symptom.startActivity(new Intent(this.symptom, RepSheetWithRV.class));
                    return;
                } else {
                    Toast.makeText(this.symptom, "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Any other drawable id in the tag does nothing.
            default:
                return;
        }
    }
}
