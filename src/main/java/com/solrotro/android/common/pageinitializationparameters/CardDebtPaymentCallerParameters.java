package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CardDebtPaymentCallerParameters extends NavigationCommonBasePageOutput {

	public TransCardMobileOutput card;

	public String earlyPaymentDate;

	public String isEasyCard;

	public boolean fromQuickAction;

}
