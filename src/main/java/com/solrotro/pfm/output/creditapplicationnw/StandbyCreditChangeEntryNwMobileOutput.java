/*
 * Entry-screen data for a standby credit change. It carries prefilled rows and text, a usage
 * purpose and several flags. It also holds three account-card containers; yp and tl each have a
 * matching show flag.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class StandbyCreditChangeEntryNwMobileOutput extends BaseGsonOutput{

	/**
	 * Starts false, so an output never filled in reports accounts as available.
	 */
	public boolean hasNoAvailableAccount = false;
	public List<OutputMobileData> prefilledList;
	public String prefilledText;
	public String creditUsagePurpose;
	public boolean showAccountListTL;
	public boolean showAccountListYP;
	public boolean validateCreditAndAccountPurpose;
	/**
	 * Explicitly false like hasNoAvailableAccount; the other booleans here are false by Java's
	 * default field rules anyway.
	 */
	public boolean dek = false;
	public AccountCardMobileContainerOutput ypAccountCardContainer;
	public AccountCardMobileContainerOutput tlAccountCardContainer;
	public AccountCardMobileContainerOutput accountCardContainer;

	public StandbyCreditChangeEntryNwMobileOutput() {
		super();
	}
}
