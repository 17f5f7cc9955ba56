/*
 * Groups a company list, label-value lists for transaction accounts and a
 * TransAccountMobileModelOutput into one Gson response. All fields are public and start null. The
 * two setters only assign the given reference, with no copying or checks.
 * transAccountLabelValueList has no setter and is set directly.
 */
package com.solrotro.pfm.output.accountbalances;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;

import java.util.List;

public class TransAccountAndCompanyListMobileContainer extends BaseGsonOutput {
    public CorporateCompanyListMobileModelOutput    companyListContainer;
    public List<CorporateAccountsLabelValueContainer> transAccountLabelValueList;
    public TransAccountMobileModelOutput            transAccountMobileModelOutput;

    public TransAccountAndCompanyListMobileContainer() {}

    public void setCompanyListContainer(CorporateCompanyListMobileModelOutput companyListContainer) {
        this.companyListContainer = companyListContainer;
    }

    public void setTransAccountMobileModelOutput(TransAccountMobileModelOutput transAccountMobileModelOutput) {
        this.transAccountMobileModelOutput = transAccountMobileModelOutput;
    }
}
