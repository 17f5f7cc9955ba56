/*
 * A page of dts operation rows with a date range, session key, offset, more and empty flags, and
 * kayitTipi.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class DTSOperationListModelMobileOutput extends BaseGsonOutput{
    /**
     * Static, so it belongs to the class and not to any instance.
     */
    final public static long serialVersionUID =  1L;
    public String startDate;
    public String endDate;
    public String sessionKey;
    public String currentOffset;

    public boolean hasMore;
    public boolean hasNoRecordExist;
    public String kayitTipi;
    public List<DTSOperationListItemMobileOutput> recordList;
}
