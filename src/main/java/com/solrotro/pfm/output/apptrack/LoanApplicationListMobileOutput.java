/*
 * Carries one loan application as public fields with no methods, so any unassigned field stays
 * null, false or zero. Fields named as dates, amounts, codes and ids are BigDecimal. Two dates
 * also have String twins, applDateStr and paymentStartDateStr, and each form is assigned on its
 * own.
 */
package com.solrotro.pfm.output.apptrack;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class LoanApplicationListMobileOutput extends BaseGsonOutput {

	public BigDecimal applDate;
	public BigDecimal paymentStartDate;
	public String paymentStartDateStr;
	public String mappedLoanText;
	public BigDecimal creditAmount;
	public String currencyCode;
	public BigDecimal dueNum;
	public String displayInd;
	public String sourceCode;
	public BigDecimal statusCode;
	public String statusText;
	public String infoMessage;
	public String itemValue;
	public String headerHtmlText;
	public boolean itemDisabled;
	public boolean usageButtonsEnabled;
	public boolean atmButtonsEnabled;
	public BigDecimal applId;
	public String utlzChannelType;
	public String proactiveBoxText;
	public String utlzCrntChnType;
	public boolean detailShown;
	public String applicationPlace;
	public String proactiveStatus;
	public BigDecimal utlzStatusCode;
	public boolean greenBackground;
	public String dummyType;
	/**
	 * These flag fields are Strings rather than booleans, so checks on them compare text instead
	 * of testing a truth value.
	 */
	public String flagProblemExist;
	public String flagCanBeCompletedFromIgar;
	public String flagCanBeCancelledFromIgar;
	public String flagIsUtilizableFromIgar;
	public String flagStillRunning;
	public String applCrntChnType;
	public String flagProcFromIgar;
	public String expMainGroupExpText;
	public String expSubGroupExpText;
	public String expChannelCode;
	public String flagProactiveProposal;
	public String fastApplInd;
	public String campaignProdCode;
	public BigDecimal campaignCode;
	public boolean documentStatus;
	public boolean messageStatic;
	public String mainGroupText;
	public String subGroupText;
	public boolean mkdStatus;
	public String denialStatusWithMessage;
	public String applDateStr;

	
}
