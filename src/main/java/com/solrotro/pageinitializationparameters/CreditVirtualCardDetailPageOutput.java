package com.solrotro.pageinitializationparameters;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

public class CreditVirtualCardDetailPageOutput extends NavigationCommonBasePageOutput {

	public TransCardMobileOutput selectedCard;

	public boolean isFromRGADashboard;

}
