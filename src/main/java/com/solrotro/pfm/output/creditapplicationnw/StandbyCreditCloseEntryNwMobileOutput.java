/*
 * Entry-screen data for closing a standby credit. It holds one account container and two prefilled
 * lists with matching texts. An insurance list and text sit beside the insuranceExist flag. A
 * BigDecimal amount is paired with an error text for the balance check.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditCloseEntryNwMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;
	public List<OutputMobileData> prefilledList1;
	public List<OutputMobileData> prefilledList2;
	public List<OutputMobileData> insurancePrefilledList;
	/**
	 * BigDecimal keeps the amount as exact decimal digits, so a value like 0.10 does not pick up
	 * binary rounding.
	 */
	public BigDecimal amountForBalanceValidation;
	public String balanceErrorText;

	public boolean insuranceExist = false;
	public String prefilledText1;
	public String prefilledText2;
	public String insurancePrefilledText;
	public boolean hasNoAvailableAccount = false;

	public StandbyCreditCloseEntryNwMobileOutput() {
		super();
	}

}
