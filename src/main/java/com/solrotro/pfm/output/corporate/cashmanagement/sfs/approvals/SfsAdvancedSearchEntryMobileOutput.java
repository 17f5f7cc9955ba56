/*
 * Supplies the advanced search inputs: listingTypes as ComboOutputData, a
 * DTSCompanyListFirmMobileModelOutput for firm choices, and startDate and finishDate as plain
 * strings.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;

import java.util.List;

public class SfsAdvancedSearchEntryMobileOutput extends BaseGsonOutput {
    public List<ComboOutputData>         listingTypes;
    public DTSCompanyListFirmMobileModelOutput companyListFirmOutput;
    public String startDate;
    public String finishDate;
}
