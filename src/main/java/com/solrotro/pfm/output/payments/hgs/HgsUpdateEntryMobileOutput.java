/*
 * Gathers current values for an update form: amount limits and payment choices as text, account
 * and card listings, contact selection lists and two BigDecimal amounts. No logic ties the text
 * forms to the numeric ones.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class HgsUpdateEntryMobileOutput extends BaseGsonOutput{
	

	/**
	 * These amounts and their Max partners are Strings, unlike the BigDecimal fields below, so any
	 * range check needs parsing first.
	 */
	public String minimumAmount;
	public String minimumAmountMax;
	public String automaticAmount;
	public String automaticAmountMax;
	public String account;
	public String card;
	public String takasRuhsatNo;
	public String odemeAraci;
	public String telefon;
	public String email;
	public String status;
	public String aracSinifi;
	public String plakaText;
	public String urunTipi;
	public String initialAmount;
	public TransAccountMobileOutput accountListOutput;
	public TransCardMobileOutput cardListOutput;
	public List<ComboOutputData> webList;
	public List<ComboOutputData> phoneList;
	
	public BigDecimal otomatikOdemeTutari;
	public BigDecimal altLimit;
	
	public boolean hasNoAvailableAccount = false;
	public AccountCardMobileContainerOutput accountsAndCardsContainer;
	
}
