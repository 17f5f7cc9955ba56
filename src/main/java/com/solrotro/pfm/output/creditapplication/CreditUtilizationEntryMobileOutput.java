/*
 * Holds the setup data for a credit utilization entry screen. It includes date limits as strings,
 * a prefilled branch, prefilled data rows, two account or card containers, each with its own
 * visibility flag and label, and insurance and salary account flags.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.math.BigDecimal;
import java.util.List;

public class CreditUtilizationEntryMobileOutput extends BaseGsonOutput {

    public boolean prefilledDate = false;
    public boolean insuranceEnabled = false;
    public String firstInstallmentDate;
    public boolean prefilledBranchVisible;
    public String prefilledBranchText;
    public BigDecimal prefilledBranchUnitNum;
    public boolean branchSelectorVisible;
    public String maxDateLimit;
    public String minDateLimit;
    public List<OutputMobileData> prefilledList;
    public boolean prefilledTextVisible = false;
    public String prefilledText;
    /**
     * Each container pairs with the selector flag and label of the same number, so container 1
     * goes with selector1Visible and selector1Label.
     */
    public AccountCardMobileContainerOutput accountCardContainer1;
    public AccountCardMobileContainerOutput accountCardContainer2;
    public boolean selector1Visible = false;
    public String selector1Label;
    public boolean selector2Visible = false;
    public String selector2Label;
    /**
     * Like the other plain booleans here, it is false unless set.
     */
    public boolean hasNoAvailableSalaryAccount = false;
}
