/*
 * Validates and stores a complaint entered in a NewComplaintFragment. If all four fields are
 * blank, it only shows a toast. Otherwise it builds a map from the fields, with the fragment's
 * category as ccrId, and picks a store code from typeIndex and hasSavedData. It then calls
 * updateRecord or saveRecord on the fragment's adapter, followed by showComplaintsList().
 */
package com.cynonex.hompathbase.caserecord;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class SaveComplaintClickListener implements View.OnClickListener {

    final NewComplaintFragment fragment;

    SaveComplaintClickListener(NewComplaintFragment newComplaintFragment){
        fragment = newComplaintFragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.locationEdit.getText().toString()) && TextUtils.isEmpty(fragment.sensationEdit.getText().toString())
                && TextUtils.isEmpty(fragment.modalityEdit.getText().toString()) && TextUtils.isEmpty(fragment.concomitantEdit.getText().toString())){
            Toast.makeText(fragment.getActivity(), "Please enter the fields.", Toast.LENGTH_SHORT).show();
        }else {
            HashMap<String, String> map = new HashMap<>();
            // The location field is stored under the key "complaint"; prefixing "" leaves the text
            // unchanged.
            map.put("complaint", "" + fragment.locationEdit.getText().toString());
            map.put("sensation", "" + fragment.sensationEdit.getText().toString());
            map.put("modality", "" + fragment.modalityEdit.getText().toString());
            map.put("concomitant", "" + fragment.concomitantEdit.getText().toString());
            map.put("ccrId", fragment.category);

            // For typeIndex 160030 the update code is 260012, and for 160040 it is 260022. Any
            // other typeIndex leaves fragment.position as it was.
            if (fragment.hasSavedData){
                if (fragment.typeIndex == 160030){
                    fragment.position = 260012;
                }else if (fragment.typeIndex == 160040){
                    fragment.position = 260022;
                }

                // The update targets the row whose id equals fragment.savedId.
                fragment.adapter.updateRecord(fragment.position, map, String.format(" where %s = %s ", "id", fragment.savedId));
                Toast.makeText(fragment.getActivity(), "Complaint updated successfully.", Toast.LENGTH_SHORT).show();
            }else {
                // New complaints use 260011 or 260021 by the same typeIndex rule.
                if (fragment.typeIndex == 160030){
                    fragment.position = 260011;
                }else if (fragment.typeIndex == 160040){
                    fragment.position = 260021;
                }

                fragment.adapter.saveRecord(fragment.position, map);
                Toast.makeText(fragment.getActivity(), "Complaint added successfully.", Toast.LENGTH_SHORT).show();
            }
            fragment.showComplaintsList();
        }
    }
}
