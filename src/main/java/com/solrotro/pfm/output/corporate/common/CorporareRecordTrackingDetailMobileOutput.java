/*
 * Holds a list of record tracking sections.
 */
package com.solrotro.pfm.output.corporate.common;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CorporareRecordTrackingDetailMobileOutput extends BaseGsonOutput  {

    public List<CorporateRecordTrackingListObject> recordTrackingDetailList;

    /**
     * Stores the caller's list reference itself rather than a copy, so later edits to that list
     * show through here.
     */
    public void setRecordTrackingDetailList(List<CorporateRecordTrackingListObject> recordTrackingDetailList) {
        this.recordTrackingDetailList = recordTrackingDetailList;
    }
}
