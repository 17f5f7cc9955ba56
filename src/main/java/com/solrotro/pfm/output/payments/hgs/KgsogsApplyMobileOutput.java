/*
 * Provides first-step application data: a device cost with its display text, amount and vehicle
 * selection lists, an initial payment code, and the account and card container.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class KgsogsApplyMobileOutput extends BaseGsonOutput {

	public BigDecimal 	deviceCost;
	public String 		deviceCostDisplayText;
	public List<ComboOutputData> automaticAmount;
	public List<ComboOutputData> initialPaymentAmount;
	public String 		initialPaymentCode;
	public List<ComboOutputData> minimumAmount;
	public List<ComboOutputData> vehicleTypesList;
	
	/**
	 * These availability flags are independent of the container, and nothing here sets them from
	 * its contents.
	 */
	public boolean hasNoAvailableAccount = false;
	public boolean hasNoAvailableAddress = false;
	
	public AccountCardMobileContainerOutput accountsAndCardsContainer;
	
}
