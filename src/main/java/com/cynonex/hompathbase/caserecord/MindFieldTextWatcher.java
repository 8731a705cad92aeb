/*
 * Keeps MindFragment.values in step with the five mind fields while the user types. Each text
 * change in any watched field rereads all five EditTexts, not only the one that changed, so the
 * map reflects the whole form at once. The fragment's onPause() then saves, updates or deletes
 * based on that map. beforeTextChanged and afterTextChanged do nothing.
 */
package com.cynonex.hompathbase.caserecord;

import android.text.Editable;
import android.text.TextWatcher;

class MindFieldTextWatcher implements TextWatcher {

    final MindFragment fragment;

    MindFieldTextWatcher(MindFragment mindFragment){
        fragment = mindFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int after, int count) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Reading every field on each change makes the order of edits irrelevant. For example,
        // typing "a" into the note field alone stores all five keys: note as "a" and the other
        // four as empty strings.
        String emotional = fragment.emotionalEdit.getText().toString();
        String subConscious = fragment.subConsciousEdit.getText().toString();
        String intellectual = fragment.intellectualEdit.getText().toString();
        String lifeSituation = fragment.lifeSituationEdit.getText().toString();
        String note = fragment.noteEdit.getText().toString();

        // When every field is empty, values is cleared, and onPause() then deletes the stored record
        // instead of saving it.
        if (emotional.isEmpty() && subConscious.isEmpty() && intellectual.isEmpty() && lifeSituation.isEmpty() && note.isEmpty()){
            fragment.values.clear();
        }else {
            // These keys must match the ones read in MindFragment.onViewCreated, including "lifeSitualtion".
            fragment.values.put("emotional", emotional);
            fragment.values.put("subConscious", subConscious);
            fragment.values.put("intellectual", intellectual);
            fragment.values.put("lifeSitualtion", lifeSituation);
            fragment.values.put("note", note);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
