/*
 * Holds the setup data for an EFT entry screen: status and list-type options, date bounds held as
 * strings, and a list of company rows.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;

import java.util.List;

public class MoneyTransfersEftEntryMobileOutput extends BaseGsonOutput {

    public List<TagMobileOutput> nyStatusItems;
    public List<TagMobileOutput> nylisteTipiItems;
    public String startDate;
    public String finishDate;
    public String minDate;
    public String minDateLoadType;
    public String maxDate;
    public List<CashManagementCompanyListMobileOutput> firmList;
    /**
     * A plain boolean, so it reads false when never set.
     */
    public boolean firmSearchAreaVisible;
}
