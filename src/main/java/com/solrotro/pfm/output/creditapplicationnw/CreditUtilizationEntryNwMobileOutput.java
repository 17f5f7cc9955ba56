/*
 * Holds credit utilization entry data as public fields: up to three account selectors, each with a
 * visibility flag, an AccountCardMobileContainerOutput and a label; prefilled lists and texts;
 * date limits; branch fields; and a group of kmh offer fields. Fields given = false explicitly
 * hold the same value as the unset ones, since a Java boolean field already defaults to false.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.math.BigDecimal;
import java.util.List;

public class CreditUtilizationEntryNwMobileOutput extends BaseGsonOutput {
	/** A third account selector (the e-commerce credit's), its accounts and label. */
	public boolean selector3Visible;
	public AccountCardMobileContainerOutput accountCardContainer3;
	public String selector3Label;

    /**
     * These are the first two selectors' containers; their visibility flags and labels sit further
     * down, unlike the third selector's, which are grouped above.
     */
    public AccountCardMobileContainerOutput accountCardContainer1;
    public AccountCardMobileContainerOutput accountCardContainer2;
    public List<OutputMobileData> discountedPrefilledList;
    public List<OutputMobileData> prefilledList;
    public boolean prefilledDate = false;
    public boolean insuranceEnabled = false;
    public boolean prefilledTextVisible = false;
    public boolean hasNoAvailableSalaryAccount = false;
    public boolean selector1Visible = false;
    public boolean selector2Visible = false;
    /**
     * minDateLimit, maxDateLimit and firstInstallmentDate are all Strings, so nothing here checks
     * that the first installment date falls between the two limits.
     */
    public String minDateLimit;
    public String maxDateLimit;
    public String prefilledText;
    public String selector1Label;
    public String selector2Label;
    public String firstInstallmentDate;
    public String creditUsagePurpose;
    public boolean prefilledBranchVisible;
    public boolean branchSelectorVisible;
    public String prefilledBranchText;
    /**
     * prefilledBranchUnitNum is a BigDecimal and null until set, while prefilledBranchText holds
     * its text separately.
     */
    public BigDecimal prefilledBranchUnitNum;

    public boolean validateCreditAndAccountPurpose;

    public String documentConfirmSameDayMessage;
    /**
     * The kmh offer fields form one group: prefilled and popup texts, address, mail and statement
     * sending option lists, two approval checkbox texts and the flags that go with them.
     */
    public String kmhOfferPrefilledText;
    public String kmhOfferRefusePopupText;
    public List<CustomerAddressMobileOutput> kmhOfferAddressList;
    public List<ComboOutputData> kmhOfferMailList;
    public List<ComboOutputData> kmhOfferStatementSendingTypeList;
    public String kmhOfferApprovalCheckboxText;
    public String kmhOfferLimitUsageApprovalCheckboxText;
    public boolean kmhOfferVisible = false;
    public boolean kmhOfferCheckedEmail = false;
    public String kmhOfferOkPopupText;
    public List<OutputMobileData> kmhOfferPrefilledList;
    public boolean kmhOfferShowLimitUsageApprovalCheckbox = false;
    public boolean kmhOfferLimitUsageApproved = false;
    public String kmhAccountChoicesHeaderPrefilledText;
    public String kmhAccountLimitPrefilledText;
    public boolean showDiscountPopup = false;
    public boolean documentConfirmSameDayMessageVisible;
 }
