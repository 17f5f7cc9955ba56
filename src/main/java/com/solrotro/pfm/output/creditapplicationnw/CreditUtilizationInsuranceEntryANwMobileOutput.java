/*
 * Holds insurance entry data as public fields: info groups, prefilled items, an account card
 * container, installment and payment type options, a skip account, a premium amount and campaign
 * texts.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.math.BigDecimal;
import java.util.List;

public class CreditUtilizationInsuranceEntryANwMobileOutput extends BaseGsonOutput {
    public List<OutputMobileDataGroup> assuranceInfoGroupList;
    public List<OutputMobileData> prefilledList;
    public AccountCardMobileContainerOutput accountCardContainer;
    /**
     * These flags are Boolean objects, so they stay null when unset, and unboxing one in an if or
     * with ! throws NullPointerException; Boolean.TRUE.equals reads null as false.
     */
    public Boolean showInstallmentList;
    public List<ComboOutputData> installmentList;
    public List<ComboOutputData> paymentTypeList;
    public String defaultInstallment;
    public Boolean showProductSelector;
    public Boolean cardAllowed;
    public Boolean accountAllowed;
    public TransAccountMobileOutput skipAccount;
    /**
     * It is the only Boolean here given a default of false, so it alone is non-null before
     * anything sets it.
     */
    public Boolean hasNoAvailableAccountCard = false;
    /**
     * premiumAmount is a BigDecimal and null until set.
     */
    public BigDecimal premiumAmount;
    public List<ComboOutputData> mailList;
    public Boolean is72CampAvailable;
    public String def72PaymentSelection;
    public String camp72NoDataMessage;
    public String creditCommonPrefilledWarning;

}
