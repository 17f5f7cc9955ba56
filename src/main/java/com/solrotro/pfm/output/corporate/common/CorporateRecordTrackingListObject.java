/*
 * Holds one tracking section: a header, a key and value pair for a sub-heading, and a list of
 * combo entries for its details. CorporareRecordTrackingDetailMobileOutput holds a list of these
 * sections.
 */
package com.solrotro.pfm.output.corporate.common;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CorporateRecordTrackingListObject extends BaseGsonOutput {

    public String header;
    public String keySemiHeader;
    public String valueSemiHeader;
    public List<ComboOutputData> detailItemList;
}
