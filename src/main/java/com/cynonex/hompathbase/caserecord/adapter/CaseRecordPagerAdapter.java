/*
 * Supplies a view pager with one photo page for each case record. Each page fragment is built from
 * that record's case id and record date. Off-screen pages may be destroyed and rebuilt later
 * through getItem.
 */
package com.cynonex.hompathbase.caserecord.adapter;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cynonex.hompathbase.caserecord.PhotoPageFragment;
import com.cynonex.hompathbase.caserecord.model.CaseRecord;

import java.util.List;

public class CaseRecordPagerAdapter extends  FragmentStatePagerAdapter {

    private List<CaseRecord> caseRecords;

    public CaseRecordPagerAdapter(FragmentManager fm, List<CaseRecord> records) {
        super(fm);

        // The list is kept by reference, so later changes to the caller's list change the page
        // count.
        caseRecords = records;
    }
    @Override
    public int getCount() {
        return caseRecords.size() ;
    }

    @Override
    public Fragment getItem(int index) {

        return PhotoPageFragment.newInstance(caseRecords.get(index).caseId, caseRecords.get(index).recordDate);
    }
}
