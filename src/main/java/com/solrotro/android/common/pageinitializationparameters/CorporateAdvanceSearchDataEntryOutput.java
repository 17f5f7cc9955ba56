/*
 * Passes corporate record types and a type string to an advanced search entry page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordTypeMobileOutput;

import java.util.List;

public class CorporateAdvanceSearchDataEntryOutput extends NavigationCommonBasePageOutput {

    public List<CorporateRecordTypeMobileOutput> recordTypeList;

    public String type;

}
