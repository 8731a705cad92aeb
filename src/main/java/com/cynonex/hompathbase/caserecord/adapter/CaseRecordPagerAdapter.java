package com.cynonex.hompathbase.caserecord.adapter;

import android.support.v4.app.G;
import android.support.v4.app.m;
import android.support.v4.app.t;

import com.cynonex.hompathbase.caserecord.PhotoPageFragment;
import com.cynonex.hompathbase.caserecord.model.CaseRecord;

import java.util.List;

public class CaseRecordPagerAdapter extends  G {

    private List<CaseRecord> caseRecords;

    public CaseRecordPagerAdapter(t fm, List<CaseRecord> records) {
        super(fm);

        caseRecords = records;
    }
    @Override
    public int a() {
        return caseRecords.size() ;
    }

    @Override
    public m c(int index) {

        return PhotoPageFragment.newInstance(caseRecords.get(index).recordName, caseRecords.get(index).recordDate);
    }
}
