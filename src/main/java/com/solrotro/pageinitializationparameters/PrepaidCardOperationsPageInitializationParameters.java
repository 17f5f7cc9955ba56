package com.solrotro.pageinitializationparameters;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;

public class PrepaidCardOperationsPageInitializationParameters extends NavigationCommonBasePageOutput {

	public TransPrepaidCardMobileOutput prepaidCard;

	public PrepaidCardOperationsPageInitializationParameters(TransPrepaidCardMobileOutput prepaidCard) {
		this.prepaidCard = prepaidCard;
	}

}
