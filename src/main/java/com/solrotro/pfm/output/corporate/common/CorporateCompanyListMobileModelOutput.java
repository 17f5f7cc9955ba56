/*
 * Wraps a list of combo entries for companies.
 */
package com.solrotro.pfm.output.corporate.common;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CorporateCompanyListMobileModelOutput extends BaseGsonOutput {

    /**
     * This field is package-private with no accessor, so only code in this package can read or set
     * it directly.
     */
    List<ComboOutputData> companyList;

}
