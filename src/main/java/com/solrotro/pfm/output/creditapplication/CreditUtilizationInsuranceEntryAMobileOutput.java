/*
 * Holds the data for an insurance entry step. It carries a premium amount, grouped assurance
 * information, prefilled rows, an account or card container, a skip account, and lists of payment
 * types, installments and mail options.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.math.BigDecimal;
import java.util.List;

public class CreditUtilizationInsuranceEntryAMobileOutput extends BaseGsonOutput {

    public BigDecimal premiumAmount;
    public List<OutputMobileDataGroup> assuranceInfoGroupList;
    public List<OutputMobileData> prefilledList;
    /**
     * Boxed Boolean fields are null when absent, so unboxing one in a condition throws
     * NullPointerException. Use Boolean.TRUE.equals for the test.
     */
    public Boolean showProductSelector;
    public Boolean accountAllowed;
    public Boolean cardAllowed;
    /**
     * Only this Boolean starts as false, so it is the only one that is never null unless a caller
     * sets it to null.
     */
    public Boolean hasNoAvailableAccountCard = false;
    public AccountCardMobileContainerOutput accountCardContainer;
    public TransAccountMobileOutput skipAccount;
    public List<ComboOutputData> paymentTypeList;
    public List<ComboOutputData> installmentList;
    public String defaultInstallment;
    public Boolean showInstallmentList;
    public List<ComboOutputData> mailList;

}
