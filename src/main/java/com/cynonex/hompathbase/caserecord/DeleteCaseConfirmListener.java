/*
 * Runs when the user confirms deleting a case: it clears the case's rows from each related table,
 * deletes its photo files, and removes the case row itself. It then refreshes the case list and,
 * in landscape, clears the detail pane. All database work goes through owner.caseList's database.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.DialogInterface;

import com.cynonex.hompath.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

class DeleteCaseConfirmListener implements DialogInterface.OnClickListener {
    final CaseDeleteListener owner;
    final String ccrId;

    DeleteCaseConfirmListener(CaseDeleteListener owner, String ccrId){
        this.owner = owner;
        this.ccrId = ccrId;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Each table is cleared with a where clause built as "ccrId = " followed by the id, with
        // the id placed in the clause as it stands.
        this.owner.caseList.database.deleteRecord(260013, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260023, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260033, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260043, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(261043, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(262043, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(263043, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(264043, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260053, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260063, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260073, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260083, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260093, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260113, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260123, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260133, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260143, "ccrId = " + this.ccrId);
        this.owner.caseList.database.deleteRecord(260153, "ccrId = " + this.ccrId);
        // Photo paths for this case are read and each file is deleted before the 260163 rows are
        // removed; the result of each file delete is not checked.
        ArrayList<HashMap<String, String>> photograph = this.owner.caseList.database
                .fetchRecords(160010, new String[]{this.ccrId});

        for(HashMap<String, String> image: photograph){
            File photo = new File(image.get("mediaLocation"));
            photo.delete();
        }
        this.owner.caseList.database.deleteRecord(260163, "ccrId = " + this.ccrId);
        // The case's own row is matched on id rather than ccrId, and goes last, after every
        // dependent row.
        this.owner.caseList.database.deleteRecord(260002, "id = " + this.ccrId);

        this.owner.caseList.refreshList(true, "");
        FullCaseViewList caseList = this.owner.caseList;
        // In landscape the detail container is replaced with an empty Fragment, so nothing of the
        // deleted case stays on screen.
        if(!caseList.getResources().getBoolean(R.bool.portrait_only)){
            android.support.v4.app.FragmentTransaction fragmentTransaction;
            fragmentTransaction = this.owner.caseList.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frm_container, new android.support.v4.app.Fragment());
            fragmentTransaction.commit();
        }
    }
}
