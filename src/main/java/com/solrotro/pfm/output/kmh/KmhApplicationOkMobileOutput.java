package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class KmhApplicationOkMobileOutput extends BaseGsonOutput {
	/** The government income step is over (its result page follows), and its messages. */
	public boolean resultAfterGovProcess;
	public String flagGovProcessMessageHeader;
	public String flagGovProcessMessage;


	public KmhApplicationOkMobileOutput() {
	}
	
	public String explanation;
	
	public String detailExplanation;
	
	public String status;
	
	public String reasonText;
	
	public boolean standbyCreditApplyRefused;
	public boolean standbyCreditApplyCanceled;
	public boolean showUtilization;
	public boolean showOkPage;
	public boolean showOverdraftProposalFormButton;
	public boolean showOverdraftRequiredDocumentsLink;
	public boolean txtChangeRequired;
	public boolean kmhSmeCustomer;
	public boolean limitIncrease;
	
	public boolean endRetry;
	
	/**
	 * The application id is a BigDecimal reference, so it is null when absent; check it before
	 * use.
	 */
	public BigDecimal appId;
}
