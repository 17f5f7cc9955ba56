/*
 * Holds what the credit-limit step of an application needs. It carries the demanded and current
 * limits, tax type and purpose choices, prefilled rate and limit lists, many visibility flags and
 * several display texts. The class has no methods beyond its constructor, so each flag matters
 * only in how a screen reads it.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.math.BigDecimal;
import java.util.List;

public class KmhApplicationCreditInfoMobileOutput extends BaseGsonOutput {
	public KmhApplicationCreditInfoMobileOutput() {

	}

	/**
	 * The demanded limit is kept here as a string. demandingLimit, demandedLimitMinAmount and
	 * demandedLimitOverdraftAmount are BigDecimal values, so the text and numeric forms of a limit
	 * travel as separate fields.
	 */
	public String demandedLimit;

	public String taxType;

	public String taxTypeHelperText;

	public String creditPurpose;

	public String proactiveFlag;

	public BigDecimal demandedLimitMinAmount;

	public BigDecimal demandedLimitOverdraftAmount;

	public BigDecimal currentLimit;

	public String limitedOverdraftAccountText;

	public String itemValue;
	
	public BigDecimal demandingLimit;

	public List<ComboOutputData> taxTypeRadioButtonlist;

	public List<ComboOutputData> loanPurposeRadioButtonlist;

	public List<OutputMobileData> prefilledInterestRateList;

	public List<OutputMobileData> prefilledExistingLimitList;

	/**
	 * Each visibility flag is a separate boolean that defaults to false. A response that omits a
	 * flag therefore leaves that part hidden, if the screen shows it only when the flag is true.
	 */
	public boolean taxTypeVisible;

	public boolean loanPurposeVisible;

	public boolean currentLimitVisible;

	public boolean existingLimitVisible;

	public boolean infoTextVisible;

	public boolean limitedOverdraftAccountTextVisible;

	/**
	 * These two flags are set independently, and nothing in this class ties hasAlreadyApplication
	 * to hasApplicationOrProposal or to applExists.
	 */
	public boolean hasAlreadyApplication;

	public boolean hasApplicationOrProposal;

	public boolean calculatorVisible;

	public boolean applExists;

	public boolean applExistsInfoPopup;

	public boolean kmhApplyRefused;

	public boolean kmhSmeCustomer;

	public boolean limitIncrease;

	public String advanceLoanApplyRefusedReasonText;

	public boolean hubViewFlow;

	public boolean txtChangeRequired;
	/** The government income step's texts, and whether its confirm page blocks going back. */
	public String flagGovProcessMessageHeader;
	public String flagGovProcessMessage;
	public boolean govBackDisabled;

	public boolean hasOverdraft;

	public boolean hasOnlyOneOverdraft;

	public String creditPageExplanationText;

	public String creditPageInfoText;

	public String applExistsText;
}
