/*
 * Routes the backup grid tiles by the icon id under itemKeys[2]. Backup opens BackupData, restore
 * opens RestoreData, and the physician tile opens NewPhysician with the id from the fragment's
 * appPrefs. Any other icon does nothing.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.backup.BackupData;
import com.cynonex.hompathbase.backup.RestoreData;
import com.cynonex.hompathbase.physician.NewPhysician;

import java.util.HashMap;

class BackupGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    BackupGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        int intValue = ((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue();
        // The not-equal tests read inside out: the innermost level handles physician, the middle
        // else handles restore, and the outer else at the bottom handles backup.
        if (intValue != R.drawable.ic_backup) {
            if (intValue != R.drawable.ic_restore) {
                if (intValue != R.drawable.physician) {
                    return;
                }
                intent = new Intent(this.fragment.getActivity(), NewPhysician.class);
                // The physician screen takes the current physician's id under "patientID".
                intent.putExtra("patientID", this.fragment.appPrefs.getPhysicianId());
            } else {
                intent = new Intent(this.fragment.getActivity(), RestoreData.class);
            }
        } else {
            intent = new Intent(this.fragment.getActivity(), BackupData.class);
        }
        this.fragment.startActivity(intent);
    }
}
