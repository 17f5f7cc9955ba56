/*
 * Response bean listing switch records, with the selected record, a security picture check URL and
 * a multiple-records flag.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class SwitchStep1MobileOutput extends BaseGsonOutput {

    /**
     * Starts as an empty list rather than null for objects made with the constructor.
     */
    public List<SwitchRecordMobileOutput> records = new ArrayList<SwitchRecordMobileOutput>();
    public SwitchRecordMobileOutput selectedRecord;
    public String securityPictureCheckUrl; // type = java.lang.String
    public boolean multipleRecords; // type = boolean
}
