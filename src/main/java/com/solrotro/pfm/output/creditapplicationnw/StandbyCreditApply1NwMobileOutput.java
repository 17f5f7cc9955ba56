/*
 * Carries what the first step of the standby credit application needs in one object: combo lists
 * for work type, loan purpose, maturity, job and tax type, the mkd option rows, renewal rows and
 * campaign products, and many visibility flags. Many money values appear twice, as a BigDecimal
 * and as a Formatted, Str or Txt string, for example creditAmount and creditAmountFormatted.
 * Nothing here computes one from the other. Groups named ForGO, ECommerce and Proactive sit beside
 * flags such as fromGOCalculator, fromQRApplication and hubviewFlow.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditApply1NwMobileOutput extends BaseGsonOutput {
	/** The government income step's header and message, and whether the step may be left. */
	public String flagGovProcessMessageHeader;
	public String flagGovProcessMessage;
	public boolean govBackDisabled;


	public String incomeValueEntry;
	public String qrPromotion;
	public BigDecimal applId;

	public String creditAmountText;

	/**
	 * One of three ForGO fields; the others, installmentAmountForGO and maturityForGO, sit further
	 * down.
	 */
	public BigDecimal creditAmountForGO;

	public List<ComboOutputData> workTypesList;
	public List<ComboOutputData> loanPurposeRadioButtonlist;
	public List<ComboOutputData> maturityList;
	public List<ComboOutputData> jobTypesList;
	public List<ComboOutputData> taxTypeRadioButtonlist;
	/**
	 * Same row type as the ok result's mkdList, so one row class serves both pages.
	 */
	public List<StandbyCreditApplicationMkdListNwMobileOutput> mkdList;
	/**
	 * Renewal rows; each keeps its own selected flag through Selectable.
	 */
	public List<StandbyCreditApplicationLoanRenewalNwMobileOutput> renewalList;
	public String workingType;
	public String job;
	public boolean refused;
	public String reasonText;
	public BigDecimal maxAdcMaturity;
	public String promotion;
	public String promotionFormatted;
	/**
	 * These checked states are strings, not booleans, so test them by comparing text rather than
	 * as truth values.
	 */
	public String promotionChecked;
	public String otherIncomeChecked;
	public boolean corporatedDirection;
	/**
	 * corporatedDirection and directionNum also appear in the second step's output, with the same
	 * types.
	 */
	public BigDecimal directionNum;
	public boolean mkdVisible;
	public String mkdHeaderTxt;
	public String mkdCreditPurpose;
	public String taxType;

	public String creditAmountFormatted;
	public String creditAssigmentAmountFormatted;
	public String creditDueFormatted;

	public String taxTypeHelperText;
	public String prepaidInterestFormatted;
	public String returnPaymentAmountFormatted;
	public String interestRateFormatted;
	public String installmentAmountFormatted;

	/**
	 * Campaign product rows; their type is Parcelable, so a chosen product can be put whole into a
	 * Bundle or Intent.
	 */
	public List<StandbyCreditCampaignProductListNwMobileOutput> campaignList;
	public String creditType;
	public String currency;

	public boolean domesticBorrowingsVisible;
	public String domesticHeaderTxt;
	public String domesticFooterTxt;
	public String ibyHeaderTxt;
	public String ibyFooterTxt;
	public boolean renewalConfirm;
	public boolean continuedApplication;
	public String campaign;
	public BigDecimal interestRate;
	public BigDecimal installmentAmount;
	public BigDecimal returnPaymentAmount;
	public BigDecimal creditAmount;
	public BigDecimal prepaidInterest;
	public String kampanyaItem;
	/**
	 * Each income has a BigDecimal and a Str field. They are separate, so whoever fills one must
	 * fill the other to keep them in step.
	 */
	public BigDecimal firmIncome;
	public BigDecimal income;
	public BigDecimal corporateIncome;
	public BigDecimal personalIncome;
	public String firmIncomeStr;
	public String incomeStr;
	public String corporateIncomeStr;
	public String personalIncomeStr;
	/**
	 * Goes with hasIby72KampList and total72KampIbyAmount below.
	 */
	public String iby72KampListStr;
	/**
	 * These rates are text, like monthlyRate and yearlyRate in the mkd detail; the numeric
	 * interestRate sits further down.
	 */
	public String monthlyRate;
	public String yearlyRate;
	public boolean smeCustomer;
	public boolean hasIby72KampList;
	public boolean creditsNwLimitInfoVisible;
	public boolean ibyApplication;

	public String contracturalRate;
	public boolean afterConfirmPage;
	public boolean applExists;
	public String applExistsText;
	public boolean applExistsInfoPopup;
	public boolean installmentVisible;
	public boolean taxTypeVisible;
	public String creditPurposeText;
	public boolean creditRevision;
	/**
	 * Renewal data is spread over renewalList, renewalConfirm, this amount and renewalPopupTxt.
	 */
	public BigDecimal renewalAmount;
	public boolean fromQRApplication;
	public String creditPurpose;
	public String creditPurposeForDetail;

	public boolean fromGOCalculator;
	public boolean creditAccountsRedirection;
	public boolean hubviewFlow;
	public String operationType;

	public BigDecimal installmentAmountForGO;
	public String maturityForGO;
	public String campaignFormatted;
	public BigDecimal creditAssigmentAmount;
	public BigDecimal creditDue;

	public boolean loanPurposeVisible;
	public String pricingInstanceId;
	public String creditPurposeForProactive;
	public BigDecimal totalAmount;
	public String totalAmountTxt;
	public String installmentAmountText;
	public BigDecimal proactiveAmount;
	/** The e-commerce loan's first step: its amount bounds, the maturity the shop asked for, the proactive offer's note, and whether going back is blocked. */
	public BigDecimal minAmount;
	public BigDecimal maxAmount;
	public String maturityForECommerce;
	public String proactiveCreditInfoText;
	public boolean disableBackButton;
	public String creditUsagePurpose;
	public BigDecimal proactiveDue;
	public String creditsNwLimitInfoText;
	public String totalAmountCurrency;
	public String companyPartnershipAdviceText;
	public String personalCompanyAdviceText;
	public String farmingIncomeAdviceText;
	public String wagesIncomeAdviceText;
	/** The help text of the work type choice (SGK: the social security registration). */
	public String zbdWorktypeSgkHelpMessage;
	public BigDecimal total72KampIbyAmount;

	/**
	 * Also carried by the second step's output.
	 */
	public String completionRecordOwnerType;

	public String renewalPopupTxt;

	/** Carried to the MKD page from the application result (CreditApplicationNwHelper.openMkdPage). */
	public boolean flagGovProcess;

	/** Read by the documents list's pending KRD and KMH subtype B items to pick the gov redirect page's parameters. */
	public boolean incomeStatementCredit;
	public boolean incomeStatementKmhApplication;
	public boolean incomeStatementKmhLimitIncrease;
}
