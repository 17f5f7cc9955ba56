/*
 * Gathers the data a checkbook query form starts from. It holds option lists for status, check
 * type and query choices, an account model, a related-companies model and four date strings.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountbalances.CorporateCompanyListMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CheckbooksEntryMobileOutput extends BaseGsonOutput
{

    public List<ComboOutputData> checkbookStatusList;
    public List<ComboOutputData> checkTypeList;
    public TransAccountMobileModelOutput transAccountList;
    /**
     * This type comes from the accountbalances package. MyNotesDetailedListOutput imports a class
     * of the same simple name from corporate.common, so the two cannot be swapped.
     */
    public CorporateCompanyListMobileModelOutput releatedCorporationsList;
    /**
     * The dates are plain strings and are never parsed here.
     */
    public String dateStart;
    public String dateEnd;
    public String dateOneYearAgo;
    public String dateThisYear;

    public List<ComboOutputData> queryOptions;
}
