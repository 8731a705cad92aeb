/*
 * Plain data holder for one case record; thumbnail stays null until a bitmap is set.
 */
package com.cynonex.hompathbase.caserecord.model;

import android.graphics.Bitmap;

public class CaseRecord {
    public String caseId;
    public String caseType;
    public String recordName;
    public String recordDate;
    public Bitmap thumbnail;

    public CaseRecord() {
        thumbnail = null;
    }
}
