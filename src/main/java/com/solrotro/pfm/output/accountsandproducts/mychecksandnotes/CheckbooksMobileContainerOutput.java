/*
 * Wraps the two checkbook result lists: search rows and leaf detail rows. A list the source does
 * not fill stays null.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CheckbooksMobileContainerOutput extends BaseGsonOutput {
    public List<CheckbookAppDisplaySearchMobileOutput> checkbookList;

    public List<CheckbookAppDisplayDetailMobileOutput> checkbookDetailList;

}
