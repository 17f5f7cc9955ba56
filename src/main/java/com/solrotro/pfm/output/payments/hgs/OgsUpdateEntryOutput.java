/*
 * Fills an update entry screen with a plate value, selectable amount lists, current BigDecimal
 * limit and payment amounts, contact lists and an account and card container.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.LicensePlateOutputData;

import java.math.BigDecimal;
import java.util.List;

public class OgsUpdateEntryOutput extends BaseGsonOutput {
	
	/**
	 * Hgs
	 */
	public LicensePlateOutputData plakaNo;
	/**
	 * The selectable lists and the chosen BigDecimal amounts below are separate fields, and
	 * nothing checks that a chosen amount appears in its list.
	 */
	public List<ComboOutputData> minimumAmount;
	public List<ComboOutputData> automaticAmount;
	public BigDecimal altLimit;
	public BigDecimal otomatikOdemeTutari;
	public List<ComboOutputData> phoneList;
	public List<ComboOutputData> webList;
	public String aracSinifi;
	public AccountCardMobileContainerOutput accountsAndCardsContainer;
	
	public boolean hasNoAvailableAccount = false;
	
	
	
}
