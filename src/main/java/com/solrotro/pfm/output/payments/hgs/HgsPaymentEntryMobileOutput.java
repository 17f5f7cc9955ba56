/*
 * Supplies a payment entry screen with amount limits, a product value and an account and card
 * container.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class HgsPaymentEntryMobileOutput extends BaseGsonOutput {

	public String plaka;
	/**
	 * The limits are Strings while the amount below is a BigDecimal, so comparing them requires
	 * parsing first.
	 */
	public String maximumAmount;
	public String minimumAmount;
	public String urunNo;
	public BigDecimal textfieldamountOdemeTutari;
	public AccountCardMobileContainerOutput accountsAndCardsContainer;
	
	public boolean hasNoAvailableAccount = false;
	
	
	
}
